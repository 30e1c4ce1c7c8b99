package app.res

import com.obteza.child.R

/**
 * 权限引导图资源
 */
object PermissionIds {
    val perm_accessibility_cn_huawei = R.drawable.perm_accessibility_cn_huawei
    val perm_accessibility_cn_mi = R.drawable.perm_accessibility_cn_mi
    val perm_accessibility_cn_vivo = R.drawable.perm_accessibility_cn_vivo
    val perm_accessibility_os_samsung = R.drawable.perm_accessibility_os_samsung
    val perm_autostart_cn_huawei = R.drawable.perm_autostart_cn_huawei
    val perm_autostart_cn_mi = R.drawable.perm_autostart_cn_mi
    val perm_autostart_cn_oppo = R.drawable.perm_autostart_cn_oppo
    val perm_autostart_cn_vivo = R.drawable.perm_autostart_cn_vivo
    val perm_autostart_os_huawei = R.drawable.perm_autostart_os_huawei
    val perm_backgroundpopup_cn_mi = R.drawable.perm_backgroundpopup_cn_mi
    val perm_backgroundpopup_os_mi = R.drawable.perm_backgroundpopup_os_mi
    val perm_backgroundpopup_os_vivo = R.drawable.perm_backgroundpopup_os_vivo
    val perm_deviceadmin_cn_huawei = R.drawable.perm_deviceadmin_cn_huawei
    val perm_deviceadmin_cn_mi = R.drawable.perm_deviceadmin_cn_mi
    val perm_deviceadmin_cn_vivo = R.drawable.perm_deviceadmin_cn_vivo
    val perm_deviceadmin_os_samsung = R.drawable.perm_deviceadmin_os_samsung
    val perm_igbatteryoptimization_cn_huawei = R.drawable.perm_igbatteryoptimization_cn_huawei
    val perm_igbatteryoptimization_cn_mi = R.drawable.perm_igbatteryoptimization_cn_mi
    val perm_igbatteryoptimization_cn_oppo = R.drawable.perm_igbatteryoptimization_cn_oppo
    val perm_igbatteryoptimization_cn_vivo = R.drawable.perm_igbatteryoptimization_cn_vivo
    val perm_igbatteryoptimization_os_samsung = R.drawable.perm_igbatteryoptimization_os_samsung
    val perm_install_cn_huawei = R.drawable.perm_install_cn_huawei
    val perm_install_cn_mi = R.drawable.perm_install_cn_mi
    val perm_install_os_samsung = R.drawable.perm_install_os_samsung
    val perm_location_cn_huawei = R.drawable.perm_location_cn_huawei
    val perm_location_cn_mi = R.drawable.perm_location_cn_mi
    val perm_location_cn_vivo = R.drawable.perm_location_cn_vivo
    val perm_location_os_samsung = R.drawable.perm_location_os_samsung
    val perm_mdm_cn_allbrand = R.drawable.perm_mdm_cn_allbrand
    val perm_mdm_os_allbrabd = R.drawable.perm_mdm_os_allbrabd
    val perm_notification_cn_huawei = R.drawable.perm_notification_cn_huawei
    val perm_notificationuse_cn_huawei = R.drawable.perm_notificationuse_cn_huawei
    val perm_notificationuse_cn_mi = R.drawable.perm_notificationuse_cn_mi
    val perm_notificationuse_os_samsung = R.drawable.perm_notificationuse_os_samsung
    val perm_phonestatus_cn_huawei = R.drawable.perm_phonestatus_cn_huawei
    val perm_phonestatus_cn_vivo = R.drawable.perm_phonestatus_cn_vivo
    val perm_phonestatus_os_samsung = R.drawable.perm_phonestatus_os_samsung
    val perm_recenttaskmanager_cn_mi = R.drawable.perm_recenttaskmanager_cn_mi
    val perm_recenttaskmanager_cn_oppo = R.drawable.perm_recenttaskmanager_cn_oppo
    val perm_recenttaskmanager_os_oppo = R.drawable.perm_recenttaskmanager_os_oppo
    val perm_recenttaskmanager_os_vivo = R.drawable.perm_recenttaskmanager_os_vivo
    val perm_screenshot_cn_huawei = R.drawable.perm_screenshot_cn_huawei
    val perm_screenshot_cn_mi = R.drawable.perm_screenshot_cn_mi
    val perm_screenshot_os_samsung = R.drawable.perm_screenshot_os_samsung
    val perm_setdefaultlauncher_os_samsung = R.drawable.perm_setdefaultlauncher_os_samsung
    val perm_showoverapp_cn_huawei = R.drawable.perm_showoverapp_cn_huawei
    val perm_showoverapp_cn_mi = R.drawable.perm_showoverapp_cn_mi
    val perm_showoverapp_os_samsung = R.drawable.perm_showoverapp_os_samsung
    val perm_usage_cn_huawei = R.drawable.perm_usage_cn_huawei
    val perm_usage_cn_mi = R.drawable.perm_usage_cn_mi
    val perm_usage_os_samsung = R.drawable.perm_usage_os_samsung
}
