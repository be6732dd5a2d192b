/*
 * Holds the order id and goods id, set once at construction, that the game passes to YlwqSdk.pay
 * for the plugin.
 */
package com.dratarex.gamesdk;

/**
 * 游戏的支付订单
 */
public class YLPayParams {

	private String orderId;
	private String goodsId;

	public YLPayParams(String orderId, String goodsId) {
		this.orderId = orderId;
		this.goodsId = goodsId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getGoodsId() {
		return goodsId;
	}
}
