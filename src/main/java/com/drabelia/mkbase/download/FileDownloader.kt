package com.drabelia.mkbase.download

import network.Request
import rxhttp.d
import rxhttp.wrapper.coroutines.Await

abstract class FileDownloader {

    interface ProgressListener {

        /**
         * @param progress 下载进度
         */
        fun onProgress(progress: Int)
    }

    companion object {

        fun downloadToPathAwait(
            url: String,
            localPath: String,
            listener: ProgressListener?
        ): Await<String> {
            // The listener may be null, in which case progress updates are dropped while the
            // download still runs.
            return Request.get(url)
                .d(localPath) { progress ->
                    listener?.onProgress(progress.progress)
                }.d(3L)
        }
    }

}
