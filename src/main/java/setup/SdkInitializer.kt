package setup

/**
 * 外部组件的默认开关，由 SdkFacade.init 按宿主回调设置
 */
object SdkInitializer {
    var defaultEnabled = false
        private set

    fun setDefaultEnabled(enabled: Boolean) {
        defaultEnabled = enabled
    }
}
