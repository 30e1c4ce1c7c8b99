package com.briteto.permissionguidance.bean

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.Keep
import app.res.PermissionIds
import app.res.SettingsHolder
import app.res.StringIds
import callback.PermissionCallback
import com.briteto.permissionguidance.PermissionGuidanceManager
import com.briteto.permissionguidance.autoclick.ActicityPermissionClick
import com.briteto.permissionguidance.autoclick.AnswerPhoneCallPermissionClick
import com.briteto.permissionguidance.autoclick.AppAutoStartClick
import com.briteto.permissionguidance.autoclick.AppBackgroundPopupClick
import com.briteto.permissionguidance.autoclick.CameraPermissionClick
import com.briteto.permissionguidance.autoclick.DeviceAdminClick
import com.briteto.permissionguidance.autoclick.FloatViewClick
import com.briteto.permissionguidance.autoclick.InstallPermissionClick
import com.briteto.permissionguidance.autoclick.LocationPermissionClick
import com.briteto.permissionguidance.autoclick.MediaProjectClick
import com.briteto.permissionguidance.autoclick.NotificationClick
import com.briteto.permissionguidance.autoclick.NotificationUseClick
import com.briteto.permissionguidance.autoclick.PackageUsageStatsClick
import com.briteto.permissionguidance.autoclick.PhoneCallLogPermissionClick
import com.briteto.permissionguidance.autoclick.PhonePermissionClick
import com.briteto.permissionguidance.autoclick.PowerBatteryClick
import com.briteto.permissionguidance.autoclick.ReadContactsPermissionClick
import com.briteto.permissionguidance.autoclick.RecentAppsManagerLockClick
import com.briteto.permissionguidance.autoclick.RecordAudioPermissionClick
import com.briteto.permissionguidance.autoclick.SmsReadPermissionClick
import com.briteto.permissionguidance.autoclick.SuperControlWifiClick
import com.briteto.permissionguidance.model.PermissionGuidanceUtil
import com.briteto.permissionguidance.model.SystemAlertWindow
import com.briteto.permissionguidance.utils.PermissionUtils
import com.briteto.permissionguidance.view.PermissionGuideView
import app.ui.getAppString
import com.obteza.child.AppApplication
import com.obteza.child.common.manager.MdmManager
import rom.DeviceRomUtil
import util.StatsTracker
import java.util.ArrayList
import java.util.Locale

/**
 * Each constant is one guided permission. value is a fixed id: ids run 1 to 22 and then 24 to 30,
 * so from camera on it is not the declaration position plus one. isOpenStateValue and
 * isInAutoClick are mutable state shared by every user of the constant; isOpenState() writes both.
 */
@Keep
enum class PermissionBean(@JvmField val value: Int, @JvmField var isOpenStateValue: Boolean, @JvmField var isInAutoClick: Boolean) {

    common_permission_isAccessibility(1, false, false),//无障碍服务

    auto_start(2, false, false),//自启动

    recentapps_manager_lock(3, false, false),//最近任务列表锁定

    background_popup(4, false, false),//后台弹窗权限

    float_view_permission(5, false, false),//应用显示在其他应用上

    common_permission_install(6, false, false),//安装未知应用

    common_permission_phone(7, false, false),//拨打电话、管理通话

    ignore_battery_optimization(8, false, false),//忽略电池优化权限

    location_permission(9, false, false), //位置权限

    one_key_sceenshot(10, false, false), //一键截屏服务授权

    notification_use_permission(11, false, false),//通知使用权限

    usage_permission(12, false, false), //所有应用使用数据权限

    set_default_launcher(13, false, false),//设置桌面默认应用

    device_admin(14, false, false),//普通设备管理器授权

    notification(15, false, false),//通知权限

    disable_voice_assistant(16, false, false),//禁用语音

    app_super_mdm(17, false, false),//超级MDM

    sms_read(18, false, false),//短信读取发送权限组

    phone_call_log(19, false, false),//电话日志权限
    read_contacts(20, false, false),//通讯录权限
    answer_phone_call(21, false, false),//通话权限
    record_audio(22, false, false),//语音权限
    camera(24, false, false),//摄像头权限

    activity_recognition(25, false, false),//活动权限

    query_all_packages(26, false, false),//查询所有应用权限

    project_media_allowed(27, false, false),//禁止录屏和截屏权限

    manager_activate(28, false, false),//管理器权限

    storage(29, false, false),//存储空间权限

    location_service(30, false, false);//定位服务


    fun indexOf(value: Int): PermissionBean {
        return values().first { it.value == value }
    }

    /**
     * 自动点击是否失败，按权限名保存在本地
     */
    var autoClickFail: Boolean
        get() = PermissionGuidanceUtil.getBoolean(name + "autoClickFail")
        set(value) {
            // Stored under the constant's name plus "autoClickFail", e.g.
            // "auto_startautoClickFail". Renaming a constant loses its stored flag; an unset key
            // reads as false.
            PermissionGuidanceUtil.putBoolean(name + "autoClickFail", value)
        }


    /**
     * 开关状态
     */
    fun isOpenState(context: Context): Boolean {
        // Starts as true, so any branch that does not assign keeps the permission open.
        // common_permission_phone and storage only ever set false, activity_recognition stays true
        // below Android 10, and query_all_packages stays true below Android 11.
        var isOpenState = true
        when (this) {
            app_super_mdm -> {
                if (PermissionGuidanceUtil.instance.skip_app_super_mdm) {
                    isOpenState = true
                } else {
                    isOpenState = isRealPerm(context)

                    // On QCOM devices a failed super MDM check is rescued by the
                    // project_media_allowed check. That check needs WRITE_SECURE_SETTINGS and
                    // projection allowed, but not isSuperMdmDevice().
                    if (!isOpenState && MdmManager.isQCOM()) {
                        isOpenState = project_media_allowed.isRealPerm(context)
                    }

                }

            }

            common_permission_isAccessibility -> isOpenState =
                PermissionGuidanceUtil.instance.isAccessibilityPermissionEnable(context)

            ignore_battery_optimization -> {
                isOpenState = PermissionGuidanceUtil.instance.ignore_battery_click_grant

                if (!isOpenState) {
                    isOpenState =
                        PermissionGuidanceUtil.instance
                            .isIgnoreBatteryOptimizationPermissionEnable(context)
                    // On an Oppo ROM the system answer is discarded, so only a stored click grant
                    // from the line above can make this open.
                    if (DeviceRomUtil.isOppo()) {
                        isOpenState = false
                    }
                }
            }
            auto_start -> isOpenState = PermissionGuidanceUtil.instance.getAutoStartFlag(context)
            recentapps_manager_lock -> isOpenState =
                PermissionGuidanceUtil.instance.getRecentAppsManagerLock(context)
            background_popup -> isOpenState =
                PermissionGuidanceUtil.instance.isBackgroundPopupEnable(context)
            float_view_permission -> isOpenState =
                PermissionGuidanceUtil.instance.getFloatViewPermissionFlag(context)

            common_permission_install -> isOpenState =
                PermissionUtils.isGranted(AppApplication.context, Manifest.permission.REQUEST_INSTALL_PACKAGES)

            // Only a missing READ_PHONE_STATE changes the result. Other phone permissions are not
            // checked.
            common_permission_phone -> {
                if (context.packageManager.checkPermission(
                        Manifest.permission.READ_PHONE_STATE,
                        context.packageName
                    ) != PackageManager.PERMISSION_GRANTED
                ) isOpenState = false
            }
            location_permission -> isOpenState = isRealPerm(context)

            one_key_sceenshot -> {
                // The stored service flag is read first. The system is queried only when that flag
                // is false.
                isOpenState = PermissionGuidanceUtil.instance.on_key_screenshot_service_open
                if (!isOpenState) {
                    isOpenState =
                        PermissionGuidanceUtil.instance.getOnKeyScreenshotEnable(context)
                }

            }  //一键截屏

            notification_use_permission ->
                isOpenState = PermissionGuidanceUtil.instance.isNotificationUsePermissionEnabled(context)

            usage_permission -> {
                //所有应用使用数据
                isOpenState = PermissionUtils.isGranted(AppApplication.context, Manifest.permission.PACKAGE_USAGE_STATS)
                // Both this check and isRealPerm() push the result to StatsTracker, but only when
                // the platform is "app".
                if (SettingsHolder.getPlatform() == "app") StatsTracker.setUsageAccessGranted(isOpenState)
            }
            // The "OrSkip" variant counts a user skip as open. isRealPerm() uses
            // isDefaultLauncherEnable() instead, so a skipped launcher is open here but not really
            // granted.
            set_default_launcher -> {
                isOpenState = PermissionGuidanceUtil.instance
                    .isDefaultLauncherEnableOrSkip(context)
            }
            device_admin -> isOpenState =
                PermissionGuidanceUtil.instance.isDeviceAdminPermissionEnable(context)

            notification ->

                isOpenState = PermissionUtils.isGranted(AppApplication.context,
                    "android.permission.NOTIFICATION_SERVICE")

            disable_voice_assistant -> isOpenState =
                PermissionGuidanceUtil.instance.isDisableVoiceAssistant(context)

            sms_read ->

                //"短信读取权限"
                isOpenState = PermissionUtils.isGranted(AppApplication.context,
                        Manifest.permission.READ_SMS)

            phone_call_log ->
                //"电话日志权限"
                isOpenState = PermissionUtils.isGranted(AppApplication.context,
                    Manifest.permission.READ_CALL_LOG)

            read_contacts ->
                //"通讯录权限"
                isOpenState = PermissionUtils.isGranted(AppApplication.context,
            Manifest.permission.READ_CONTACTS)

            answer_phone_call ->
                //"通话权限"
                isOpenState = PermissionUtils.isGranted(AppApplication.context,
                    Manifest.permission.ANSWER_PHONE_CALLS)

            record_audio ->
                //"语音权限"
                isOpenState = PermissionUtils.isGranted(AppApplication.context,
                    Manifest.permission.RECORD_AUDIO)
            camera ->
                //"相机权限"
                isOpenState = PermissionUtils.isGranted(AppApplication.context,
                    Manifest.permission.CAMERA)

            activity_recognition ->
                //"运动传感器权限"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    isOpenState = PermissionUtils.isGranted(AppApplication.context, Manifest.permission.ACTIVITY_RECOGNITION)
                }

            query_all_packages ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    isOpenState = PermissionGuidanceUtil.instance.query_all_packages
                }

