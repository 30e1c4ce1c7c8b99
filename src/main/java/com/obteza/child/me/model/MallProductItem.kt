/*
 * Describes one mall product with mutable properties that all have defaults, so it can be built
 * empty; durationMonths is the only number that starts at 1 rather than zero.
 */
package com.obteza.child.me.model

data class MallProductItem(
    var id: String = "",
    var name: String = "",
    var description: String = "",
    var originalPrice: Double = 0.0,
    var realPrice: Double = 0.0,
    var tags: String = "",
    var type: String = "",
    var sort: Int = 0,
    var extensionData: String? = null,
    var billingType: String = "",
    var paymentType: String = "",
    var productType: String = "",
    var productSku: String = "",
    var durationMonths: Int = 1,
    var popular: Boolean = false
)
