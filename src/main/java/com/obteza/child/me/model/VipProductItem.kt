package com.obteza.child.me.model

/** 商品配置 */
data class VipProductItem(
    var productId: String = "",
    var title: String = "",
    var subTitle: String = "",
    var rightTop: String = "",
    var rightBottom: String = "",
    var badgeText: String = "",
    var isPopular: Boolean = false,
    var periodUnit: String = "",
    var realPrice: Double = 0.0,
    var paymentType: String = "",
    var billingType: String = ""
)
