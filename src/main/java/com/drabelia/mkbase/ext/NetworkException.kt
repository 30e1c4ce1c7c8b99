package com.drabelia.mkbase.ext

import java.io.IOException

/**
 * 网络请求异常
 */
class NetworkException(
    var errorCode: Int,
    message: String
) : IOException(message)
