/*
 * Lists the entries of a settings screen, each with a numeric value, a checked flag and helpers
 * for label, icon, list item type and header status. FdSettingItemModel reads typeId and isHeader
 * to build each row. As a result, section becomes a header row, account gets its own row type, and
 * every other entry uses the default type. The section entry acts as a divider, with an empty
 * label and no icon resource.
 */
package com.obteza.child.permission.model

import com.obteza.child.R

/**
 * isChecked is a var on an enum constant, so a change made anywhere is seen by every holder of
 * that constant for the life of the process.
 */
enum class SettingsBean(@JvmField val value: Int, @JvmField var isChecked: Boolean = false) {
    account(1),
    parentbind(2),
    myapp(3),
    appstore(17),
    wallpaper(4),
    display(5),
    wlan(6),
    mobilenet(7),
    phone(8),
    bluetooth(9),
    about(10),
    advance(11),
    lincesen(12),
    update(13),
    timeplan(14),
    screentime(15),
    settings(16),
    check(17),
    customerservice(18),
    storage(19),
    supercontrol(20),
    supercontrolpc(21),
    supercontrolphone(22),
    supercontrolwifi(23),
    uninstal(24),
    section(100);

    fun label(): String {
        return when (this) {
            account -> "用户账号信息"
            parentbind -> "家长绑定"
            myapp -> "我的应用"
            appstore -> "应用市场"
            wallpaper -> "壁纸设置"
            display -> "显示设置"
            wlan -> "WiFi设置"
            mobilenet -> "移动网络"
            phone -> "通话设置"
            bluetooth -> "蓝牙设置"
            about -> "关于本机"
            advance -> "系统设置"
            lincesen -> "相关协议"
            update -> "软件升级"
            timeplan -> "时间规划"
            screentime -> "屏幕使用时间"
            settings -> "高级设置"
            check -> "检查更新和权限"
            customerservice -> "远程协助"
            storage -> "存储管理"
            section -> ""
            supercontrol -> "超级管控"
            supercontrolpc -> "使用电脑激活"
            supercontrolphone -> "使用家长手机激活"
            supercontrolwifi -> "使用孩子手机无线调试激活"
            uninstal -> "解除权限和卸载"
        }
    }

    /**
     * Every entry except section maps to the same mipmap; section returns 0, meaning no resource.
     */
    fun icon(): Int {
        return when (this) {
            account -> R.mipmap.advance_setting
            parentbind -> R.mipmap.advance_setting
            myapp -> R.mipmap.advance_setting
            appstore -> R.mipmap.advance_setting
            wallpaper -> R.mipmap.advance_setting
            display -> R.mipmap.advance_setting
            wlan -> R.mipmap.advance_setting
            mobilenet -> R.mipmap.advance_setting
            phone -> R.mipmap.advance_setting
            bluetooth -> R.mipmap.advance_setting
            about -> R.mipmap.advance_setting
            advance -> R.mipmap.advance_setting
            lincesen -> R.mipmap.advance_setting
            update -> R.mipmap.advance_setting
            timeplan -> R.mipmap.advance_setting
            screentime -> R.mipmap.advance_setting
            settings -> R.mipmap.advance_setting
            check -> R.mipmap.advance_setting
            customerservice -> R.mipmap.advance_setting
            storage -> R.mipmap.advance_setting
            section -> 0
            supercontrol -> R.mipmap.advance_setting
            supercontrolpc -> R.mipmap.advance_setting
            supercontrolphone->R.mipmap.advance_setting
            supercontrolwifi -> R.mipmap.advance_setting
            uninstal -> R.mipmap.advance_setting
        }
    }

    /**
     * Gives 2 for section, 1 for account and 0 for every other entry; for example, wlan yields 0,
     * which FdSettingItemModel then returns from getItemType.
     */
    fun typeId(): Int {
        return when (this) {
            section -> 2
            account -> 1
            else -> 0
        }
    }

    /**
     * Only section is a header; every other entry is a normal row.
     */
    fun isHeader(): Boolean {
        return when (this) {
            section -> true
            else -> false
        }
    }
}