            project_media_allowed -> {
                // Uses the same skip flag as app_super_mdm, so skipping super MDM also reports
                // this permission as open.
                if (PermissionGuidanceUtil.instance.skip_app_super_mdm) {
                    isOpenState = true
                } else {
                    isOpenState = isRealPerm(context)
                }
            }

            manager_activate ->
                if (PermissionGuidanceUtil.instance.skip_app_plug_mdm) {
                    isOpenState = true
                } else {
                    isOpenState = isRealPerm(context)
                }

            // Both storage permissions must be granted. Missing either one marks storage closed.
            storage ->
                if (!PermissionUtils.isGranted(AppApplication.context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || !PermissionUtils.isGranted(AppApplication.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    isOpenState = false
                }

            location_service -> isOpenState =
                PermissionGuidanceUtil.isLocServiceEnable(AppApplication.context)
        }

        // Side effect: every call caches the result on the constant, and an open result also
        // clears isInAutoClick. Callers that read isOpenStateValue see only the latest call.
        isOpenStateValue = isOpenState
        if (isOpenStateValue) isInAutoClick = false
        return isOpenState
    }

    /**
     * 设置开关状态
     *
     * @param openState 开关状态
     */
    fun setRealPerm(openState: Boolean) {
        // Records an outcome for permissions the app tracks itself. System-owned permissions have
        // empty branches and keep whatever the system reports.
        when (this) {
            app_super_mdm -> {
                // The field and the fragment setter are both updated. isOpenState() reads the
                // field, so setting only one would leave the check and the fragment out of step.
                PermissionGuidanceUtil.instance.skip_app_super_mdm = openState
                PermissionGuidanceUtil.instance.setSkip_app_super_mdm_fragment(openState)
            }
            common_permission_isAccessibility -> {}
            auto_start -> {
                PermissionGuidanceUtil.instance.auto_start_auto_click_grant = openState
                PermissionGuidanceUtil.instance.setAutoStartFlag(AppApplication.context, openState)
            }
            recentapps_manager_lock -> {
                PermissionGuidanceUtil.instance.recentapps_manager_lock_click_grant = openState
                PermissionGuidanceUtil.instance.setRecentAppsManagerLock(AppApplication.context, openState)
            }
            background_popup -> {
                PermissionGuidanceUtil.instance.background_popup_auto_click_grant = openState
                PermissionGuidanceUtil.instance.setBackgroundPopupEnable(AppApplication.context, openState)
            }
            float_view_permission -> {}
            common_permission_install -> {}
            common_permission_phone -> {}
            ignore_battery_optimization -> {
                PermissionGuidanceUtil.instance.ignore_battery_click_grant = openState
            }

            location_permission -> {}
            one_key_sceenshot -> {
                PermissionGuidanceUtil.instance.on_key_screenshot_service_open = openState
                PermissionGuidanceUtil.instance.setOneKeyScreenshotEnable(AppApplication.context, openState)
            }

            notification_use_permission ->
                PermissionGuidanceUtil.instance.setNotificationUseSkip(openState)

            usage_permission -> {}

            set_default_launcher -> {
                PermissionGuidanceUtil.instance.setDefaultLauncherSkip(openState)
            }
            device_admin -> {}

            notification -> {}
            disable_voice_assistant -> {
                PermissionGuidanceUtil.instance.disable_voice_assistant_auto_click_grant = openState
                PermissionGuidanceUtil.instance.setDisableVoiceAssistant(AppApplication.context, openState)
            }

            sms_read -> {}
            phone_call_log -> {}
            read_contacts -> {}
            answer_phone_call -> {}
            record_audio -> {}
            camera -> {}
            activity_recognition -> {}

            query_all_packages -> {
                PermissionGuidanceUtil.instance.query_all_packages = openState
            }

            project_media_allowed -> {}
            manager_activate -> {
                PermissionGuidanceUtil.instance.skip_app_plug_mdm = openState
                PermissionGuidanceUtil.instance.setSkip_app_plug_mdm_fragment(openState)
            }

            storage -> {

            }

            location_service -> {}
        }

        // Runs for every constant, including those with empty branches, so the guide view redraws
        // after each call.
        PermissionGuideView.reloadPermission()
    }


