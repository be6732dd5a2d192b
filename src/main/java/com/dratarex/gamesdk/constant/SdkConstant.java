/*
 * Holds the product codes that SwXiaomi sends to the pay SDKs. The migoodsId values go to Xiaomi's
 * pay call, and the tgoodsId values go to the China Mobile and Unicom billing calls. Both sets are
 * picked by the same TOOL-name table.
 */
package com.dratarex.gamesdk.constant;

public class SdkConstant {

	/**
	 * Xiaomi product codes, chosen by SwXiaomi.getMiGoodsId. From migoodsId3 on, the suffix runs
	 * one ahead of the index: migoodsId3 is lhm004 and migoodsId15 is lhm016.
	 */
	public static String migoodsId1 = "lhm001";
	public static String migoodsId2 = "lhm002";
	public static String migoodsId3 = "lhm004";
	public static String migoodsId4 = "lhm005";
	public static String migoodsId5 = "lhm006";
	public static String migoodsId6 = "lhm007";
	public static String migoodsId7 = "lhm008";
	public static String migoodsId8 = "lhm009";
	public static String migoodsId9 = "lhm010";
	public static String migoodsId10 = "lhm011";
	public static String migoodsId11 = "lhm012";
	public static String migoodsId12 = "lhm013";
	public static String migoodsId13 = "lhm014";
	public static String migoodsId14 = "lhm015";
	public static String migoodsId15 = "lhm016";
	
	
	/**
	 * Carrier codes are the plain zero-padded index: tgoodsId1 is 001 and tgoodsId15 is 015. The
	 * Xiaomi codes instead have no lhm003, so the two sets differ in their numbers from index 3
	 * on.
	 */
	public static String tgoodsId1 = "001";
	public static String tgoodsId2 = "002";
	public static String tgoodsId3 = "003";
	public static String tgoodsId4 = "004";
	public static String tgoodsId5 = "005";
	public static String tgoodsId6 = "006";
	public static String tgoodsId7 = "007";
	public static String tgoodsId8 = "008";
	public static String tgoodsId9 = "009";
	public static String tgoodsId10 = "010";
	public static String tgoodsId11 = "011";
	public static String tgoodsId12 = "012";
	public static String tgoodsId13 = "013";
	public static String tgoodsId14 = "014";
	public static String tgoodsId15 = "015";
	
}
