/*
 * Starts an Alipay payment for the order string, then on the main thread gives the result to the
 * helper; any exception instead shows a toast and calls the helper's failure handler.
 */
package com.obteza.child.me.dialog

import android.app.Activity
import com.app.child.common.utils.ToastUtils
import com.obteza.child.me.model.OrderData
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun payPenaltyOrder(
    activity: Activity,
    orderData: OrderData,
    helper: PenaltyPaymentHelper
) {
    try {
        val payTask = PayTask(activity)
        // This call runs on the caller's dispatcher, because the function switches to Main only
        // afterwards.
        val result = payTask.payV2(orderData.orderString, true)

        withContext(Dispatchers.Main) {
            helper.handlePayResult(result)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            ToastUtils.showShortToast("支付失败: ${e.message}")
            helper.onPayFailed()
        }
    }
}
