package com.brirarix.picture.vip.data

/**
 * The pay parameters of a created order for the WeChat SDK's PayReq (the backend's "pay_info";
 * the name is the order flow's, shared with Alipay).
 */
data class AlipayOrderInfo(
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val packageValue: String,
    val nonceStr: String,
    val timeStamp: String,
    val sign: String,
)