    /**
     * Reports the underlying state without the skip flags that isOpenState() honours. It does not
     * update isOpenStateValue, but usage_permission still reports to StatsTracker.
     */
    fun isRealPerm(context: Context): Boolean {
        when (this) {
            // All three must hold. The last two are the whole of project_media_allowed's check, so
            // super MDM is strictly stronger.
            app_super_mdm ->
                return MdmManager.isSuperMdmDevice()
                        && PermissionGuidanceUtil.instance.havePermission(Manifest.permission.WRITE_SECURE_SETTINGS)
                        && PermissionGuidanceUtil.instance.isProjectMediaAllowed(AppApplication.context)
            common_permission_isAccessibility -> return PermissionGuidanceUtil.instance
                .isAccessibilityPermissionEnable(context)

            // Reads only the grant flag that setRealPerm() writes, not getAutoStartFlag() used by
            // isOpenState(), so the two methods can disagree for auto_start.
            auto_start -> return PermissionGuidanceUtil.instance.auto_start_auto_click_grant

            recentapps_manager_lock -> return PermissionGuidanceUtil.instance
                .recentapps_manager_lock_click_grant

            background_popup -> return PermissionGuidanceUtil.instance.background_popup_auto_click_grant

            float_view_permission -> return PermissionGuidanceUtil.instance.getFloatViewPermissionFlag(context)

            common_permission_install -> return PermissionUtils.isGranted(AppApplication.context,
                Manifest.permission.REQUEST_INSTALL_PACKAGES)

            common_permission_phone -> return context.packageManager.checkPermission(
                Manifest.permission.READ_PHONE_STATE,
                context.packageName
            ) == PackageManager.PERMISSION_GRANTED

            // Kotlin binds && tighter than ||, so this is grant || (systemEnabled && !Oppo). A
            // stored click grant counts as granted even on an Oppo ROM, but the system value alone
            // never does there. Example: grant false, system true, Oppo true gives false; grant
            // true, Oppo true gives true.
            ignore_battery_optimization -> return PermissionGuidanceUtil.instance.ignore_battery_click_grant || PermissionGuidanceUtil.instance
                .isIgnoreBatteryOptimizationPermissionEnable(context) && !DeviceRomUtil.isOppo()

            location_permission ->
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                        (!MdmManager.isQCOM() || SettingsHolder.getPlatform() != "honor" && Build.VERSION.SDK_INT > Build.VERSION_CODES.R
                                )
                )
                    PermissionUtils.isGranted(AppApplication.context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                else PermissionUtils.isGranted(AppApplication.context, Manifest.permission.ACCESS_FINE_LOCATION)

            one_key_sceenshot -> return PermissionGuidanceUtil.instance
                .getOnKeyScreenshotEnable(context)

            notification_use_permission -> return PermissionGuidanceUtil.instance.isNotificationUsePermissionEnabled(context)

            usage_permission -> {
                val isOpen = PermissionUtils.isGranted(AppApplication.context, Manifest.permission.PACKAGE_USAGE_STATS)
                if (SettingsHolder.getPlatform() == "app")
                    StatsTracker.setUsageAccessGranted(isOpen)
                return isOpen
            }
            set_default_launcher -> return PermissionGuidanceUtil.instance
                .isDefaultLauncherEnable(context)

            device_admin -> return PermissionGuidanceUtil.instance.isDeviceAdminPermissionEnable(context)

            notification -> return PermissionUtils.isGranted(AppApplication.context,
                "android.permission.NOTIFICATION_SERVICE"
            )

            disable_voice_assistant -> return PermissionGuidanceUtil.instance
                .disable_voice_assistant_auto_click_grant

            sms_read -> return PermissionUtils.isGranted(AppApplication.context,
                Manifest.permission.READ_SMS)

            phone_call_log -> return PermissionUtils.isGranted(AppApplication.context,
                Manifest.permission.READ_CALL_LOG)

            read_contacts -> return PermissionUtils.isGranted(AppApplication.context,
                Manifest.permission.READ_CONTACTS)


            answer_phone_call -> return PermissionUtils.isGranted(AppApplication.context,
                Manifest.permission.ANSWER_PHONE_CALLS)

            record_audio -> return PermissionUtils.isGranted(AppApplication.context,
                Manifest.permission.RECORD_AUDIO)

            camera -> return PermissionUtils.isGranted(AppApplication.context,
                Manifest.permission.CAMERA)

            // ACTIVITY_RECOGNITION exists only from Android 10 and QUERY_ALL_PACKAGES from Android
            // 11, so older devices report these as granted.
            activity_recognition ->
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    PermissionUtils.isGranted(AppApplication.context, Manifest.permission.ACTIVITY_RECOGNITION)
                } else true

            query_all_packages ->
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    PermissionGuidanceUtil.instance.query_all_packages
                } else true

            project_media_allowed ->
                return PermissionGuidanceUtil.instance.havePermission(Manifest.permission.WRITE_SECURE_SETTINGS)
                        && PermissionGuidanceUtil.instance.isProjectMediaAllowed(AppApplication.context)

            // Depends only on the chip check; any other input has no effect here.
            manager_activate -> return MdmManager.isQCOM()

            storage ->
                return PermissionUtils.isGranted(AppApplication.context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && PermissionUtils.isGranted(AppApplication.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

            location_service ->
                return PermissionGuidanceUtil.isLocServiceEnable(AppApplication.context)
        }
    }



    fun setpTip(): String? {
        when (this) {
            app_super_mdm -> return getAppString(StringIds.superior_control_tip)
            common_permission_isAccessibility -> return getAppString(StringIds.accessibility_tip)
            auto_start -> return getAppString(StringIds.autolaunch_and_runinbackground_tip)
            recentapps_manager_lock -> return getAppString(StringIds.recentapp_lock_tip)
            background_popup -> return getAppString(StringIds.background_popups_tip)
            float_view_permission -> return getAppString(StringIds.display_over_otherapps_tip)
            common_permission_install -> return getAppString(StringIds.install_unknow_apps_tip)
            common_permission_phone -> return getAppString(StringIds.make_and_manager_phone_calls_tip)
            ignore_battery_optimization -> return getAppString(StringIds.ignore_battery_optimization_tip)
            location_permission -> return getAppString(StringIds.access_devices_location_tip)
            one_key_sceenshot -> return getAppString(StringIds.recording_or_casting_screen_tip)
            notification_use_permission -> return getAppString(StringIds.device_and_app_notificetions_tip)
            usage_permission -> return getAppString(StringIds.apps_with_usage_access_tip)
            set_default_launcher -> return getAppString(StringIds.default_home_app_tip)
            device_admin -> {
                return  if (DeviceRomUtil.isVivo())
                    getAppString(StringIds.device_admin_app_tip_vivo)
                else
                    getAppString(StringIds.device_admin_app_tip)
            }
            notification -> return getAppString(StringIds.app_notifications_tip)
            disable_voice_assistant -> return getAppString(StringIds.disable_voice_assistant_tip)
            sms_read -> return getAppString(StringIds.send_and_view_sms_message_tip)
            phone_call_log -> return getAppString(StringIds.access_phone_call_logs_tip)
            read_contacts -> return getAppString(StringIds.access_contacts_tip)
            answer_phone_call -> return getAppString(StringIds.answer_phone_call_tip)
            record_audio -> return getAppString(StringIds.record_audio_tip)
            camera -> return getAppString(StringIds.take_picture_tip)
            activity_recognition -> return getAppString(StringIds.activity_recognition_tip)
            query_all_packages -> return getAppString(StringIds.query_all_packages_tip)
            // The tip for this constant is its reason string, the same text reason() returns.
            project_media_allowed -> return getAppString(StringIds.project_media_allowed_reason)
            manager_activate -> return getAppString(StringIds.manager_activate_reason)
            storage -> return getAppString(StringIds.storage_tip)
            location_service -> return getAppString(StringIds.location_service_tip)
        }
    }


    /**
     * True exactly for the constants whose setRealPerm() branch stores something (app_super_mdm,
     * auto_start, recentapps_manager_lock, background_popup, ignore_battery_optimization,
     * one_key_sceenshot, notification_use_permission, set_default_launcher,
     * disable_voice_assistant, query_all_packages, manager_activate). notification_use_permission
     * counts only while notification use is not restricted. Keep this list and setRealPerm() in
     * step.
     */
    val isLocalSaveSuccessState: Boolean
        get() {
            when (this) {
                app_super_mdm -> return true
                common_permission_isAccessibility -> return false
                auto_start -> return true
                recentapps_manager_lock -> return true
                background_popup -> return true
                float_view_permission -> return false
                common_permission_install -> return false
                common_permission_phone -> return false
                ignore_battery_optimization -> return true
                location_permission -> return false
                one_key_sceenshot -> return true
                notification_use_permission -> return !SettingsHolder.isNotificationUseRestricted()
                usage_permission -> return false
                set_default_launcher -> return true
                device_admin -> return false
                notification -> return false
                disable_voice_assistant -> return true
                sms_read -> return false
                phone_call_log -> return false
                read_contacts -> return false
                answer_phone_call -> return false
                record_audio -> return false
                camera -> return false
                activity_recognition -> return false
                query_all_packages -> return true
                project_media_allowed -> return false
                manager_activate -> return true
                storage -> return false
                location_service -> return false
            }
        }

