/*
 * A bottom sheet that lets the user pick one payment method from the given list. Only buttons
 * whose type appears in paymentTypes are visible; the rest are GONE, so an empty list shows no
 * button. A tap passes the chosen PaymentMethodType to onPaymentSelected and then closes the
 * sheet.
 */
package com.obteza.child.me.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.obteza.child.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 支付方式选择弹窗
 */
class PaymentMethodDialog(
    context: Context,
    private val paymentTypes: List<PaymentMethodType>,
    private val onPaymentSelected: (PaymentMethodType) -> Unit
) : BottomSheetDialog(context) {

    init {
        // Inflated with a null parent because setContentView places the view in the sheet's own
        // container.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_payment_method, null)
        setContentView(view)

        // 设置对话框可取消
        setCancelable(true)

        // 根据 paymentTypes 控制显示
        val btnWechat = view.findViewById<LinearLayout>(R.id.btnWechatPay)!!
        val btnAlipay = view.findViewById<LinearLayout>(R.id.btnAlipay)!!
        val btnGoogle = view.findViewById<LinearLayout>(R.id.btnGooglePay)!!
        val btnApple = view.findViewById<LinearLayout>(R.id.btnApplePay)!!

        // Each type is checked with contains, so duplicates or ordering in paymentTypes do not
        // change the layout order.
        btnWechat.visibility = if (paymentTypes.contains(PaymentMethodType.WECHAT_PAY)) View.VISIBLE else View.GONE
        btnAlipay.visibility = if (paymentTypes.contains(PaymentMethodType.ALIPAY)) View.VISIBLE else View.GONE
        btnGoogle.visibility = if (paymentTypes.contains(PaymentMethodType.GOOGLE_PAY)) View.VISIBLE else View.GONE
        btnApple.visibility = if (paymentTypes.contains(PaymentMethodType.APPLE_PAY)) View.VISIBLE else View.GONE

        // 微信支付
        btnWechat.setOnClickListener {
            // The callback runs before dismiss, so the caller gets the choice while the sheet is
            // still showing.
            onPaymentSelected(PaymentMethodType.WECHAT_PAY)
            dismiss()
        }

        // 支付宝支付
        btnAlipay.setOnClickListener {
            onPaymentSelected(PaymentMethodType.ALIPAY)
            dismiss()
        }

        // Google Pay
        btnGoogle.setOnClickListener {
            onPaymentSelected(PaymentMethodType.GOOGLE_PAY)
            dismiss()
        }

        // Apple Pay
        btnApple.setOnClickListener {
            onPaymentSelected(PaymentMethodType.APPLE_PAY)
            dismiss()
        }
    }
}
