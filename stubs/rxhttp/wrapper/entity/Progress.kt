// Stand-in for RxHttp (JitPack-only): download progress, in percent.
package rxhttp.wrapper.entity

class Progress(val progress: Int)
