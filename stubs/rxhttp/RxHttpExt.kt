// Stand-in for RxHttp (JitPack-only): a small replacement on OkHttp + Gson with only the extension
// functions the app calls (toAwait, tryAwait, toDownloadAwait, retry).
package rxhttp

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.entity.Progress

/** Parses the body of the call as JSON of the given type. */
fun <T> CallFactory.parse(type: Type): T = newCall().execute().use { Gson().fromJson<T>(it.body!!.string(), type) }

inline fun <reified T> CallFactory.toAwait(): Await<T> {
    val type = object : TypeToken<T>() {}.type
    return Await { withContext(Dispatchers.IO) { parse<T>(type) } }
}

/** Returns null after handing the error to onCatch (which may rethrow it). */
suspend fun <T> Await<T>.tryAwait(onCatch: ((Throwable) -> Unit)? = null): T? =
    try {
        await()
    } catch (e: Throwable) {
        onCatch?.invoke(e)
        null
    }

/** Tries again up to times more times when the request fails. */
fun <T> Await<T>.retry(times: Long): Await<T> = Await {
    try {
        await()
    } catch (e: Throwable) {
        if (times <= 0) throw e
        retry(times - 1).await()
    }
}

/** Saves the body to destPath, reporting the percent done; the result is destPath. */
fun CallFactory.toDownloadAwait(destPath: String, progress: suspend (Progress) -> Unit): Await<String> = Await {
    withContext(Dispatchers.IO) {
        newCall().execute().use { response ->
            val body = response.body!!
            val total = body.contentLength()
            var done = 0L
            var last = -1
            File(destPath).apply { parentFile?.mkdirs() }.outputStream().use { out ->
                body.byteStream().use { input ->
                    val buf = ByteArray(8192)
                    while (true) {
                        val n = input.read(buf)
                        if (n < 0) break
                        out.write(buf, 0, n)
                        done += n
                        val percent = if (total > 0) (done * 100 / total).toInt() else 0
                        if (percent != last) progress(Progress(percent).also { last = percent })
                    }
                }
            }
            if (last != 100) progress(Progress(100))
            destPath
        }
    }
}
