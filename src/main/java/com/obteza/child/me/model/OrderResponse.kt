package com.obteza.child.me.model

// Property names are capitalized to match the response's JSON keys.
class OrderResponse  {
    var Timestamp:Long? =null
    var Code: Int = -1000099
    var Message:String = "未正常进行解析,请联系管理员"
    /**
     * Starts as an empty OrderData, not null, unlike NewUserStatusResponse.Data.
     */
    var Data:OrderData  = OrderData()
}
