package com.obteza.child.me.model

import com.google.gson.annotations.SerializedName

// 订单列表响应数据类
data class OrderListResponse(
    @SerializedName("Items") val list: List<OrderListItem> = emptyList(),
    @SerializedName("Total") val total: Int = 0
)