    /**
     * 是否需要检测底层真实权限。
     * 仅在可以请求此权限时才检测
     *
     * @return true, 则进行真实权限检查
     */
    fun needCheck(): Boolean {
        // Only permissions that needReq() admits are ever checked. Outside that gate the answer is
        // false whatever the type.
        if (needReq()) {
            var needCheck = when (this) {
                app_super_mdm, auto_start, recentapps_manager_lock, background_popup, common_permission_install, common_permission_phone, ignore_battery_optimization, location_permission, one_key_sceenshot, set_default_launcher, disable_voice_assistant, sms_read,
                 phone_call_log, read_contacts, answer_phone_call, record_audio, camera, activity_recognition,query_all_packages,project_media_allowed,
                manager_activate,
                storage,
                location_service
                -> {
                    false
                }
                // These five read live system state that can change outside the app. The rest
                // either rely on stored flags or are not checked here.
                common_permission_isAccessibility, float_view_permission, notification_use_permission, usage_permission, device_admin -> {
                    true
                }

                notification -> {
                    MdmManager.isPDA()
                }
            }
            if (needCheck) return true
        }
        return false
    }

    /**
     * 是否可以请求权限。
     * 根据此方法返回值过滤掉不支持动态请求的权限
     *
     * @return true, 则进行请求权限
     */
    fun needReq(): Boolean {
        when (this) {
            app_super_mdm,
            common_permission_isAccessibility
            -> {
                return true
            }

            auto_start -> {
                return DeviceRomUtil.needAutoLaunchAutoClick()
            }
            recentapps_manager_lock -> {
                return DeviceRomUtil.needRecentLockAutoClick()
            }

            background_popup -> {
                return DeviceRomUtil.needBackgroundAutoClick()
            }

            float_view_permission -> {
                return true
            }

            // All three must hold: the device is not exempt, the flavor is not "appGENERALOSCUS",
            // and the manifest declares REQUEST_INSTALL_PACKAGES.
            common_permission_install -> {
                return !MdmManager.isInstallExempt()
                        && SettingsHolder.getFlavor() != "appGENERALOSCUS"
                        && PermissionUtils.isPermissionDeclared(Manifest.permission.REQUEST_INSTALL_PACKAGES)
            }

            ignore_battery_optimization -> {
                // exit_mdm is read from the config store with false as default, so only a stored
                // true on a Xiaomi ROM drops this request.
                return if (PermissionGuidanceUtil.getBoolean("exit_mdm") && DeviceRomUtil.isXiaomi()) {
                    false
                } else true
            }

            one_key_sceenshot,
            notification_use_permission,
            usage_permission,
            device_admin
            -> {
                return true
            }

            set_default_launcher -> {
                return DeviceRomUtil.needDefaultLauncherAutoClick()
            }

            notification -> {return false}

            disable_voice_assistant,
            sms_read,
            phone_call_log,
            read_contacts,
            answer_phone_call,
            record_audio,
            camera,
            activity_recognition
            -> {
                return false
            }

            // Complements the flavor test on install permission: only the "appGENERALOSCUS" flavor
            // requests query_all_packages, and that flavor never requests install permission.
            query_all_packages -> {
                return SettingsHolder.getFlavor() == "appGENERALOSCUS"
            }

            project_media_allowed -> {
                return true
            }

            manager_activate -> {
                // Elvis binds tighter than &&, so this reads needPlugDecryptionAutoClick() &&
                // (isManagerEnabled() ?: true). With no device config the manager counts as
                // enabled, and the ROM check alone decides.
                return DeviceRomUtil.needPlugDecryptionAutoClick() && SettingsHolder.getDeviceConfig()?.isManagerEnabled() ?: true
            }

            storage->{
                return false
            }

            location_service ->{
                return true
            }

            else -> {
                return true
            }
        }
    }

    fun label(): String {
        when (this) {
            app_super_mdm -> return getAppString(StringIds.superior_control)
            common_permission_isAccessibility -> return getAppString(StringIds.accessibility)
            auto_start -> return getAppString(StringIds.autolaunch_and_runinbackground)
            recentapps_manager_lock -> return getAppString(StringIds.recentapp_lock)
            background_popup -> return getAppString(StringIds.background_popups)
            float_view_permission -> return getAppString(StringIds.display_over_otherapps)
            common_permission_install -> return getAppString(StringIds.install_unknow_apps)
            common_permission_phone -> return getAppString(StringIds.make_and_manager_phone_calls)
            ignore_battery_optimization -> return getAppString(StringIds.ignore_battery_optimization)
            location_permission -> return getAppString(StringIds.access_devices_location)
            one_key_sceenshot -> return getAppString(StringIds.recording_or_casting_screen)
            notification_use_permission -> return getAppString(StringIds.device_and_app_notificetions)
            usage_permission -> return getAppString(StringIds.apps_with_usage_access)
            set_default_launcher -> return getAppString(StringIds.default_home_app)
            device_admin -> return getAppString(StringIds.device_admin_app)
            notification -> return getAppString(StringIds.app_notifications)
            disable_voice_assistant -> return getAppString(StringIds.disable_voice_assistant)

            sms_read -> return getAppString(StringIds.send_and_view_sms_message)

            phone_call_log -> return getAppString(StringIds.access_phone_call_logs)

            read_contacts -> return getAppString(StringIds.access_contacts)

            answer_phone_call -> return getAppString(StringIds.answer_phone_call)

            record_audio -> return getAppString(StringIds.record_audio)

            camera -> return getAppString(StringIds.take_picture)

            activity_recognition -> return getAppString(StringIds.activity_recognition)

            query_all_packages -> return getAppString(StringIds.query_all_packages)

            project_media_allowed -> return getAppString(StringIds.project_media_allowed)

            manager_activate -> return getAppString(StringIds.manager_activate)

            storage -> return getAppString(StringIds.storage_perm)

            location_service -> return getAppString(StringIds.locationservice_perm)

        }
    }

    fun reason(): String {
        when (this) {
            app_super_mdm -> return getAppString(StringIds.superior_control_reason)
            common_permission_isAccessibility -> return getAppString(StringIds.accessibility_reason)
            auto_start -> return getAppString(StringIds.autolaunch_and_runinbackground_reason)
            recentapps_manager_lock -> return getAppString(StringIds.recentapp_lock_reason)
            background_popup -> return getAppString(StringIds.background_popups_reason)
            float_view_permission -> return getAppString(StringIds.display_over_otherapps_reason)
            common_permission_install -> return getAppString(StringIds.install_unknow_apps_reason)
            common_permission_phone -> return getAppString(StringIds.make_and_manager_phone_calls_reason)
            ignore_battery_optimization -> return getAppString(StringIds.ignore_battery_optimization_reason)
            location_permission -> return getAppString(StringIds.access_devices_location_reason)
            one_key_sceenshot -> return getAppString(StringIds.recording_or_casting_screen_reason)
            notification_use_permission -> return getAppString(StringIds.device_and_app_notificetions_reason)
            usage_permission -> return getAppString(StringIds.apps_with_usage_access_reason)
            set_default_launcher -> return getAppString(StringIds.default_home_app_reason)
            device_admin -> return getAppString(StringIds.device_admin_app_reason)
            notification -> return getAppString(StringIds.app_notifications_reason)
            disable_voice_assistant -> return getAppString(StringIds.disable_voice_assistant_reason)
            sms_read -> return getAppString(StringIds.send_and_view_sms_message_reason)
            phone_call_log -> return getAppString(StringIds.access_phone_call_logs_reason)
            read_contacts -> return getAppString(StringIds.access_contacts_reason)
            answer_phone_call -> return getAppString(StringIds.answer_phone_call_reason)
            record_audio -> return getAppString(StringIds.record_audio_reason)
            camera -> return getAppString(StringIds.take_picture_reason)
            activity_recognition -> return getAppString(StringIds.activity_recognition_reason)
            query_all_packages -> return getAppString(StringIds.query_all_packages_reason)
            project_media_allowed -> return getAppString(StringIds.project_media_allowed_reason)
            manager_activate -> return getAppString(StringIds.manager_activate_perm_tip)
            storage -> return getAppString(StringIds.storage_reason)
            // Location service reuses the location permission's reason text.
            location_service  -> return getAppString(StringIds.access_devices_location_reason)

        }
    }

