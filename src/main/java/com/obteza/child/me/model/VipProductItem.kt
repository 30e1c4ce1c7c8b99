package com.obteza.child.me.model

/** 商品配置 */
data class VipProductItem(
    var ProductId: String = "",
    var Title: String = "",
    var SubTitle: String = "",
    var RightTop: String = "",
    var RightBottom: String = "",
    var BadgeText: String = "",
    var IsPopular: Boolean = false,
    var PeriodUnit: String = "",
    var RealPrice: Double = 0.0,
    var PaymentType: String = "",
    var BillingType: String = ""
)
