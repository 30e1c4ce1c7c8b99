package com.obteza.child.me.model

import com.google.gson.annotations.SerializedName

// The JSON keys are capitalized (SerializedName); the properties are not.
class OrderResponse  {
    @SerializedName("Timestamp") var timestamp:Long? =null
    @SerializedName("Code") var code: Int = -1000099
    @SerializedName("Message") var message:String = "未正常进行解析,请联系管理员"
    /**
     * Starts as an empty OrderData, not null, unlike NewUserStatusResponse.data.
     */
    @SerializedName("Data") var data:OrderData  = OrderData()
}