    fun guidResId(): Int {
        // Compares the language only, so zh-CN and zh-TW both take the Chinese assets, and every
        // other locale takes the overseas ones.
        val isChineseLauguage: Boolean = Locale.getDefault().language == "zh"
        val deviceRom: String
        // Checked in this order, so a device that matches several ROM checks is treated as the
        // first match: Huawei, then Xiaomi, Oppo, Vivo.
        deviceRom =
            if (DeviceRomUtil.isHuawei()) "HUAWEI" else if (DeviceRomUtil.isXiaomi()) "XIAOMI" else if (
                    DeviceRomUtil.isOppo()
            ) "OPPO" else if (DeviceRomUtil.isVivo()) "VIVO" else "OTHERS"
        when (this) {
            app_super_mdm -> if (isChineseLauguage) {
                return PermissionIds.perm_mdm_cn_allbrand
            } else {
                return PermissionIds.perm_mdm_os_allbrabd
            }

            common_permission_isAccessibility -> if (isChineseLauguage) {
                when (deviceRom) {
                    "HUAWEI" -> return PermissionIds.perm_accessibility_cn_huawei
                    "XIAOMI" -> return PermissionIds.perm_accessibility_cn_mi
                    "OPPO", "VIVO" -> return PermissionIds.perm_accessibility_cn_vivo
                    else -> return PermissionIds.perm_accessibility_cn_huawei
                }
            } else {
                return PermissionIds.perm_accessibility_os_samsung
            }   //适配三星等其他手机

            auto_start -> if (isChineseLauguage) {
                if (deviceRom == "HUAWEI") {
                    return PermissionIds.perm_autostart_cn_huawei
                }
                return PermissionIds.perm_autostart_cn_mi
            } else {
                when (deviceRom) {
                    "HUAWEI" -> return PermissionIds.perm_autostart_os_huawei
                    "OPPO" -> return PermissionIds.perm_autostart_cn_oppo
                    "VIVO" -> return PermissionIds.perm_autostart_cn_vivo
                    else -> return PermissionIds.perm_autostart_cn_vivo
                }
            }

            recentapps_manager_lock -> if (isChineseLauguage) {
                if (deviceRom == "OPPO") {
                    return PermissionIds.perm_recenttaskmanager_cn_oppo
                }
                return PermissionIds.perm_recenttaskmanager_cn_mi
            } else {
                if (deviceRom == "OPPO") {
                    return PermissionIds.perm_recenttaskmanager_os_oppo
                } else if (deviceRom == "VIVO") {
                    return PermissionIds.perm_recenttaskmanager_os_vivo
                }
                return PermissionIds.perm_recenttaskmanager_cn_mi
            } //适配三星等其他手机

            background_popup -> if (isChineseLauguage) {
                return PermissionIds.perm_backgroundpopup_cn_mi
            } else {
                when (deviceRom) {
                    "HUAWEI" -> return PermissionIds.perm_backgroundpopup_os_vivo
                    "XIAOMI" -> return PermissionIds.perm_backgroundpopup_os_mi
                    "OPPO" -> return PermissionIds.perm_backgroundpopup_os_vivo
                    "VIVO" -> return PermissionIds.perm_backgroundpopup_os_vivo
                    else -> return PermissionIds.perm_backgroundpopup_os_vivo
                }
            } //适配三星等其他手机
            float_view_permission -> if (isChineseLauguage) {
                when (deviceRom) {
                    "HUAWEI" -> return PermissionIds.perm_showoverapp_cn_huawei
                    "XIAOMI" -> return PermissionIds.perm_showoverapp_cn_mi
                    "OPPO" -> return PermissionIds.perm_showoverapp_cn_huawei
                    "VIVO" -> return PermissionIds.perm_showoverapp_cn_huawei
                    else -> return PermissionIds.perm_showoverapp_cn_huawei
                }

            } else {
                return PermissionIds.perm_showoverapp_os_samsung
            } //适配三星等其他手机

            common_permission_install -> if (isChineseLauguage) {
                if (deviceRom == "XIAOMI") return PermissionIds.perm_install_cn_mi
                else
                    return PermissionIds.perm_install_cn_huawei
            } else {
                return PermissionIds.perm_install_os_samsung
            } //适配三星等其他手机

            common_permission_phone -> if (isChineseLauguage) {
                if (deviceRom == "OPPO" || deviceRom == "VIVO") {
                    return PermissionIds.perm_phonestatus_cn_vivo
                }

                return PermissionIds.perm_phonestatus_cn_huawei
            } else {
                return PermissionIds.perm_phonestatus_os_samsung
            }

            ignore_battery_optimization -> if (isChineseLauguage) {
                if (deviceRom == "XIAOMI") {
                    return PermissionIds.perm_igbatteryoptimization_cn_mi
                }
                return PermissionIds.perm_igbatteryoptimization_cn_huawei
            } else {
                when (deviceRom) {
                    "OPPO" -> return PermissionIds.perm_igbatteryoptimization_cn_oppo
                    "VIVO" -> return PermissionIds.perm_igbatteryoptimization_cn_vivo
                    else -> return PermissionIds.perm_igbatteryoptimization_os_samsung
                }
            }// 适配三星等其他手机

            location_permission -> if (isChineseLauguage) {
                when (deviceRom) {
                    "HUAWEI" -> return PermissionIds.perm_location_cn_huawei
                    "XIAOMI" -> return PermissionIds.perm_location_cn_mi
                    "OPPO", "VIVO" -> return PermissionIds.perm_location_cn_vivo
                    else -> return PermissionIds.perm_location_cn_huawei
                }
            } else {
                return PermissionIds.perm_location_os_samsung
            }   //适配三星等其他手机

            one_key_sceenshot -> if (isChineseLauguage) {
                if (deviceRom == "XIAOMI") {
                    return PermissionIds.perm_screenshot_cn_mi
                }
                return PermissionIds.perm_screenshot_cn_huawei
            } else {
                return PermissionIds.perm_screenshot_os_samsung
            }

            notification_use_permission -> if (isChineseLauguage) {
                if (deviceRom == "XIAOMI")
                    return PermissionIds.perm_notificationuse_cn_mi
                else
                    return PermissionIds.perm_notificationuse_cn_huawei
            } else {
                return PermissionIds.perm_notificationuse_os_samsung
            } //适配三星等其他手机

            usage_permission -> if (isChineseLauguage) {
                if (deviceRom == "XIAOMI") return PermissionIds.perm_usage_cn_mi
                else return PermissionIds.perm_usage_cn_huawei
            } else {
                return PermissionIds.perm_usage_os_samsung
            } //适配三星等其他手机

            // One guide asset for every language and ROM.
            set_default_launcher -> return PermissionIds.perm_setdefaultlauncher_os_samsung //适配三星等其他手机

            device_admin -> if (isChineseLauguage) {
                when (deviceRom) {
                    "HUAWEI" -> return PermissionIds.perm_deviceadmin_cn_huawei
                    "XIAOMI" -> return PermissionIds.perm_deviceadmin_cn_mi
                    "OPPO", "VIVO" -> return PermissionIds.perm_deviceadmin_cn_vivo
                    else -> return PermissionIds.perm_deviceadmin_cn_huawei
                }
            } else {
                return PermissionIds.perm_deviceadmin_os_samsung
            }

            // One guide asset for every language and ROM.
            notification -> return PermissionIds.perm_notification_cn_huawei

            disable_voice_assistant -> if (isChineseLauguage) {
                return PermissionIds.perm_notification_cn_huawei
            } else {
                return PermissionIds.perm_phonestatus_os_samsung  //适配三星等其他手机
            }

            //检测短信权限
            sms_read,
            //检测电话日志权限
            phone_call_log,
            //检测通讯录权限
            read_contacts,
            //检测通话权限
            answer_phone_call,
            //检测录音权限
            record_audio,
            //检测拍照权限
            camera,
            //检测活动权限
            activity_recognition,
            //检测查询app权限
            query_all_packages,
            //存储权限
            storage ->
                if (isChineseLauguage) {
                    return PermissionIds.perm_phonestatus_cn_huawei
                } else {
                    return PermissionIds.perm_phonestatus_os_samsung
                }
            //检测禁止录屏和截屏权限
            project_media_allowed -> if (isChineseLauguage) {
                return PermissionIds.perm_mdm_cn_allbrand
            } else
                return PermissionIds.perm_mdm_os_allbrabd

            //启用管理器
            manager_activate -> if (isChineseLauguage) {
                return PermissionIds.perm_mdm_cn_allbrand
            } else
                return PermissionIds.perm_mdm_os_allbrabd

            location_service -> return PermissionIds.perm_location_cn_huawei
        }
    }

