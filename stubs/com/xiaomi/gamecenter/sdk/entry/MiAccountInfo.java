/** 替身（stand-in）：小米登录所得的账号。 */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
