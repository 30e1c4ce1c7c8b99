/*
 * Defines named settings: each object below is a sealed subclass that passes a preference key, a
 * display label and a default value, and its value property is delegated to PreferenceDelegate
 * under that key and default. Settings stored as comma-separated strings are split into lists,
 * either by valueStringList or by the companion helpers for the two menu-item settings. The
 * companion also holds further delegated flags and strings that are not AppSetting objects, and a
 * time check derived from SuspendEndTime.
 */
package com.obteza.child.appsetting

import androidx.annotation.Keep
import com.drabelia.mkbase.utils.PreferenceDelegate

@Keep
sealed class AppSetting<T>(
    var key: String,
    var nameLabel: String,
    var defaultValue: T,
) {

    /**
     * The delegate is built once, from the key and defaultValue held at construction, so assigning
     * key or defaultValue later does not change where value is read from or written to.
     */
    var value: T
            by PreferenceDelegate(key, defaultValue)

    /** 设置项对象本身（调用处写作 X.instance.value） */
    val instance: AppSetting<T> get() = this

    /**
     * 获取参数转换后的数据值
     */
    fun valueStringList() : List<String>{
        // Only String-valued settings are split, and empty pieces are dropped. For example "a,,b"
        // gives [a, b], and "" gives an empty list, because split returns a single empty piece
        // that the filter removes. Int, Boolean and Long settings always give an empty list.
        return if(value is String){
            ArrayList((value as String).split(",").filter { it.isNotEmpty() })
        }else{
            emptyList()
        }
    }

    object AppGroupAppLimit : AppSetting<Int>(
        "AppGroupAppLimit", "每个分类中应用个数限制", 50
    )
    object AppUsageRuleAppLimit : AppSetting<Int>(
        "AppUsageRuleAppLimit", "每个应用限时规则中应用个数限制", 100
    )
    object AppUsageRuleLimit : AppSetting<Int>(
        "AppUsageRuleLimit", "应用限时规则数量限制", 50
    )
    object BanSystemPackageName : AppSetting<String>(
        "BanSystemPackageName", "禁用系统应用禁止打开的", ""
    )
    object  BanSystemPackagePermActivity : AppSetting<Boolean>(
        "BanSystemPackagePermActivity", "禁用设置权限相关页面，防止没找到节点不禁用", false
    )
    object BlacklistGroupLimit : AppSetting<Int>(
        "BlacklistGroupLimit", "黑名单分类数量限制", 20
    )
    object DisableFrontAppChange : AppSetting<Boolean>(
        "DisableFrontAppChange", "没有小窗功能，不判断小窗", false
    )

    object DisableSettingMenuItem : AppSetting<String>(
        "DisableSettingMenuItem", "禁用菜单栏 冲突的以禁用为准 先把默认数据处理启用 再处理禁用", ""
    )

    object EnableSettingMenuItem : AppSetting<String>(
        "EnableSettingMenuItem", "启用的菜单栏 冲突的以禁用为准 先把默认数据处理启用 再处理禁用", ""
    )

    object LastAccessibilityBeanUpdateLastBean : AppSetting<Boolean>(
        "LastAccessibilityBeanUpdateLastBean", "辅助服务页面切换当做应用使用轨迹切换处理，可能会重复执行限制", false
    )
    object LockScreenThemeLimit : AppSetting<Int>(
        "LockScreenThemeLimit", "锁屏皮肤数量限制", 20
    )
    object LockScreenThemeTextLimit : AppSetting<Int>(
        "LockScreenThemeTextLimit", "锁屏皮肤文字长度限制", 200
    )
    object LockTaskActiveLimit : AppSetting<Int>(
        "LockTaskActiveLimit", "执行中任务数量限制（含休息中）", 10
    )
    object LockTaskAppLimit : AppSetting<Int>(
        "LockTaskAppLimit", "专注任务中应用个数限制", 100
    )
    object LockTaskTemplateLimit : AppSetting<Int>(
        "LockTaskTemplateLimit", "专注任务模板数量限制", 100
    )
    object LockTaskTimingLimit : AppSetting<Int>(
        "LockTaskTimingLimit", "定时任务数量限制", 20
    )
    object OnesecRuleLimit : AppSetting<Int>(
        "OnesecRuleLimit", "一秒干预规则数量限制", 100
    )
    object ScreenUsageRuleLimit : AppSetting<Int>(
        "ScreenUsageRuleLimit", "屏幕限时规则数量限制", 2
    )


    /**
     * With the default 0L, isSuspendTime is false, since the current epoch milliseconds are always
     * larger.
     */
    object SuspendEndTime : AppSetting<Long>(
        "SuspendEndTime", "临时可用截止时间", 0L
    )


    object WhitelistGroupLimit : AppSetting<Int>(
        "WhitelistGroupLimit", "始终可用白名单分类数量限制", 10
    )


    companion object {

        @JvmStatic
        fun DisableSettingMenuItemList(): List<String> {
            // Splits the same way as valueStringList, but reads the String value directly. Each
            // call returns a new ArrayList, so callers can change it without affecting later
            // calls.
            return ArrayList(DisableSettingMenuItem.value.split(",").filter { it.isNotEmpty() })
        }

        @JvmStatic
        fun EnableSettingMenuItemList(): List<String> {
            return ArrayList(EnableSettingMenuItem.value.split(",").filter { it.isNotEmpty() })
        }

        // The companion properties from here on have no AppSetting object, so no nameLabel exists
        // for them and only these properties reach them.
        @JvmStatic
        var MiUIFirstLoginTipReboot: Boolean by PreferenceDelegate("MiUIFirstLoginTipReboot", true)

        @JvmStatic
        var isNeedRebootTipDialog: Boolean by PreferenceDelegate("isNeedRebootTipDialog", false)

        // Mient 激活链接
        @JvmStatic
        var MiMientActivationUrl: String by PreferenceDelegate("MiMientActivationUrl", "mient://activation?agency=YOUR_AGENCY_ID&licence=YOUR_LICENCE")

        // 使用规则字符串的缓存
        @JvmStatic
        var appRulesCacheString: String by PreferenceDelegate("appRulesCacheString", "")

        // 无限制模式
        @JvmStatic
        var AllowFreeMode: Boolean by PreferenceDelegate("AllowFreeMode", false)

        // 桌面启动器名称
        var launcherName: String by PreferenceDelegate("launcherName", "")

        // 当前时间是否仍在临时可用截止时间之前
        @JvmStatic
        val isSuspendTime: Boolean get() = System.currentTimeMillis() < SuspendEndTime.value

    }
}