    /**
     * Returns each auto-click helper to its idle step, -1. Constants with no helper return without
     * doing anything.
     */
    fun cleanFinishPermissionStep() {
        when (this) {
            common_permission_isAccessibility ->
                return

            auto_start -> {
                AppAutoStartClick.setStep(-1)
            }
            recentapps_manager_lock -> RecentAppsManagerLockClick.setStep(-1)


            background_popup -> {
                AppBackgroundPopupClick.setStep(-1)
            }
            float_view_permission -> FloatViewClick.setStep(-1)

            common_permission_install -> {
                InstallPermissionClick.setStep(-1)
            }

            common_permission_phone -> PhonePermissionClick.setStep(-1)

            ignore_battery_optimization -> PowerBatteryClick.setStep(-1)

            location_permission -> LocationPermissionClick.setStep(-1)

            one_key_sceenshot -> MediaProjectClick.setStep(-1)

            notification_use_permission -> NotificationUseClick.setStep(-1)

            usage_permission -> {
                PackageUsageStatsClick.setStep(-1)
            }

            app_super_mdm ->
                SuperControlWifiClick.setStep(-1)

            set_default_launcher ->
                return

            device_admin -> {
                DeviceAdminClick.setStep(-1)
            }

            notification -> {
                NotificationClick.setStep(-1)
            }

            disable_voice_assistant ->
                return

            sms_read ->
                SmsReadPermissionClick.setStep(-1)

            phone_call_log ->
                PhoneCallLogPermissionClick.setStep(-1)

            read_contacts ->
                ReadContactsPermissionClick.setStep(-1)

            answer_phone_call ->
                AnswerPhoneCallPermissionClick.setStep(-1)

            record_audio ->
                RecordAudioPermissionClick.setStep(-1)

            camera ->
                CameraPermissionClick.setStep(-1)

            activity_recognition ->
                ActicityPermissionClick.setStep(-1)

            query_all_packages,
            project_media_allowed,
            manager_activate,
            storage,
            location_service
                ->
                return


        }
    }

