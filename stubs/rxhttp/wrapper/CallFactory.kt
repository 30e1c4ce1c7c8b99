// Stand-in for RxHttp (JitPack-only): the request side the app's client implements; builds one OkHttp call.
package rxhttp.wrapper

import okhttp3.Call

interface CallFactory {
    fun newCall(): Call
}
