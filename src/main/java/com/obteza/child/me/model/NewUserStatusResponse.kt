package com.obteza.child.me.model

// Property names are capitalized to match the response's JSON keys.
class NewUserStatusResponse {
    var Data: NewUserStatusData? = null
    var Timestamp: Long? = null
    /**
     * Code and Message keep these defaults when the body sets neither.
     */
    var Code: Int = -1000099
    var Message: String = "未正常进行解析,请联系管理员"
}
