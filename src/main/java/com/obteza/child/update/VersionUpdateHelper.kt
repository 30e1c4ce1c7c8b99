/*
 * Checks a server endpoint for a newer build of this app, chooses an Android app store installed
 * on the device, and then either opens that store's page for this app or downloads and installs
 * the APK itself. Control runs from checkParentVersion through fetchVersionInfo on an IO
 * coroutine, then chooseAppStore and processVersionInfo on the main thread. From there,
 * showUpdateDialog's confirm button calls handleUpdateAction, which branches to openAppStore,
 * installApk or a dialog. The shared singleton holds the open dialog, progress view and download
 * job, each replaced when a new one starts, plus two persisted preference fields.
 */
package com.obteza.child.update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import api.ApiClient
import com.obteza.child.AppApplication
import com.obteza.child.R
import com.app.child.common.utils.DeviceUtils
import com.app.child.common.utils.PackageUtils
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.me.manager.AppSettingMgr
import com.obteza.child.update.model.AppCloudModel
import com.drabelia.mkbase.download.FileDownloader
import com.drabelia.mkbase.http.Response
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.AppContextProvider
import com.drabelia.mkbase.utils.AppUtils
import com.drabelia.mkbase.utils.FileUtils
import com.drabelia.mkbase.utils.PreferenceDelegate
import com.app.child.common.utils.ToastUtils
import com.drabelia.mkbase.view.CommonProgressView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.ErrorUtils
import app.ui.getAppString
import app.ui.parseColorString
import com.briteto.permissionguidance.utils.PermissionUtils
import rom.DeviceRomUtil
import rxhttp.toAwait
import sdk.core.SdkFacade

/**
 * App 版本更新检查与安装处理的核心类。
 *
 * 负责版本检查、下载安装包、跳转应用商店等操作，支持不同品牌安卓手机的适配。
 */
class VersionUpdateHelper {


    /**
     * Kept so the next showUpdateDialog call can dismiss this dialog before creating another,
     * which leaves at most one update dialog on screen.
     */
    private var updateDialog: UpdateDialog? = null // 当前显示的版本更新弹窗实例
    /**
     * Shared between startDownload's setup and the download coroutine; it is dismissed on success,
     * on failure, or when a new download starts.
     */
    private var progressView: CommonProgressView? = null // 下载进度条显示控件

    /**
     * Persisted flag written by processVersionInfo after each fetch that returns data; it keeps
     * its previous value when the fetch throws or returns null.
     */
    var haveNewVersion: Boolean
            by PreferenceDelegate("haveNewVersion", false)
    /**
     * Epoch milliseconds of the last fetch that returned data, read by the 10-minute throttle. The
     * default 0 lets the first automatic check through, and failed or empty fetches leave it
     * unchanged, so the next automatic check runs again at once.
     */
    var lastCheckUpdateTime: Long
            by PreferenceDelegate("lastCheckUpdateTime", 0L)
    /**
     * Cancelled before each new download starts, so a previous download is stopped before the file
     * is deleted and rewritten.
     */
    private var downloadJob: Job? = null // 正在进行的下载任务

    /**
     * 获取本地 APK 文件存储路径
     */
    private fun getApkFilePath(packageName: String): String {
        // Uses the app's internal files directory; for a package name a.b the result is
        // <filesDir>/apk/a.b.apk.
        val apkStorageDir =
            AppContextProvider.getContext().filesDir.path + "/apk"  // 私有目录
        // One fixed file per package name, so every download for the same package overwrites the
        // same path.
        return "$apkStorageDir/$packageName.apk"
    }

    companion object {
        /**
         * by lazy is synchronized by default, so every caller shares one instance and with it the
         * dialog, progress view and job fields.
         */
        val instance: VersionUpdateHelper by lazy { VersionUpdateHelper() }
    }

