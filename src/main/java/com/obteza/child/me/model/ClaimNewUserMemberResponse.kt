package com.obteza.child.me.model

class ClaimNewUserMemberResponse
{
    var Data: ClaimNewUserMemberData? = null
    var Timestamp: Long?=null
    // Code and Message keep these defaults when the parsed body omits them.
    var Code: Int = -1000099
    var Message: String = "未正常进行解析,请联系管理员";
}
