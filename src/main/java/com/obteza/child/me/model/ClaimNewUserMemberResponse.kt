/*
 * Gson reply for claiming a new user member; Code and Message keep their preset defaults whenever
 * the JSON omits those keys.
 */
package com.obteza.child.me.model

import com.google.gson.annotations.SerializedName

class ClaimNewUserMemberResponse
{
    @SerializedName("Data") var data: ClaimNewUserMemberData? = null
    @SerializedName("Timestamp") var timestamp: Long?=null
    @SerializedName("Code") var code: Int = -1000099
    @SerializedName("Message") var message: String = "未正常进行解析,请联系管理员";
}
