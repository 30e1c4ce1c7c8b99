package com.obteza.child.me.dialog

/**
 * 支付方式，code 为服务端的 paymentType 值
 */
enum class PaymentMethodType(val code: String, val displayName: String) {
    WECHAT_PAY("WECHAT_PAY", "微信支付"),
    ALIPAY("ALIPAY", "支付宝"),
    GOOGLE_PAY("GOOGLE_PAY", "Google Pay"),
    APPLE_PAY("APPLE_PAY", "Apple Pay");

    companion object {
        /** 商品支持的支付方式（paymentType 以逗号分隔） */
        fun fromPaymentType(paymentType: String?): List<PaymentMethodType> =
            paymentType.orEmpty().split(",").mapNotNull { code -> entries.firstOrNull { it.code == code.trim() } }

        /** 订单的支付方式名称，未知时为原值 */
        fun fromCode(code: String?): String = entries.firstOrNull { it.code == code }?.displayName ?: code.orEmpty()
    }
}
