/*
 * Downloads url to localPath through RxHttp with a GET request from ApiClient, passes each
 * progress value to the optional listener, and retries a failed request up to three times; nothing
 * runs until the returned Await is awaited.
 */
package com.drabelia.mkbase.download

import api.ApiClient
import rxhttp.retry
import rxhttp.toDownloadAwait
import rxhttp.wrapper.coroutines.Await

abstract class FileDownloader {

    interface ProgressListener {

        /**
         * @param progress 下载进度
         */
        fun onProgress(progress: Int)
    }

    companion object {

        fun download(
            url: String,
            localPath: String,
            listener: ProgressListener?
        ): Await<String> {
            return ApiClient.get(url)
                .toDownloadAwait(localPath) { progress ->
                    listener?.onProgress(progress.progress)
                }.retry(3L)
        }
    }

}
