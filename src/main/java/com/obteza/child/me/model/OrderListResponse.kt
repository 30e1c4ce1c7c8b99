package com.obteza.child.me.model

import r4.c

// 订单列表响应数据类
data class OrderListResponse(
    @c("Items") val list: List<OrderListItem> = emptyList(),
    @c("Total") val total: Int = 0
)
