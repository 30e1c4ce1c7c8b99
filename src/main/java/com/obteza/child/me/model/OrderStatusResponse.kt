package com.obteza.child.me.model

import com.google.gson.annotations.SerializedName

/**
 * 订单状态查询返回数据结构
 */
data class OrderStatusResponse(
    /// 支付状态
    @SerializedName("status")          val status: Int = 0,
    /// 过期时间
    @SerializedName("expiryTime")      val expiryTime: String = "",
    /// 过期时间戳
    @SerializedName("expiryTimestamp") val expiryTimestamp: Long = 0L,
    /// 设备Key
    @SerializedName("deviceKey")       val deviceKey: String = "",
    /// 商品SKU
    @SerializedName("productSku")      val productSku: String = ""
)
