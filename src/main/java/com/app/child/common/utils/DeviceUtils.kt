/*
 * Works out a device identifier, the vendor OS name and a marketing model name. getDeviceId builds
 * its value once and keeps it in preferences, and it only does so after
 * DeviceActiveUtils.isPrivacyAgree is true. The ROM and marketing-name lookups choose a branch
 * from build constants, a reflective probe or the manufacturer string. Each branch then reads
 * system properties through readSystemProperty, which starts a getprop process for every read.
 * Lookups that find no property fall back through getModelOrMarketName and finally to Build.MODEL
 * or Build.BRAND.
 */
package com.app.child.common.utils

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.obteza.child.AppApplication
import com.drabelia.mkbase.utils.AndroidIdUtils
import com.drabelia.mkbase.utils.PreferenceDelegate
import rom.DeviceRomUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import java.util.UUID

object DeviceUtils {

    /**
     * Both delegates default to the empty string, which the getters treat as "not yet computed".
     */
    private val snOrAndroidIdStorage = PreferenceDelegate("deviceSNOrAndroidID", "")
    private val appUuidStorage = PreferenceDelegate("deviceAppUUID", "")

    var deviceSNOrAndroidID by snOrAndroidIdStorage
    var deviceAppUUID by appUuidStorage

    /**
     * Returns the stored identifier when there is one. Before privacy consent it returns the empty
     * stored value and caches nothing, so a later call after consent still builds one.
     */
    fun getDeviceId(): String {
        var mDeviceSnOrAndroidId = this.deviceSNOrAndroidID
        if (mDeviceSnOrAndroidId.isNotEmpty()) {
            return mDeviceSnOrAndroidId
        }
        if (!DeviceActiveUtils.isPrivacyAgree) {
            return mDeviceSnOrAndroidId
        }

        // 依次尝试序列号、Android ID、随机 UUID，加前缀后缓存
        return try {
            // Fallback order is serial, then Android ID, then a random UUID. A serial reported as
            // "unknown" counts as missing, and so does an Android ID containing "00000000". A UUID
            // is only random once: after it is persisted, later calls read it back, so the value
            // stays stable while the preference survives.
            var deviceId = getSerialNumber()
            if (deviceId.isNullOrEmpty() || deviceId == "unknown") {
                deviceId = AndroidIdUtils.getAndroidID()
            }
            if (deviceId.isNullOrEmpty() || deviceId.contains("00000000")) {
                deviceId = UUID.randomUUID().toString()
            }
            if (deviceId.isNullOrEmpty()) {
                return deviceId!!
            }
            // Example: serial R58ABC is stored and returned as AnIDR58ABC. If anything in the try
            // block throws, "" is returned and nothing is stored, so the next call tries again.
            mDeviceSnOrAndroidId = "AnID$deviceId"
            this.deviceSNOrAndroidID = mDeviceSnOrAndroidId
            mDeviceSnOrAndroidId
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * Build.getSerial throws when the app lacks access to the serial. The catch turns that into
     * "", which getDeviceId treats as missing.
     */
    fun getSerialNumber(): String {
        if (!DeviceActiveUtils.isPrivacyAgree) {
            return ""
        }
        return try {
            Build.getSerial()
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * Reflectively calls a vendor static getOsBrand; the receiver passed to invoke is ignored for
     * a static method. A missing class, a missing method or any other failure yields false. The
     * brand string is compared ignoring case.
     */
    fun isHarmonyOs(): Boolean {
        return try {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            "Harmony".equals(osBrand?.toString(), true)
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Returns the first line of getprop output, or null on IOException. getRomName only checks
     * whether the result is empty.
     */
    fun getMagicVersion(): String? {
        var bufferReader: BufferedReader? = null
        try {
            val process = Runtime.getRuntime().exec("getprop ro.build.version.magic")
            bufferReader = BufferedReader(
                InputStreamReader(process.inputStream),
                1024
            )
            val magicVersion = bufferReader.readLine()
            bufferReader.close()
            return magicVersion
        } catch (e: IOException) {
        } finally {
            try {
                bufferReader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Branches are tested in order and the first match wins. The reflective check therefore
     * overrides the build-based ones, and MagicUi devices without a version property are reported
     * as EMUI. Devices that match no branch get Build.BRAND.
     */
    fun getRomName(): String {
        when {
            isHarmonyOs() -> {
                return "HarmonyOS"
            }
            DeviceRomUtil.isEmui() -> {
                return "EMUI"
            }
            DeviceRomUtil.isMagicUi() -> {
                return if (!TextUtils.isEmpty(
                        getMagicVersion()
                    )
                ) {
                    "MagicUI"
                } else {
                    "EMUI"
                }
            }
            DeviceRomUtil.isMiui() -> {
                return "MIUI"
            }
            DeviceRomUtil.isColorOs() -> {
                return "ColorOS"
            }
            DeviceRomUtil.isOriginOs() -> {
                return "OriginOS"
            }
            DeviceRomUtil.isFlyme() -> {
                return "Flyme"
            }
            DeviceRomUtil.isNubia() -> {
                return "NUBIA"
            }
            else -> {
                return getBrandName()
            }
        }
    }

    fun getBrandName(): String {
        return Build.BRAND
    }

    fun getModel(): String {
        return Build.MODEL
    }

    fun getBrand(): String {
        return Build.BRAND
    }

    /**
     * Produces the same text as getModelAndDeviceId, e.g. "Pixel 7_AnIDR58ABC". Before privacy
     * consent the id part is empty, giving "Pixel 7_".
     */
    fun getBuildModelAndDeviceId():String{
        return "${Build.MODEL}_${getDeviceId()}"
    }

    fun getModelAndDeviceId():String{
        return "${getModel()}_${getDeviceId()}"
    }

    fun getMarketNameByManufacturer(): String {
        // Manufacturer is upper-cased with the default locale before matching. Each vendor branch
        // uses the application context, and unlisted manufacturers take the generic lookup.
        val brand = Build.MANUFACTURER.uppercase(Locale.getDefault())
        return when(brand) {
            "HUAWEI" -> getMarketNameConfig(AppApplication.appContext)
            "XIAOMI" -> getProductMarketName(AppApplication.appContext)
            "OPPO" -> getOplusMarketName(AppApplication.appContext)
            "REALME" -> getOppoEnglishMarketName(AppApplication.appContext)
            "VIVO" -> getVivoMarketName(AppApplication.appContext)
            "IQOO" -> getVivoMarketName(AppApplication.appContext)
            "HONOR" -> getMarketNameConfig(AppApplication.appContext)
            else -> getModelOrMarketName(AppApplication.appContext)
        }
    }

    /**
     * Fallback chain is ro.product.marketname, then ro.product.model, then Build.MODEL, so this
     * never returns an empty string unless Build.MODEL is empty.
     */
    fun getModelOrMarketName(context: Context): String {
        // 优先尝试获取市场名称
        val marketName = readSystemProperty("ro.product.marketname")
        if (!TextUtils.isEmpty(marketName)) {
            return marketName
        }

        // 如果市场名称为空，返回默认的模型名称

        val model = readSystemProperty("ro.product.model")
        if (!TextUtils.isEmpty(model)) {
            return model
        }
        return Build.MODEL
    }


    /**
     * Every vendor-specific lookup below follows the same pattern: it tries its own properties in
     * order and ends in getModelOrMarketName.
     */
    fun getMarketNameConfig(context: Context): String {
        // 1. 华为/荣耀（Huawei/Honor）
        // ro.config.marketing_name：系统设置中的市场名称配置
        // 优先尝试 ro.config.marketing_name
        val configMarketingName = readSystemProperty("ro.config.marketing_name")
        if (!TextUtils.isEmpty(configMarketingName)) {
            return configMarketingName
        }
        // 如果为空，则降级使用 getModelOrMarketName
        return getModelOrMarketName(context)
    }

    fun getOplusMarketName(context: Context): String {
        // 2. OPPO
        // ro.vendor.oplus.market.name：OPlus特定的市场名称
        // 优先尝试 ro.vendor.oplus.market.name
        val oplusMarketName = readSystemProperty("ro.vendor.oplus.market.name")
        if (!TextUtils.isEmpty(oplusMarketName)) {
            return oplusMarketName
        }
        return getModelOrMarketName(context)
    }

    fun getOppoEnglishMarketName(context: Context): String {
    // 3. realme
    // ro.oppo.market.enname：OPPO特定的英文市场名称
    // 优先尝试 ro.oppo.market.enname
    val oppoEnglishMarketName = readSystemProperty("ro.oppo.market.enname")
        if (!TextUtils.isEmpty(oppoEnglishMarketName)) {
            return oppoEnglishMarketName;
    }
    // 如果没有，也尝试 OPlus 的英文属性作为备选
    val oplusEnglishMarketName = readSystemProperty("ro.vendor.oplus.market.enname")
        if (!TextUtils.isEmpty(oplusEnglishMarketName)) {
            return oplusEnglishMarketName;
    }
        return getModelOrMarketName(context)
    }

    fun getVivoMarketName(context: Context): String {
    // 4. vivo
    // ro.vendor.vivo.market.name：vivo特定的市场名称
    // ro.vivo.market.name：vivo备用的市场名称属性
    // 优先尝试 ro.vendor.vivo.market.name
    val vivoVendorMarketName = readSystemProperty("ro.vendor.vivo.market.name")
        if (!TextUtils.isEmpty(vivoVendorMarketName)) {
        return vivoVendorMarketName
    }
    // 如果没有，尝试 ro.vivo.market.name
    val vivoMarketName = readSystemProperty("ro.vivo.market.name")
        if (!TextUtils.isEmpty(vivoMarketName)) {
        return vivoMarketName
    }
        return getModelOrMarketName(context)
    }

    /**
     * The first property here is read again by getModelOrMarketName when all three are empty, so
     * that case costs four getprop processes.
     */
    fun getProductMarketName(context: Context): String {
        // 5. 小米
        // ro.product.marketname
        // ro.product.odm.marketname
        // ro.product.vendor.marketname
        // 优先尝试标准的 ro.product.marketname
        val productMarketName = readSystemProperty("ro.product.marketname")
        if (!TextUtils.isEmpty(productMarketName)) {
            return productMarketName
        }
        // 如果标准属性为空，尝试其他可能的属性
        val odmMarketName = readSystemProperty("ro.product.odm.marketname")
        if (!TextUtils.isEmpty(odmMarketName)) {
            return odmMarketName
        }
        val vendorMarketName = readSystemProperty("ro.product.vendor.marketname")
        if (!TextUtils.isEmpty(vendorMarketName)) {
            return vendorMarketName
        }
        return getModelOrMarketName(context)
    }

    /**
     * 读取系统属性。
     * <p>
     * 该方法通过执行 `getprop` 命令来获取指定系统属性的值。
     * </p>
     *
     * @param propName 要读取的系统属性的名称。
     * @return 返回系统属性的值，如果读取失败或属性不存在，则返回空字符串。
     * @throws IOException 执行命令或读取输入流时可能发生异常，但函数内部已捕获并处理。
     */
    fun readSystemProperty(propName: String): String {
        // Each call starts a new process, so callers looping over properties pay one process per
        // read.
        var bufferedReader: BufferedReader? = null
        var process: Process? = null
        try {
            // 获取 Runtime 实例并执行 shell 命令来读取系统属性
            process = Runtime.getRuntime().exec("getprop $propName")
            // 初始化 BufferedReader 来读取命令的输出
            bufferedReader = BufferedReader(InputStreamReader(process.inputStream), 1024)
            // 读取并返回系统属性的具体值
            val propValue: String = bufferedReader.readLine()
            // Closing here and again in finally is harmless, because closing an already closed
            // BufferedReader has no effect.
            bufferedReader.close()
            return propValue
        } catch (e: IOException) {
        } finally {
            // 确保在任何情况下都关闭 BufferedReader 以释放资源
            try {
                bufferedReader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // destroy runs on both the success and the failure path, so no getprop process
            // outlives the call.
            process?.destroy()
        }
        return ""
    }

    fun getDisplayVersion(): String {
        return Build.DISPLAY
    }

}
