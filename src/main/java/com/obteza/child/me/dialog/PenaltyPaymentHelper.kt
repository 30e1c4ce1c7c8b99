package com.obteza.child.me.dialog

/**
 * 罚金订单支付结果的处理方
 */
interface PenaltyPaymentHelper {
    fun handlePayResult(result: Map<String, String>)
    fun onPayFailed()
}
