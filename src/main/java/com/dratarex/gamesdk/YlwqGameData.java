package com.dratarex.gamesdk;

/**
 * 游戏提交的数据，本渠道不读取
 */
public class YlwqGameData {
}
