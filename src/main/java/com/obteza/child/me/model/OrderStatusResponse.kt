package com.obteza.child.me.model

import r4.c

/**
 * 订单状态查询返回数据结构
 */
data class OrderStatusResponse(
    /// 支付状态
    @c("status")          val status: Int = 0,
    /// 过期时间
    @c("expiryTime")      val expiryTime: String = "",
    /// 过期时间戳
    @c("expiryTimestamp") val expiryTimestamp: Long = 0L,
    /// 设备Key
    @c("deviceKey")       val deviceKey: String = "",
    /// 商品SKU
    @c("productSku")      val productSku: String = ""
)
