package rom

import android.annotation.SuppressLint
import android.os.Build

/**
 * 设备厂商与系统 ROM 判断
 */
object DeviceRomUtil {

    private fun brandIs(vararg names: String): Boolean {
        val m = Build.MANUFACTURER.lowercase()
        val b = Build.BRAND.lowercase()
        return names.any { m.contains(it) || b.contains(it) }
    }

    // 读取系统属性，读不到时为空串
    @SuppressLint("PrivateApi")
    private fun prop(key: String): String = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, key) as? String ?: ""
    } catch (e: Throwable) {
        ""
    }

    fun isHuawei() = brandIs("huawei")
    fun isHonor() = brandIs("honor")
    fun isXiaomi() = brandIs("xiaomi", "redmi")
    fun isOppo() = brandIs("oppo", "realme", "oneplus")
    fun isVivo() = brandIs("vivo", "iqoo")

    fun isEmui() = prop("ro.build.version.emui").isNotEmpty()
    fun isMagicUi() = prop("ro.build.version.magic").isNotEmpty() || isHonor()
    fun isMiui() = prop("ro.miui.ui.version.name").isNotEmpty()
    fun isColorOs() = prop("ro.build.version.opporom").isNotEmpty() || prop("ro.build.version.oplusrom").isNotEmpty()
    fun isOriginOs() = prop("ro.vivo.os.version").isNotEmpty()
    fun isFlyme() = Build.DISPLAY.lowercase().contains("flyme")
    fun isNubia() = brandIs("nubia")

    //国内主流厂商，支持引导开启超级管控
    val isSupportedRom: Boolean get() = isHuawei() || isHonor() || isXiaomi() || isOppo() || isVivo()

    //限制无障碍服务的系统
    fun isRestrictedRom() = isXiaomi() || isOppo() || isVivo()

    fun isMdmRom() = isHuawei() || isHonor()
    fun isMdmDevice() = brandIs("qualcomm") || Build.HARDWARE.lowercase().contains("qcom")
    fun isH4CX() = Build.MODEL.uppercase().contains("H4CX")

    // 无线调试激活（Android 11 起，华为除外）
    fun supportWirelessActivate() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !isHuawei()

    // 打开开发者选项后需再打开一次的系统
    fun needReopenDeveloperSettings() = isXiaomi() || isOppo()

    fun needAutoLaunchAutoClick() = isSupportedRom
    fun needRecentLockAutoClick() = isXiaomi() || isOppo() || isVivo() || isHuawei() || isHonor()
    fun needBackgroundAutoClick() = isXiaomi() || isVivo() || isOppo()
    fun needDefaultLauncherAutoClick() = true
    fun needPlugDecryptionAutoClick() = isSupportedRom
}
