/*
 * Gson maps the JSON keys Data, Timestamp, Code and Message onto this generic wrapper; when code
 * or message is absent, the default set here remains.
 */
package com.drabelia.mkbase.http

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class Response<T> {
    // 数据
    @SerializedName("Data") var data: T? = null
    // 时间戳
    @SerializedName("Timestamp") var timestamp: Long? = null
    // 错误码
    @SerializedName("Code") var code: Int = -1000099

    // 错误原因
    @SerializedName("Message") var message: String = "未正常进行解析,请联系管理员"
}
