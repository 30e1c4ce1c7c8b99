package config

import com.drabelia.mkbase.utils.PreferenceDelegate

/**
 * 服务器与网页地址。主机取自系统属性 app.host（运行和测试时指向本机的替身服务器），
 * 未设置时按测网/线网开关取正式域名。
 */
object UrlConfig {
    private const val PRODUCT_HOST = "https://api.child-guard.example"
    private const val TEST_HOST = "https://test-api.child-guard.example"
    private var useTestHost: Boolean by PreferenceDelegate("useTestHost", false)

    fun getCurrentHost(): String = System.getProperty("app.host") ?: if (useTestHost) TEST_HOST else PRODUCT_HOST

    fun baseUrl(): String = getCurrentHost()

    // 切换测网/线网，重启后生效
    fun setTestEnvironment(test: Boolean) {
        useTestHost = test
    }

    // 网页版
    fun getWebUrl() = "${getCurrentHost()}/web/"

    // 用户协议
    fun getUserAgreementUrl() = "${getCurrentHost()}/h5/agreement/user.html"

    // 隐私协议
    fun getPrivacyUrl() = "${getCurrentHost()}/h5/agreement/privacy.html"

    // 会员协议
    fun getVipAgreementUrl() = "${getCurrentHost()}/h5/agreement/vip.html"

    // 常见问题
    fun getFaqUrl() = "${getCurrentHost()}/h5/faq.html"

    // 客服（调用方以 "&" 追加用户信息，故带查询串）
    fun getCustomerServiceUrl() = "${getCurrentHost()}/h5/customer-service.html?source=app"

    // 无障碍设置教学视频
    fun getVideoUrl() = "${getCurrentHost()}/h5/video/accessibility.mp4"

    // 超级管控帮助
    fun getHelpUrl() = "${getCurrentHost()}/h5/help/super-control.html"

    // 管控插件下载
    fun getManagerPlugUrl() = "${getCurrentHost()}/h5/plugin/manager.html"

    // 超级管控插件教程
    fun getSuperControlPlugUrl() = "${getCurrentHost()}/h5/plugin/super-control.html"

    // 超级管控无线调试教程
    fun getSuperControlWifiUrl() = "${getCurrentHost()}/h5/plugin/super-control-wifi.html"
}
