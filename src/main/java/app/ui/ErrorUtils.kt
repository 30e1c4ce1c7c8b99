package app.ui

import com.drabelia.mkbase.ext.CodeException
import com.drabelia.mkbase.ext.NetworkException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 请求异常转成给用户看的提示
 */
object ErrorUtils {

    fun getErrorMessage(throwable: Throwable): String = when (throwable) {
        is UnknownHostException, is ConnectException -> "网络连接失败，请检查网络"
        is SocketTimeoutException -> "网络连接超时，请稍后重试"
        else -> throwable.message ?: throwable.toString()
    }

    /** 服务器返回的HTTP错误 */
    fun isHttpError(throwable: Throwable): Boolean = throwable is NetworkException

    /** HTTP状态码或业务错误码，其它异常为-1 */
    fun getErrorCode(throwable: Throwable): Int = when (throwable) {
        is NetworkException -> throwable.errorCode
        is CodeException -> throwable.errorCode
        else -> -1
    }
}