    /**
     * Every path returns false. On Huawei, Xiaomi, Oppo and Vivo ROMs the guide and auto-click
     * wait until the user confirms a dialog that cannot be cancelled; other ROMs start at once.
     */
    fun requestPermission(context: Context, activity: Activity): Boolean {
        when (this) {
            app_super_mdm,
            common_permission_isAccessibility
                -> {
                // No guide view is shown for these two. The request starts at once and false is
                // returned.
                autoSetPermission(context, activity)

                return false
            }

            auto_start -> if (!DeviceRomUtil.isHuawei() && !DeviceRomUtil.isXiaomi() && !DeviceRomUtil.isOppo() && !DeviceRomUtil.isVivo()) {
                PermissionGuideView.show(this)
                autoSetPermission(context,activity)
                return false
            } else {
                // Only one warning dialog is kept. The previous one is dismissed and dropped
                // before the new one replaces it, so two confirmations cannot stack and both start
                // auto-click.
                PermissionGuidanceUtil.instance.alertDialog?.dismiss()
                PermissionGuidanceUtil.instance.alertDialog = null

                PermissionGuidanceUtil.instance.alertDialog =
                    AlertDialog.Builder(activity)
                        .setTitle(StringIds.auto_click_warn_detail)
                        .setPositiveButton(StringIds.button_confirm,
                            object : DialogInterface.OnClickListener {
                                override fun onClick(
                                    dialog: DialogInterface,
                                    which: Int
                                ) {
                                    dialog.dismiss()
                                    // The qualifier is needed because a bare this inside the
                                    // listener object is the listener, not the permission.
                                    PermissionGuideView.show(this@PermissionBean)
                                    autoSetPermission(context,activity)
                                }
                            }).setCancelable(false)
                        .create()

                PermissionGuidanceUtil.instance.alertDialog?.show()
            }


            recentapps_manager_lock -> {
                if (!DeviceRomUtil.isHuawei() && !DeviceRomUtil.isXiaomi() && !DeviceRomUtil.isOppo() && !DeviceRomUtil.isVivo()) {
                    PermissionGuideView.show(this)
                    autoSetPermission(context,activity)
                    return false
                }
                PermissionGuidanceUtil.instance.alertDialog?.dismiss()
                PermissionGuidanceUtil.instance.alertDialog = null
                PermissionGuidanceUtil.instance.alertDialog =
                    AlertDialog.Builder(activity)
                        .setTitle(StringIds.auto_click_warn_detail)
                        .setPositiveButton(StringIds.button_confirm,
                            object : DialogInterface.OnClickListener {
                                override fun onClick(
                                    dialog: DialogInterface,
                                    which: Int
                                ) {
                                    dialog.dismiss()

                                    PermissionGuideView.show(this@PermissionBean)
                                    autoSetPermission(context,activity)
                                }
                            })
                        .setCancelable(false)
                        .create()

                PermissionGuidanceUtil.instance.alertDialog?.show()
            }

            background_popup -> {
                // Oppo is not in this list, so on Oppo the guide for background pop-ups starts
                // with no confirmation dialog.
                if (!DeviceRomUtil.isXiaomi() && !DeviceRomUtil.isVivo() && !DeviceRomUtil.isHuawei()) {
                    PermissionGuideView.show(this)
                    autoSetPermission(context,activity)
                    return false
                }


                PermissionGuidanceUtil.instance.alertDialog?.dismiss()
                PermissionGuidanceUtil.instance.alertDialog = null
                PermissionGuidanceUtil.instance.alertDialog =
                    AlertDialog.Builder(activity)
                        .setTitle(StringIds.auto_click_warn_detail)
                        .setPositiveButton(StringIds.button_confirm,
                            object : DialogInterface.OnClickListener {
                                override fun onClick(
                                    dialog: DialogInterface,
                                    which: Int
                                ) {
                                    dialog.dismiss()
                                    PermissionGuideView.show(this@PermissionBean)
                                    autoSetPermission(context,activity)

                                }
                            })
                        .setCancelable(false)
                        .create()

                PermissionGuidanceUtil.instance.alertDialog?.show()

            }

            float_view_permission -> {
                PermissionGuideView.show(this)
                autoSetPermission(context,activity)
            }

            common_permission_install -> {
                PermissionGuideView.show(this)
                autoSetPermission(context,activity)
            }

            common_permission_phone -> {
                PermissionGuideView.show(this)
                autoSetPermission(context,activity)
            }


            ignore_battery_optimization -> {
                // The dialog appears only on Vivo and Oppo and only while no click grant is
                // stored. Other ROMs, or a stored grant, start the guide at once.
                if ((DeviceRomUtil.isVivo() || DeviceRomUtil.isOppo())
                    && !PermissionGuidanceUtil.instance.ignore_battery_click_grant
                ) {
                    PermissionGuidanceUtil.instance.alertDialog?.dismiss()
                    PermissionGuidanceUtil.instance.alertDialog = null
                    PermissionGuidanceUtil.instance.alertDialog =
                        AlertDialog.Builder(activity)
                            .setTitle(StringIds.auto_click_warn_detail)
                            .setPositiveButton(StringIds.button_confirm,
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(
                                        dialog: DialogInterface,
                                        which: Int
                                    ) {
                                        dialog.dismiss()
                                        PermissionGuideView
                                            .show(this@PermissionBean)
                                        autoSetPermission(context,activity)

                                    }
                                }).setCancelable(false)
                            .create()

                    PermissionGuidanceUtil.instance.alertDialog?.show()
                } else {
                    PermissionGuideView.show(this)
                    autoSetPermission(context,activity)
                    return false
                }

            }

            location_permission -> {
                PermissionGuideView.show(this)
                autoSetPermission(context,activity)
            }

            one_key_sceenshot -> {
                PermissionGuideView.show(this)
                autoSetPermission(context,activity)
            }

            notification_use_permission -> {
                PermissionGuideView.show(this)
                autoSetPermission(context,activity)
            }

            usage_permission -> {
                PermissionGuideView.show(this)
                autoSetPermission(context,activity)
            }

            set_default_launcher -> {
                PermissionGuideView.show(this)
                autoSetPermission(context,activity)
            }

            device_admin -> {
                PermissionGuideView.show(this)
                autoSetPermission(context,activity)
            }

            notification -> {
                PermissionGuideView.show(this)
                autoSetPermission(context,activity)
            }

            disable_voice_assistant -> {
                PermissionGuideView.show(this)
                autoSetPermission(context,activity)
            }

            //检测短信权限
            sms_read ->{
                PermissionGuideView.show(this)
                autoSetPermission(context,activity)
            }
            //检测电话日志权限
            phone_call_log ->{
                PermissionGuideView.show(this)
                autoSetPermission(context,activity)
            }
            //检测通讯录权限
            read_contacts ->{
                PermissionGuideView.show(this)
                autoSetPermission(context,activity)
            }
            //检测通话权限
            answer_phone_call ->{
                PermissionGuideView.show(this)
                autoSetPermission(context,activity)
            }
            //检测录音权限
            record_audio ->{
                PermissionGuideView.show(this)
                autoSetPermission(context,activity)
            }
            //检测拍照权限
            camera ->{
                PermissionGuideView.show(this)
                autoSetPermission(context,activity)
            }
            //检测活动权限
            activity_recognition ->{
                PermissionGuideView.show(this)
                autoSetPermission(context,activity)
            }

            //检测查询app权限
            query_all_packages ->{
                PermissionGuideView.show(this@PermissionBean)
                autoSetPermission(context,activity)
            }

            //检测禁止录屏和截屏权限
            project_media_allowed -> autoSetPermission(context,activity)

            //启用管理器
            manager_activate -> autoSetPermission(context,activity)

            storage -> autoSetPermission(context,activity)
            location_service -> autoSetPermission(context,activity)
        }

