package com.obteza.child.me.model

import com.google.gson.annotations.SerializedName

// The JSON keys are capitalized (SerializedName); the properties are not.
class NewUserStatusResponse {
    @SerializedName("Data") var data: NewUserStatusData? = null
    @SerializedName("Timestamp") var timestamp: Long? = null
    /**
     * Code and Message keep these defaults when the body sets neither.
     */
    @SerializedName("Code") var code: Int = -1000099
    @SerializedName("Message") var message: String = "未正常进行解析,请联系管理员"
}
