package com.drabelia.mkbase.http

import androidx.annotation.Keep

/**
 * Code and Message keep these defaults when parsing fills neither field.
 */
@Keep
open class Response<T> {
    // 数据
    var Data: T? = null
    // 时间戳
    var Timestamp: Long? = null
    // 错误码
    var Code: Int = -1000099

    // 错误原因
    var Message: String = "未正常进行解析,请联系管理员"
}
