package com.drabelia.mkbase.ext

import java.io.IOException

/**
 * 代码异常
 */
class CodeException(
    var errorCode: Int, message: String
) : IOException(message)
