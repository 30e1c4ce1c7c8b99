package com.obteza.child.me.model

/**
 * 微信支付回调结果事件
 */
data class WxPayResultEvent(
    val errCode: Int,
    val errStr: String = ""
)
