package app.install

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AlertDialog
import com.obteza.child.common.manager.UpdateMngr
import com.app.child.common.utils.DeviceOwnerUtils
import com.app.child.common.utils.DeviceUtils
import com.app.child.common.utils.PackageUtils
import com.app.child.common.utils.ToastUtils
import com.obteza.child.log.devicestate.DeviceStateModel
import com.obteza.child.log.devicestate.DeviceStateReporter
import com.obteza.child.permission.manager.FlavorModelResponse
import com.drabelia.mkbase.utils.MacAddressUtils
import app.ui.ErrorUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import rom.DeviceRomUtil
import api.ApiClient
import sdk.core.SdkFacade

internal abstract class InstallFlavorHelper {
    companion object {
        const val TAG = "InstallFlavorHelper"

        /**
         * Opens the manager package's settings screen by explicit component. Any failure, such as
         * the package being absent or the activity not startable, is caught and shown as a toast
         * with the exception text.
         */
        private fun openManagerSettings(activity: Activity, dialog: DialogInterface, which: Int) {
            try {
                val intent = Intent()
                intent.component = ComponentName(
                    "com.briteto.manager",
                    "com.briteto.manager.activity.SimpleSettingsActivity"
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                activity.startActivity(intent)
            } catch (e: Throwable) {
                ToastUtils.showShortToast("打开失败：$e")
            }

        }

        /**
         * Three paths: if the manager admin is active, only a toast; if the manager package is
         * installed but inactive, a dialog to open it; otherwise ask the server for a download.
         */
        internal fun promptPluginActivation(activity: Activity) {
            if (DeviceOwnerUtils.isPhoneManagerAdminActive) {
                ToastUtils.showShortToast("管控插件 已激活，已防止离线，可以继续开启无感同屏或跳过")
            } else {
                if (PackageUtils.getInstance().isPackageInstalled("com.briteto.manager")) {
                    AlertDialog.Builder(activity)
                        .setTitle("管控插件已安装，但是尚未激活")
                        .setPositiveButton("去打开并激活管控插件") { dialog, which ->
                            openManagerSettings(activity, dialog, which)
                        }.setCancelable(true)
                        .create().show()
                } else {
                    // The same timestamp string is sent and fed into the sign, so it is computed
                    // once for both.
                    val timestamp = System.currentTimeMillis().toString()
                    val model = DeviceUtils.getModel()
                    val mac = MacAddressUtils.getMacAddress()
                    val serialNumber = DeviceUtils.getSerialNumber()
                    val brand = android.os.Build.BRAND.lowercase(Locale.getDefault())
                    val romName = DeviceUtils.getRomName()
                    val displayVersion = DeviceUtils.getDisplayVersion()
                    val androidVersion = Build.VERSION.RELEASE
                    // The sign is built from model, serial number, MAC and timestamp, so these
                    // values must stay the same as the ones sent below.
                    val sign = SdkFacade.buildSign(model, serialNumber, mac, timestamp)
                    ApiClient.get("/api/systems/mdm-upgrade")
                        .add("model", model)
                        .add("mac", mac)
                        .add("sn", serialNumber)
                        .add("brand", brand)
                        .add("os", romName)
                        .add("osVersion", displayVersion)
                        .add("androidVersion", androidVersion)
                        .add("timestamp", timestamp)
                        .add("sign", sign)
                        .asObservable(FlavorModelResponse::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (it.Code == 200 && it.MdmUrl.isNotEmpty()) {
                                it.MiMientActivationUrl.length
                                // Skips the download when the installed version is equal to or
                                // newer than the server's versionCode. Equal counts as up to date.
                                if (PackageUtils.getInstance().isPackageInstalled("com.briteto.manager")
                                    && it.VersionCode <= PackageUtils.getInstance().getVersionCode("com.briteto.manager")
                                ) {
                                    ToastUtils.showShortToast("当前已是最新版本。")
                                } else {
                                    DeviceStateModel.getInstance().isSystemScreenLock = false
                                    DeviceStateModel.getInstance().isScreenOn = true
                                    // versionCode is passed both as a number and as its string
                                    // form.
                                    UpdateMngr.instance.updateManagerWithInfo(
                                        "com.briteto.manager",
                                        it.MdmUrl,
                                        it.VersionCode,
                                        it.VersionCode.toString()
                                    )
                                }
                            } else {
                                // A non-200 code and an empty mdmUrl are both reported as no
                                // available version.
                                ToastUtils.showShortToast("没有检测到可用版本，请联系客服。")
                            }
                        }, {
                            // Request errors only show a toast and are not retried.
                            ToastUtils.showShortToast(ErrorUtils.getErrorMessage(it))
                        }).isDisposed
                }
            }
        }

        //检查MDM是否有可用升级
        internal fun checkMdmUpgrade() {
            // Runs only on MDM ROMs or devices. Elsewhere stateLiveData is left unchanged.
            if (DeviceRomUtil.isMdmRom() || DeviceRomUtil.isMdmDevice()) {
                val timestamp = System.currentTimeMillis().toString()
                // The sign uses the same literal model, serial number and MAC values sent below,
                // plus the same timestamp. Changing one side alone changes the signature.
                val sign = SdkFacade.buildSign("MDM", "serialNumber", "mac", timestamp)
                val brand = android.os.Build.BRAND.lowercase(Locale.getDefault())
                ApiClient.get("/api/systems/mdm-upgrade")
                    .add("model", "MDM")
                    .add("mac", "mac")
                    .add("sn", "serialNumber")
                    .add("brand", brand)
                    .add("os", "mdmmanager")
                    .add("osVersion", "osVersion")
                    .add("androidVersion", "15")
                    .add("timestamp", timestamp)
                    .add("sign", sign)
                    .asObservable(FlavorModelResponse::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.Code == 200 && it.MdmUrl.isNotEmpty()) {
                            // LiveData.setValue must run on the main thread, which observeOn
                            // guarantees. True only for code 200 with a non-empty URL. Errors
                            // leave the value as it was.
                            DeviceStateReporter.stateLiveData.value = true
                        } else {
                            DeviceStateReporter.stateLiveData.value = false
                        }
                    }, {})
                    .isDisposed
            }
        }
    }
}