    /**
     * 检查父端 App 版本更新。
     *
     * 非用户主动检查时，10分钟内最多检查一次。
     *
     * @param activity 当前 Activity
     * @param checkByUser 是否来自用户点击检查按钮
     * @param onCheckVersionListener 检查结束回调
     */
    fun checkParentVersion(
        activity: Activity,
        checkByUser: Boolean,
        onCheckVersionListener: (() -> Unit)? = null
    ) {
        // Example: if the last successful check was 9 minutes ago, 540,000 ms < 600,000 ms and an
        // automatic check is skipped. A check triggered by the user ignores this window.
        val currentTime = System.currentTimeMillis()
        if (!checkByUser && currentTime - this.lastCheckUpdateTime < 10 * 60 * 1000) { // 10分钟内不重复检查更新
            LogUtils.debug(
                "VersionUpdateHelper",
                "距离上次检查更新不足10分钟，跳过本次检查"
            )
            // The listener still fires on a skipped check, so callers waiting on it are not left
            // hanging.
            onCheckVersionListener?.invoke()
            return
        }
        // The network work runs on IO, and every toast, dialog and listener call is switched back
        // to Main. Each call creates its own MainScope, so two overlapping calls each run their
        // own fetch.
        MainScope().launch(Dispatchers.IO) {
            try {
                // A null data field counts as "no update": a toast appears only on a manual check,
                // and lastCheckUpdateTime is not advanced.
                val versionInfo = fetchVersionInfo() ?: run {
                    if (checkByUser) {
                        withContext(Dispatchers.Main) {
                            ToastUtils.show(getAppString(R.string.no_updates_detected))
                        }
                    }
                    withContext(Dispatchers.Main) { onCheckVersionListener?.invoke() }
                    return@launch
                }
                // Recorded only once data has arrived, so the throttle window is measured from the
                // last fetch that returned data.
                this@VersionUpdateHelper.lastCheckUpdateTime = System.currentTimeMillis()
                withContext(Dispatchers.Main) {
                    // Store selection and processing both run on Main, since processVersionInfo
                    // may show dialogs and toasts.
                    val appStoreConfig = this@VersionUpdateHelper.chooseAppStore(versionInfo)
                    processVersionInfo(activity, checkByUser, appStoreConfig, versionInfo)
                    onCheckVersionListener?.invoke()
                }
            } catch (th: Throwable) {
                // Any throwable from the request, from parsing or from the processing on Main ends
                // up here. The error text is shown to the user only on manual checks.
                LogUtils.error(
                    "VersionUpdateHelper", "检查更新失败: ${
                        th.stackTraceToString()
                    }"
                )
                if (checkByUser) {
                    withContext(Dispatchers.Main) {
                        ToastUtils.show(getAppString(R.string.word_failed) + ":" + ErrorUtils.getErrorMessage(th))
                    }
                }
                withContext(Dispatchers.Main) { onCheckVersionListener?.invoke() }
            }
        }
    }

    /**
     * 检查版本信息，必要时弹窗并引导用户进行更新。
     *
     * @param activity 当前 Activity
     * @param byUser 是否来自用户点击检查按钮
     * @param appStoreConfig 选中的应用商店配置
     * @param appCloudModel 云端版本信息
     */
    private fun processVersionInfo(
        activity: Activity,
        byUser: Boolean,
        appStoreConfig: AppStoreConfig,
        appCloudModel: AppCloudModel
    ) {
        // The installed versionCode, compared against both the cloud versionCode and the chosen
        // store's version.
        val currentVersion = AppUtils.getAppVersionCode()

        // 是否有新版本
        val hasNewVersion =
            appCloudModel.versionCode > currentVersion && (appStoreConfig.version > currentVersion || appStoreConfig.url != "NotUpdateIfAppStoreNoNewVersion")

        // Example: the cloud has 120 and 110 is installed. If the store has 110 and its url is
        // NotUpdateIfAppStoreNoNewVersion, the result is false; with any other url, or a store
        // version of 115, it is true. A cloud versionCode of 110 or lower is always false.
        haveNewVersion = hasNewVersion

        // Reads back the persisted property, which holds the value just written.
        if (this@VersionUpdateHelper.haveNewVersion) {
            // 是否要弹窗
            if (shouldShowUpdate(byUser, appCloudModel)) {
                // Automatic checks show the dialog only when the server marks the update mandatory
                // or asks for a popup; otherwise only the persisted flag changes.
                showUpdateDialog(activity, appStoreConfig, appCloudModel, currentVersion)
            }
        } else {
            // 没有新版本，仅在用户主动检查时提示
            if (byUser) {
                // Automatic checks with no new version stay silent.
                ToastUtils.show(getAppString(R.string.no_updates_detected))
            }
        }
    }

    /**
     * 从云端获取最新版本信息。
     *
     * @return 云端版本信息
     */
    private suspend fun fetchVersionInfo(): AppCloudModel? {
        val currentVersion = AppUtils.getAppVersionCode()
        // Epoch milliseconds as a decimal string, sent as a query value and also fed into the
        // sign.
        val timestamp = System.currentTimeMillis().toString()
        // A fixed literal, passed both to buildSign and to the mac query parameter.
        val mac = "mac"
        val deviceModel = DeviceUtils.getModel()
        val deviceSn = DeviceUtils.getDeviceId()
        // The model, device id, mac and timestamp given to buildSign are the same values sent
        // below. Changing any sent value without changing the sign input makes the two disagree.
        val verifyKey = SdkFacade.buildSign(deviceModel, deviceSn, mac, timestamp)
        // Returns the response's data field, which may be null. Network and parse errors propagate
        // as exceptions to the catch block in checkParentVersion.
        return ApiClient.get("/api/system/guard-version")
            .add("os", "android")
            // 安卓包名
            .add("packageName", AppUtils.getAppPackageName())
            .add("flavor", "cn")
            .add("displayUserId", LoginMgr.getInstance().userInfoModel?.displayUserId)
            .add("versionCode", currentVersion)
            .add("versionName", AppUtils.getAppVersionName())
            .add("brand", DeviceUtils.getBrand())
            .add("model", deviceModel)
            .add("sn", deviceSn)
            .add("mac", mac)
            .add("timestamp", timestamp)
            .add("sign", verifyKey)
            .toAwait<Response<AppCloudModel>>()
            .await()
            .data
    }


    /**
     * 用户选择更新后的实际处理逻辑。
     *
     * @param activity 当前 Activity
     * @param appStoreConfig 应用商店配置
     * @param appCloudModel 云端版本信息
     * @param currentVersion 当前版本号
     */
    private fun handleUpdateAction(
        activity: Activity,
        appStoreConfig: AppStoreConfig,
        appCloudModel: AppCloudModel,
        currentVersion: Int
    ) {
        // Branch order matters. InstallInApp always downloads. Otherwise a store ahead of the
        // installed version beats both fallback markers. Example: with 110 installed and a store
        // version of 115, the store opens even if the url is InstallInAppIfAppStoreNoNewVersion.
        // With a store version of 110, that url downloads directly.
        if (appStoreConfig.url == "InstallInApp") {
            installApk(activity, appCloudModel)
        } else if (appStoreConfig.version > currentVersion) {
            openAppStore(activity, appStoreConfig, appCloudModel)
        } else if (appStoreConfig.url == "InstallInAppIfAppStoreNoNewVersion") {
            // 应用商店没有新版本，则直接下载安装新版本
            installApk(activity, appCloudModel)
        } else if (appStoreConfig.url == "NotUpdateIfAppStoreNoNewVersion") {
            // 应用商店没有新版本，则不需要更新
            ToastUtils.show(getAppString(R.string.no_updates_detected))
        } else {
            // Reached when the store is not ahead and the url is not one of the three markers.
            showUnderReviewDialog(activity, appCloudModel, currentVersion)
        }
    }

    /**
     * 根据用户手机安装的应用商店，选择相应的更新方案。
     *
     * @param appCloudModel 云端返回的版本信息
     * @return 应用商店配置
     */
    private fun chooseAppStore(appCloudModel: AppCloudModel): AppStoreConfig {
        // Outside the CN locale, Google Play is returned without checking whether it is installed.
        if (!AppSettingMgr.instance.isCnLocale) {
            // CN之外的地区只检查 Google Play 商店
            return AppStoreConfig(
                "com.android.vending",
                appCloudModel.googlePlayUrl,
                appCloudModel.googlePlayVersion
            )
        }
        // Brand checks come first and return on the first match. A Huawei device without the
        // Huawei store falls through to the generic scan below.
        if (DeviceRomUtil.isHuawei() && isAppInstalled("com.huawei.appmarket")) {
            return AppStoreConfig(
                "com.huawei.appmarket",
                appCloudModel.huaweiUrl,
                appCloudModel.huaweiVersion
            )
        }
        if (DeviceRomUtil.isHonor() && isAppInstalled("com.hihonor.appmarket")) {
            return AppStoreConfig(
                "com.hihonor.appmarket",
                appCloudModel.honorUrl,
                appCloudModel.honorVersion
            )
        }
        // A Honor device without the Honor store but with the Huawei store uses the Huawei url and
        // version.
        if (DeviceRomUtil.isHonor() && isAppInstalled("com.huawei.appmarket")) {
            return AppStoreConfig(
                "com.huawei.appmarket",
                appCloudModel.huaweiUrl,
                appCloudModel.huaweiVersion
            )
        }
        if (DeviceRomUtil.isXiaomi() && isAppInstalled("com.xiaomi.market")) {
            return AppStoreConfig(
                "com.xiaomi.market",
                appCloudModel.xiaomiUrl,
                appCloudModel.xiaomiVersion
            )
        }
        // Both OPPO package names map to the same oppoUrl and oppoVersion fields.
        if (DeviceRomUtil.isOppo() && isAppInstalled("com.heytap.market")) {
            return AppStoreConfig(
                "com.heytap.market",
                appCloudModel.oppoUrl,
                appCloudModel.oppoVersion
            )
        }
        if (DeviceRomUtil.isOppo() && isAppInstalled("com.oppo.market")) {
            return AppStoreConfig(
                "com.oppo.market",
                appCloudModel.oppoUrl,
                appCloudModel.oppoVersion
            )
        }
        if (DeviceRomUtil.isVivo() && isAppInstalled("com.bbk.appstore")) {
            return AppStoreConfig(
                "com.bbk.appstore",
                appCloudModel.vivoUrl,
                appCloudModel.vivoVersion
            )
        }
        // 品牌未匹配时，按已安装的应用商店依次选择
        if (isAppInstalled("com.hihonor.appmarket")) {
            // Generic scan order when no brand matched: Honor, Xiaomi, both OPPO packages, vivo,
            // then Huawei. The first installed store wins.
            return AppStoreConfig(
                "com.hihonor.appmarket",
                appCloudModel.honorUrl,
                appCloudModel.honorVersion
            )
        }
        if (isAppInstalled("com.xiaomi.market")) {
            return AppStoreConfig(
                "com.xiaomi.market",
                appCloudModel.xiaomiUrl,
                appCloudModel.xiaomiVersion
            )
        }
        if (isAppInstalled("com.heytap.market")) {
            return AppStoreConfig(
                "com.heytap.market",
                appCloudModel.oppoUrl,
                appCloudModel.oppoVersion
            )
        }
        if (isAppInstalled("com.oppo.market")) {
            return AppStoreConfig(
                "com.oppo.market",
                appCloudModel.oppoUrl,
                appCloudModel.oppoVersion
            )
        }
        if (isAppInstalled("com.bbk.appstore")) {
            return AppStoreConfig(
                "com.bbk.appstore",
                appCloudModel.vivoUrl,
                appCloudModel.vivoVersion
            )
        }
        if (isAppInstalled("com.huawei.appmarket")) {
            return AppStoreConfig(
                "com.huawei.appmarket",
                appCloudModel.huaweiUrl,
                appCloudModel.huaweiVersion
            )
        }
        // Fallback with an empty package name. Because the url InstallInApp is not the "NotUpdate"
        // marker, hasNewVersion reduces to the cloud versionCode being greater than the installed
        // one, and handleUpdateAction downloads directly.
        return AppStoreConfig(
            "",
            "InstallInApp",
            appCloudModel.versionCode.toLong()
        )
    }

    /**
     * 判断指定包名的应用是否已安装。
     */
    private fun isAppInstalled(packageName: String): Boolean {
        return PackageUtils.getInstance().isPackageInstalled(packageName)
    }

    /**
     * 判断是否需要显示更新弹窗。
     *
     * @param byUser 是否用户点击触发
     * @param appCloudModel 云端版本信息
     * @return true-需要弹窗
     */
    private fun shouldShowUpdate(byUser: Boolean, appCloudModel: AppCloudModel): Boolean {
        // Manual checks always show the dialog; automatic checks show it only when either server
        // flag is set.
        return byUser || appCloudModel.isMustUpdate || appCloudModel.popupBox
    }

    /**
     * 显示更新弹窗。
     *
     * @param activity 当前 Activity
     * @param appStoreConfig 应用商店配置
     * @param appCloudModel 云端版本信息
     * @param currentVersion 当前版本号
     */
    private fun showUpdateDialog(
        activity: Activity,
        appStoreConfig: AppStoreConfig,
        appCloudModel: AppCloudModel,
        currentVersion: Int
    ) {
        // Dismisses any earlier dialog so repeated checks do not stack dialogs.
        updateDialog?.dismiss()
        val dialog = UpdateDialog(activity).apply {
            // The callback captures the store config, cloud model and installed version from this
            // check.
            setOnConfirm {
                handleUpdateAction(activity, appStoreConfig, appCloudModel, currentVersion)
            }
        }

        updateDialog = dialog
        dialog.showUpdate(appCloudModel)
    }

    /**
     * 选择应用商店进行更新，当应用商店没有最新版本时，提示应用商店还在审核中。
     *
     * @param activity 当前 Activity
     * @param appCloudModel 云端版本信息
     * @param currentVersion 当前版本号
     */
    private fun showUnderReviewDialog(
        activity: Activity,
        appCloudModel: AppCloudModel,
        currentVersion: Int
    ) {
        // If the cloud build is not newer than the installed one, a toast is shown instead. The
        // dialog's negative button leads to the in-app download.
        if (appCloudModel.versionCode > currentVersion) {
            AlertDialog.Builder(activity).setTitle("应用商店版本正在审核中，请稍后查看，或者直接下载安装更新。")
                .setPositiveButton(getAppString(R.string.word_confirm), null)
                .setNegativeButton("直接下载安装") { _, _ -> installApk(activity, appCloudModel) }.show()
        } else {
            ToastUtils.show(getAppString(R.string.no_updates_detected))
        }
    }

    /**
     * 自主下载并安装更新。
     *
     * @param activity 当前 Activity
     * @param appCloudModel 云端版本信息
     */
    private fun installApk(activity: Activity, appCloudModel: AppCloudModel) {
        // startDownload runs only from the granted callback for REQUEST_INSTALL_PACKAGES.
        PermissionUtils.requestPermissionsWithCallbacks(activity, true, {
            startDownload(activity, appCloudModel)
        }, {

        }, android.Manifest.permission.REQUEST_INSTALL_PACKAGES)
    }

    /**
     * 适配不同品牌安卓手机后台应用商店，跳转更新最新版本。
     *
     * @param appStoreConfig 应用商店配置
     * @param appCloudModel 云端版本信息
     */
    private fun openAppStore(
        activity: Activity,
        appStoreConfig: AppStoreConfig,
        appCloudModel: AppCloudModel
    ) {
        try {
            // The empty package name from the fallback config never reaches here, because
            // handleUpdateAction tests InstallInApp first; the else branch does nothing.
            when (appStoreConfig.packageName) {
                "com.huawei.appmarket" -> {
                    openHuaweiMarket(activity)
                }

                "com.hihonor.appmarket" -> {
                    openHonorMarket(activity)
                }

                "com.xiaomi.market" -> {
                    openXiaomiMarket(activity)
                }

                "com.heytap.market" -> {
                    // Both OPPO packages share one helper whose URI adds an atd parameter.
                    openMarketByPackage(activity, appStoreConfig.packageName)
                }

                "com.oppo.market" -> {
                    openMarketByPackage(activity, appStoreConfig.packageName)
                }

                "com.bbk.appstore" -> {
                    openVivoMarket(activity)
                }

                "com.android.vending" -> {
                    openGooglePlay(activity, appCloudModel)
                }

                else -> {
                }
            }
        } catch (e: Throwable) {
            // 打开应用商店失败
            LogUtils.error(
                "VersionUpdateHelper",
                "打开应用商店失败: $e"
            )
            // Errors from startActivity when a store cannot handle the intent land here and offer
            // the in-app download. Google Play errors are caught inside openGooglePlay and do not
            // reach this point.
            showOpenStoreFailedDialog(activity, appCloudModel)
        }
    }

    /**
     * 打开应用商店失败时的提示弹窗。
     *
     * @param activity 当前 Activity
     * @param appCloudModel 云端版本信息
     */
    private fun showOpenStoreFailedDialog(
        activity: Activity,
        appCloudModel: AppCloudModel,
    ) {
        // The positive button only closes the dialog; the negative one starts installApk.
        AlertDialog.Builder(activity)
            .setTitle("打开应用商店失败，请手动在应用商店中更新。或者直接下载安装更新。")
            .setPositiveButton(getAppString(R.string.word_confirm), null)
            .setNegativeButton("直接下载安装") { _, _ ->
                installApk(activity, appCloudModel)
            }
            .show()
    }

    /**
     * 打开华为应用商店指定应用的详情页面。
     *
     * @param activity 当前 Activity
     */
    private fun openHuaweiMarket(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Uses the running app's own package name, not the cloud model's packageName.
        intent.data = Uri.parse("market://details?id=${AppApplication.getAppContext().packageName}")
        // setPackage limits the intent to this store, so no chooser appears; if the store is
        // missing, startActivity throws.
        intent.setPackage("com.huawei.appmarket")
        activity.startActivity(intent)
    }

    /**
     * 打开荣耀应用商店指定应用的详情页面。
     *
     * @param activity 当前 Activity
     */
    private fun openHonorMarket(activity: Activity) {
        val intent2 = Intent(Intent.ACTION_VIEW)
        intent2.data = Uri.parse("market://details?id=${AppApplication.getAppContext().packageName}")
        intent2.setPackage("com.hihonor.appmarket")
        activity.startActivity(intent2)
    }

    /**
     * 打开小米应用商店指定应用的详情页面。
     *
     * @param activity 当前 Activity
     */
    private fun openXiaomiMarket(activity: Activity) {
        val intent3 = Intent(Intent.ACTION_VIEW)
        intent3.data = Uri.parse("market://details?id=${AppApplication.getAppContext().packageName}")
        intent3.setPackage("com.xiaomi.market")
        activity.startActivity(intent3)
    }

    private fun openMarketByPackage(activity: Activity, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Adds atd=true to the details URI and limits the intent to whichever OPPO package was
        // chosen.
        intent.data =
            Uri.parse("market://details?id=${AppApplication.getAppContext().packageName}&atd=true")
        intent.setPackage(packageName)
        activity.startActivity(intent)
    }

    /**
     * 打开 vivo 应用商店指定应用的详情页面。
     *
     * @param activity 当前 Activity
     */
    private fun openVivoMarket(activity: Activity) {
        val intent6 = Intent(Intent.ACTION_VIEW)
        intent6.data =
            Uri.parse("vivomarket://details?id=${AppApplication.getAppContext().packageName}&th_name=self_update")
        intent6.setPackage("com.bbk.appstore")
        activity.startActivity(intent6)
    }

    /**
     * 打开 Google Play 更新，失败时改用云端下发的链接打开。
     *
     * @param activity 当前 Activity
     * @param appCloudModel 云端版本信息
     */
    private fun openGooglePlay(activity: Activity, appCloudModel: AppCloudModel) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=${AppApplication.getAppContext().packageName}")
            intent.setPackage("com.android.vending")
            activity.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.show(getAppString(R.string.newversion) + "：Please update in Google Play.")
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(appCloudModel.googlePlayUrl)
                activity.startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.show(getAppString(R.string.newversion) + "：Please update in Google Play.")
            }

        }
    }

    /**
     * 开始下载最新版本。
     *
     * @param activity 当前 Activity
     * @param versionInfo 云端 App 版本信息
     */
    private fun startDownload(activity: Activity, versionInfo: AppCloudModel) {
        // The path is built from the cloud model's packageName, not from the running app's.
        val filePath = getApkFilePath(versionInfo.packageName)

        // Dismisses the previous view before the field is replaced, so no stale progress dialog is
        // left visible.
        progressView?.dismiss()
        progressView = CommonProgressView.show(
            activity,
            getAppString(R.string.updating)
        ).apply {
            setProgressBarColor(parseColorString("#00CAAF"))
            setProgressTextColor(parseColorString("#00CAAF"))
            // Not cancelable, so the user cannot close it while the download runs.
            setCancelable(false)
        }

        // Removes any leftover file at this path, so the download always writes a fresh file.
        FileUtils.deleteFile(filePath)
        // Stops a previous download before the new job is started and stored.
        downloadJob?.cancel()
        downloadJob = MainScope().launch(Dispatchers.IO) {
            try {
                FileDownloader.download(versionInfo.downloadUrl,
                    filePath, object : FileDownloader.ProgressListener {
                        override fun onProgress(progress: Int) {
                            // Passes the downloader's Int progress straight to the progress view.
                            progressView?.setValue(progress)
                        }
                    }).await()
                // The installer is launched on Main only after the download's await returns
                // without error.
                withContext(Dispatchers.Main) {
                    progressView?.dismiss()
                    AppUtils.installApp(filePath)
                }
            } catch (t: Throwable) {
                // On failure the error is logged and the progress view closed; no toast is shown.
                LogUtils.error(
                    "VersionUpdateHelper", "下载应用异常: ${
                        t.stackTraceToString()
                    }"
                )
                withContext(Dispatchers.Main) {
                    progressView?.dismiss()
                }
            }
        }
    }

    /**
     * Pairs a store package name with that store's cloud url and version. Here url is never opened
     * as a link; it is only compared against the InstallInApp, InstallInAppIfAppStoreNoNewVersion
     * and NotUpdateIfAppStoreNoNewVersion markers.
     */
    data class AppStoreConfig(
        val packageName: String,
        val url: String,
        val version: Long
    )
}
