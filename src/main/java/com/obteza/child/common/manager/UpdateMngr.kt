/*
 * Checks a remote update for one fixed package and, when it is newer, downloads it and hands it
 * off for installation. updateManagerWithInfo on the shared instance launches a main-thread
 * coroutine. It validates the inputs, compares the remote code with the installed one, skips while
 * the screen is off or locked, and clears the target file. It then suspends on the download.
 * Progress goes to ProgressListener, failures go to handleDownloadFailure, and installation is
 * posted only if the file exists afterward.
 */
package com.obteza.child.common.manager

import com.app.child.common.utils.AppInstallUtils
import com.app.child.common.utils.PackageUtils
import com.app.child.common.utils.ToastUtils
import com.obteza.child.log.LogConfig
import com.obteza.child.log.devicestate.DeviceStateModel
import com.drabelia.mkbase.download.FileDownloader
import com.drabelia.mkbase.logger.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import rxhttp.tryAwait

class UpdateMngr {
    companion object{
        private val TAG:String = "UpdateMngr"

        /**
         * Shared instance, built once by the nested Holder object.
         */
        val instance = Holder.instance
        private var latestVersionCode:Long = -1
    }

    private object Holder{
        val instance: UpdateMngr = UpdateMngr()
    }

    /**
     * Each progress callback shows a percentage toast through the throttled toast helper.
     */
    private class ProgressListener : FileDownloader.ProgressListener{
        override fun onProgress(progress: Int) {
            ToastUtils.showThrottledToastOnMainThread("管控下载中…${progress}%")
        }
    }

    /**
     * Deleting the file here makes the exists check after the download skip installation.
     */
    private fun handleDownloadFailure(toDelete:File,e:Throwable){
        toDelete.delete()
        LogUtils.getInstance().logError(TAG,"管控插件下载失败..  e = $e")
        ToastUtils.showToast("管控下载失败。:${e.localizedMessage}")
    }

    fun updateManagerWithInfo(packageName: String, downloadUrl:String, appCode: Long, appCodeName: String) {
        MainScope().launch(Dispatchers.Main) {
            try {
                LogUtils.getInstance().logDebug(TAG, "updateWithInfo packageName=$packageName,downloadUrl=$downloadUrl,appCodeName=$appCodeName,appCode=$appCode")
                // A non-empty URL and a positive code are both required; a code of 0 ends here
                // with an error toast.
                if(!(downloadUrl.isNotEmpty() && appCode > 0)){
                    ToastUtils.showToast("管控版本错误。")
                    return@launch
                }
                if("com.briteto.manager" != packageName){
                    ToastUtils.showToast("管控版本错误。")
                    return@launch
                }
                val packageCode = appCode.toString()
                val versionCode = PackageUtils.getInstance().getVersionCode("com.briteto.manager")
                // Example: installed 5 and remote 6 continues, while remote 5 or lower stops with
                // an up-to-date toast.
                if(versionCode>=appCode){
                    //最新版本就别弹了
                    ToastUtils.showToast("当前已是最新版本。")
                    return@launch
                }
                val massage = String.format("发现新版本(%1\$s—%2\$s)，准备下载更新。",latestVersionCode.toString(),packageCode)
                LogUtils.getInstance().logDebug(TAG, "$packageName $massage")

                // While the screen is off or the system lock screen shows, nothing is downloaded
                // and this path only logs.
                if ((DeviceStateModel.getInstance().isSystemScreenLock || !DeviceStateModel.getInstance().isScreenOn)) {
                    LogUtils.getInstance().logError(
                        TAG,
                        "息屏不检查更新 ,isSystemScreenLock = ${DeviceStateModel.getInstance().isSystemScreenLock}, isScreenOn=${DeviceStateModel.getInstance().isScreenOn}"
                    )
                    return@launch
                }
                ToastUtils.showToast("检测到管控升级，开始下载")
                val targetPath = LogConfig.getPackageApkPath(packageName)
                val toDelete = File(targetPath)
                LogUtils.getInstance().logError(TAG ,"管控插件开始下载" +" , remoteVersionCode=$appCode,versionCode = $versionCode,toDelete.exists() = ${toDelete.exists()}")
                // The old file is removed first, so a file that exists afterward can only come
                // from this download.
                toDelete.delete()
                //1、下载
                FileDownloader.download(downloadUrl, targetPath, ProgressListener()).tryAwait { handleDownloadFailure(toDelete,it) }
                //2、下载结束
                LogUtils.getInstance().logDebug(TAG,"管控插件下载结束" + "  toDelete.exists() = ${toDelete.exists()}")
                if (toDelete.exists()) {
                    ToastUtils.showToast("管控下载完成，正在安装中…")
                    AppInstallUtils.instance.postInstallWarning(packageName,toDelete.absolutePath,downloadUrl)
                    LogUtils.getInstance().logDebug(TAG, "install new version manager apk.")
                }
            } catch (e: Throwable) {
                LogUtils.getInstance().logInfo(TAG, "updateWithInfo throwable = $e")
            }
        }
    }
}
