package api

import com.drabelia.mkbase.ext.NetworkException
import config.UrlConfig
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.parse
import rxhttp.wrapper.CallFactory
import com.google.gson.Gson

/**
 * 网络请求：路径接在 UrlConfig 的主机后（完整地址原样使用），add 加参数，addHeader 加请求头；
 * toAwait 在协程里取结果，asObservable 交给 RxJava。HTTP 状态非 2xx 时抛出 NetworkException。
 */
class ApiClient private constructor(private val method: String, path: String, private val json: Boolean = false) :
    CallFactory {
    private val url = if (path.startsWith("http")) path else UrlConfig.baseUrl() + path
    private val params = LinkedHashMap<String, Any?>()
    private val headers = LinkedHashMap<String, String>()

    fun add(key: String, value: Any?) = apply { params[key] = if (value is CharSequence) value.toString() else value }

    fun addHeader(key: String, value: String) = apply { headers[key] = value }

    fun <T> asObservable(type: Class<T>): Observable<T> =
        Observable.fromCallable { parse<T>(type) }.subscribeOn(Schedulers.io())

    override fun newCall(): Call {
        val builder = Request.Builder()
        headers.forEach { (k, v) -> builder.addHeader(k, v) }
        if (method == "POST") {
            builder.url(url).post(
                if (json) Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType())
                else FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v?.toString() ?: "") } }.build()
            )
        } else {
            val query = url.toHttpUrl().newBuilder()
            params.forEach { (k, v) -> query.addQueryParameter(k, v?.toString() ?: "") }
            builder.url(query.build()).method(method, null)
        }
        return client.newCall(builder.build())
    }

    companion object {
        private val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request()).also {
                if (!it.isSuccessful) {
                    it.close()
                    throw NetworkException(it.code, it.message)
                }
            }
        }.build()

        fun get(path: String) = ApiClient("GET", path)

        fun postForm(path: String) = ApiClient("POST", path)

        fun postJson(path: String) = ApiClient("POST", path, true)

        fun delete(path: String) = ApiClient("DELETE", path)
    }
}
