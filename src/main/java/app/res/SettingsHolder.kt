package app.res

/**
 * 权限引导模块读取的应用配置：平台、渠道、设备配置与超级管控进度监听
 */
object SettingsHolder {

    interface DeviceConfig {
        fun isManagerEnabled(): Boolean
    }

    interface Listener {
        fun onSuperControlStart(start: Boolean)
        fun onPermissionReload(reload: Boolean)
    }

    private var deviceConfig: DeviceConfig? = null
    private var listener: Listener? = null

    fun getPlatform(): String = "app"

    fun getFlavor(): String = "app"

    fun isNotificationUseRestricted(): Boolean = false

    fun getDeviceConfig(): DeviceConfig? = deviceConfig

    fun getListener(): Listener? = listener
}