        return false
    }

    /**
     * Always returns false, apart from two early exits that are also false. callback reaches only
     * the location, runtime-permission and storage requests.
     */
    fun autoSetPermission(context: Context, activity: Activity, callback: PermissionCallback? = null): Boolean {
        when (this) {
            // No request screen is opened: the state is only re-checked after 1000 ms.
            // project_media_allowed and manager_activate behave the same.
            app_super_mdm ->
                PermissionGuidanceManager.scheduleCheck(1000L)
            common_permission_isAccessibility -> PermissionGuidanceUtil.instance
                .requestAccessibilityPermission(activity)

            auto_start -> {
                // The pattern here is: schedule the re-check, reset the auto-click helper, then
                // open the system screen, so the helper has its step set before the screen
                // appears.
                PermissionGuidanceManager.scheduleCheck()
                AppAutoStartClick.setStep(-1)
                AppAutoStartClick.reset()
                PermissionGuidanceUtil.instance.reqAutoStarAutoClick(activity)
            }
            recentapps_manager_lock -> {
                PermissionGuidanceManager.scheduleCheck()
                RecentAppsManagerLockClick.setStep(-1)
                PermissionGuidanceUtil.instance.reqRecentappManagerAutoClick(activity)
            }
            background_popup -> {
                PermissionGuidanceManager.scheduleCheck()
                AppBackgroundPopupClick.setStep(-1)
                AppBackgroundPopupClick.reset()
                SystemAlertWindow.getInstance().start(activity)
            }
            float_view_permission -> {
                PermissionGuidanceManager.scheduleCheck()
                FloatViewClick.reset()
                FloatViewClick.setStep(1)
                // Above TIRAMISU means Android 14 or later. On Xiaomi ROMs the app details screen
                // opens instead of the overlay request, and the method returns before that request
                // is made.
                if (DeviceRomUtil.isXiaomi() && Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    activity.startActivity(PermissionGuidanceUtil.appDetailsApi(context))
                    return false
                }
                PermissionUtils.requestPermissionsWithCallbacks(activity, false,
                    {}, {}, Manifest.permission.SYSTEM_ALERT_WINDOW)
            }
            common_permission_install -> {
                PermissionGuidanceManager.scheduleCheck()
                InstallPermissionClick.reset()
                InstallPermissionClick.setStep(1)
                PermissionUtils.requestPermissionsWithCallbacks(activity, true, null, null, Manifest.permission.REQUEST_INSTALL_PACKAGES)
            }

            common_permission_phone -> {
                PermissionGuidanceManager.scheduleCheck(5000L)
                PhonePermissionClick.setStep(1)
                PermissionUtils.requestPermissionsWithCallbacks(activity, true, null, null, Manifest.permission.READ_PHONE_STATE)
            }
            ignore_battery_optimization -> {
                PermissionGuidanceManager.scheduleCheck()
                PowerBatteryClick.setStep(-1)
                PermissionGuidanceUtil.instance.requestIgnoreBatteryOptimization(activity)
            }

            location_permission -> {
                PermissionGuidanceManager.scheduleCheck(5000L)
                LocationPermissionClick.setStep(1)
                PermissionGuidanceUtil.instance.appRequestLocationPermission(activity, callback)
            }

            one_key_sceenshot -> {
                PermissionGuidanceManager.scheduleCheck()
                MediaProjectClick.reset()
                MediaProjectClick.setStep(1);
                PermissionGuidanceUtil.instance.requestScreenshotPermission(activity)
            }
            notification_use_permission -> {
                PermissionGuidanceManager.scheduleCheck()
                NotificationUseClick.reset()
                NotificationUseClick.setStep(1);
                // From Android 13 this goes through PermissionUtils. Older versions open the
                // listener settings through the helper below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionUtils.requestPermissionsWithCallbacks(activity, true, {}, {},
                        Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)
                    return false
                }
                PermissionGuidanceUtil.instance.requestNotificationUsePermission(context)
            }

            usage_permission -> {
                PermissionGuidanceManager.scheduleCheck()
                PackageUsageStatsClick.reset()
                PackageUsageStatsClick.setStep(1)

                // On success the grant is also pushed to StatsTracker straight away, without
                // waiting for the next usage check.
                PermissionUtils.requestPermissionsWithCallbacks(activity, true,
                    { StatsTracker.setUsageAccessGranted(true) }, {},
                    Manifest.permission.PACKAGE_USAGE_STATS)
            }

            set_default_launcher -> {
                PermissionGuidanceManager.scheduleCheck()
                PermissionGuidanceUtil.instance.requestDefaultLauncher(context)
            }



            device_admin -> {
                // The longest delay here, 12 s, against 1 s for the MDM types, 5 s for phone and
                // location, and the default for the rest.
                PermissionGuidanceManager.scheduleCheck(12000L)
                DeviceAdminClick.reset()
                DeviceAdminClick.setStep(1)
                PermissionGuidanceUtil.instance.requestDeviceAdminPermission(activity)
            }

            notification -> {
                PermissionGuidanceManager.scheduleCheck()
                NotificationClick.reset()
                NotificationClick.setStep(1)
                PermissionUtils.requestPermissionsWithCallbacks(activity, true, null, null, "android.permission.NOTIFICATION_SERVICE")
            }

            disable_voice_assistant -> {
                PermissionGuidanceManager.scheduleCheck()
                PermissionGuidanceUtil.instance.disableVoiceAssistant(context, activity)
            }

            //检测短信权限
            sms_read -> {
                PermissionGuidanceManager.scheduleCheck()
                SmsReadPermissionClick.reset()
                SmsReadPermissionClick.setStep(1);
                PermissionUtils.requestWithCallback(activity, true, callback, Manifest.permission.READ_SMS)
            }
            //检测电话日志权限
            phone_call_log -> {
                PermissionGuidanceManager.scheduleCheck()
                PhoneCallLogPermissionClick.reset()
                PhoneCallLogPermissionClick.setStep(1)
                PermissionUtils.requestWithCallback(activity, true, callback, Manifest.permission.READ_CALL_LOG)
            }
            //检测通讯录权限
            read_contacts -> {
                PermissionGuidanceManager.scheduleCheck()
                ReadContactsPermissionClick.reset()
                ReadContactsPermissionClick.setStep(1)
                PermissionUtils.requestWithCallback(activity, true, callback, Manifest.permission.READ_CONTACTS)

            }
            //检测通话权限
            answer_phone_call -> {
                PermissionGuidanceManager.scheduleCheck()
                AnswerPhoneCallPermissionClick.reset()
                AnswerPhoneCallPermissionClick.setStep(1)
                PermissionUtils.requestWithCallback(activity, true, callback, Manifest.permission.ANSWER_PHONE_CALLS)
            }
            //检测录音权限
            record_audio -> {
                PermissionGuidanceManager.scheduleCheck()
                RecordAudioPermissionClick.reset()
                RecordAudioPermissionClick.setStep(1)
                PermissionUtils.requestWithCallback(activity, true, callback, Manifest.permission.RECORD_AUDIO)
            }
            //检测拍照权限
            camera -> {
                PermissionGuidanceManager.scheduleCheck()
                CameraPermissionClick.reset()
                CameraPermissionClick.setStep(1)
                PermissionUtils.requestWithCallback(activity, true, callback, Manifest.permission.CAMERA)
            }
            //检测活动权限
            activity_recognition -> {
                PermissionGuidanceManager.scheduleCheck()
                ActicityPermissionClick.reset()
                ActicityPermissionClick.setStep(1)
                PermissionUtils.requestWithCallback(activity, true, callback, Manifest.permission.ACTIVITY_RECOGNITION)

            }
            // There is no system request for this one: the stored flag is set true and listeners
            // are told. isRealPerm() then reports it as granted on Android 11 and later.
            query_all_packages -> {
                PermissionGuidanceUtil.instance.query_all_packages = true
                PermissionGuidanceManager.onPermissionUpdated()

            }


            project_media_allowed ->
                PermissionGuidanceManager.scheduleCheck(1000L)

            manager_activate ->
                PermissionGuidanceManager.scheduleCheck(1000L)

            storage -> {
                PermissionGuidanceManager.scheduleCheck()
                // Both storage permissions go in one request. isOpenState() and isRealPerm() need
                // both granted.
                PermissionUtils.requestWithCallback(activity, true, callback,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            location_service ->{
                PermissionGuidanceManager.scheduleCheck()
                PermissionGuidanceUtil.openLocationService(AppApplication.context)
            }
        }

        return false
    }

    companion object {
        /**
         * 清除所有权限的是否失败状态
         */
        @JvmStatic
        fun cleanAllAutoClickFail() {
            // Clears the stored failure flag only for the constants listed. sms_read,
            // phone_call_log, read_contacts, answer_phone_call, record_audio, camera,
            // activity_recognition, query_all_packages, project_media_allowed and location_service
            // keep theirs.
            app_super_mdm.autoClickFail = false
            manager_activate.autoClickFail = false
            storage.autoClickFail = false
            ignore_battery_optimization.autoClickFail = false
            auto_start.autoClickFail = false;
            float_view_permission.autoClickFail = false;
            background_popup.autoClickFail = false;
            recentapps_manager_lock.autoClickFail = false;
            common_permission_install.autoClickFail = false;
            notification_use_permission.autoClickFail = false
            usage_permission.autoClickFail = false;
            notification.autoClickFail = false;

            common_permission_phone.autoClickFail = false;
            location_permission.autoClickFail = false
            one_key_sceenshot.autoClickFail = false;

            set_default_launcher.autoClickFail = false
            device_admin.autoClickFail = false;
            disable_voice_assistant.autoClickFail = false;

            // The shared auto-click state goes back to NONE after the flags, so nothing that reads
            // the state sees old failures.
            PermissionGuidanceManager.setAutoClickState(
                PermissionGuidanceManager.PremAutoClickState.NONE
            );
        }

        /**
         * A new list is built on each access, so callers may change it freely. The order is the
         * guide order. one_key_sceenshot, notification, disable_voice_assistant,
         * project_media_allowed, storage, location_service and the runtime permissions are never
         * included.
         */
        val all: ArrayList<PermissionBean>
            get() {
                val perms = ArrayList<PermissionBean>()

                // On Vivo, install permission comes first. The contains() check below stops it
                // being added a second time.
                if (DeviceRomUtil.isVivo()) {
                    perms.add(common_permission_install)
                }
                perms.add(common_permission_isAccessibility)

                // On Vivo below Android 12 background pop-ups come before battery optimization.
                // Example of the order there: install, accessibility, background pop-ups, battery,
                // auto start, recent apps lock, and so on.
                if (DeviceRomUtil.isVivo() && Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                ) {
                    perms.add(background_popup)
                }
                perms.add(ignore_battery_optimization)
                perms.add(auto_start)
                // Skipped when the Vivo branch above already added the entry, so each constant
                // appears once. Other devices get 16 entries, starting with accessibility,
                // battery, auto start and background pop-ups.
                if (!perms.contains(background_popup)) {
                    perms.add(background_popup)
                }
                perms.add(recentapps_manager_lock)

                perms.add(manager_activate) //启用管理器

                perms.add(app_super_mdm)

                if (!perms.contains(common_permission_install)) {
                    perms.add(common_permission_install)
                }



                perms.add(float_view_permission)

                perms.add(notification_use_permission)

                perms.add(usage_permission)

                perms.add(common_permission_phone)

                perms.add(location_permission)

                perms.add(query_all_packages)
                perms.add(set_default_launcher)

                perms.add(device_admin)

                return perms
            }
    }
}
