/*
 * Carries one order from a list response and maps its numeric status to a label and a built-in
 * Android color resource; both mappings use the codes 1, 3 and 5, so a new status must be added to
 * both.
 */
package com.obteza.child.me.model

import com.google.gson.annotations.SerializedName

// 订单信息列表数据类
data class OrderListItem(
    @SerializedName("orderNo") val orderNo: String = "",
    @SerializedName("userId") val userId: Long = 0,
    @SerializedName("status") val status: Int = 0, // 订单状态（1：未支付、3：完成支付、5：退款）
    @SerializedName("totalAmount") val totalAmount: Double = 0.0,
    @SerializedName("productSku") val productSku: String = "",
    @SerializedName("productSkuName") val productSkuName: String = "",
    @SerializedName("paymentType") val paymentType: String = "",
    val displayUserId: Int = 0,
    val deviceKey: String = "",
    @SerializedName("createTime") val createTime: String = "",
    @SerializedName("createTimestamp") val createTimestamp: Long = 0
) {
    // 获取状态文本
    fun getStatusText(): String {
        // Any other code, including the default 0, gets the unknown-status label.
        return when (status) {
            1 -> "未支付"
            3 -> "完成支付"
            5 -> "已退款"
            else -> "未知状态"
        }
    }

    // 根据状态获取颜色资源
    fun getStatusColorRes(): Int {
        // The result is a resource id, which the caller still has to resolve to a color.
        return when (status) {
            1 -> android.R.color.holo_orange_light
            3 -> android.R.color.holo_green_dark
            5 -> android.R.color.holo_red_dark
            else -> android.R.color.darker_gray
        }
    }
}
