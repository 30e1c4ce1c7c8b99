// Stand-in for RxHttp (JitPack-only): a request whose result is awaited in a coroutine.
package rxhttp.wrapper.coroutines

fun interface Await<T> {
    suspend fun await(): T
}
