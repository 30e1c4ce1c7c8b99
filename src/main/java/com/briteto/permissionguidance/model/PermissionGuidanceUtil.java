package com.briteto.permissionguidance.model;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.briteto.permissionguidance.utils.PermissionUtils;
import com.obteza.child.AppApplication;
import com.obteza.child.receivers.AdminReceiver;

import callback.PermissionCallback;

/**
 * 权限引导工具：各项权限的系统状态查询、本地保存的授权/跳过标记，以及打开对应系统设置页
 */
public class PermissionGuidanceUtil {

    public static final PermissionGuidanceUtil instance = new PermissionGuidanceUtil();

    /** 当前显示的自动点击确认框，同一时间只保留一个 */
    public AlertDialog alertDialog;

    public static final int REQUEST_SCREENSHOT = 1001;

    private static Context context() {
        return AppApplication.Companion.getContext();
    }

    private static SharedPreferences sp() {
        return context().getSharedPreferences("permission_guidance", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    // ------------------ 本地保存的跳过 / 点击授权标记

    public boolean getSkip_app_super_mdm() { return getBoolean("skip_app_super_mdm"); }
    public void setSkip_app_super_mdm(boolean v) { putBoolean("skip_app_super_mdm", v); }
    public boolean getSkip_app_plug_mdm() { return getBoolean("skip_app_plug_mdm"); }
    public void setSkip_app_plug_mdm(boolean v) { putBoolean("skip_app_plug_mdm", v); }
    public boolean getSkip_app_super_mdm_fragment() { return getBoolean("skip_app_super_mdm_fragment"); }
    public void setSkip_app_super_mdm_fragment(boolean v) { putBoolean("skip_app_super_mdm_fragment", v); }
    public boolean getSkip_app_plug_mdm_fragment() { return getBoolean("skip_app_plug_mdm_fragment"); }
    public void setSkip_app_plug_mdm_fragment(boolean v) { putBoolean("skip_app_plug_mdm_fragment", v); }
    public boolean getIgnore_battery_click_grant() { return getBoolean("ignore_battery_click_grant"); }
    public void setIgnore_battery_click_grant(boolean v) { putBoolean("ignore_battery_click_grant", v); }
    public boolean getOn_key_screenshot_service_open() { return getBoolean("on_key_screenshot_service_open"); }
    public void setOn_key_screenshot_service_open(boolean v) { putBoolean("on_key_screenshot_service_open", v); }
    public boolean getQuery_all_packages() { return getBoolean("query_all_packages"); }
    public void setQuery_all_packages(boolean v) { putBoolean("query_all_packages", v); }
    public boolean getAuto_start_auto_click_grant() { return getBoolean("auto_start_auto_click_grant"); }
    public void setAuto_start_auto_click_grant(boolean v) { putBoolean("auto_start_auto_click_grant", v); }
    public boolean getBackground_popup_auto_click_grant() { return getBoolean("background_popup_auto_click_grant"); }
    public void setBackground_popup_auto_click_grant(boolean v) { putBoolean("background_popup_auto_click_grant", v); }
    public boolean getDisable_voice_assistant_auto_click_grant() { return getBoolean("disable_voice_assistant_auto_click_grant"); }
    public void setDisable_voice_assistant_auto_click_grant(boolean v) { putBoolean("disable_voice_assistant_auto_click_grant", v); }
    public boolean getRecentapps_manager_lock_click_grant() { return getBoolean("recentapps_manager_lock_click_grant"); }
    public void setRecentapps_manager_lock_click_grant(boolean v) { putBoolean("recentapps_manager_lock_click_grant", v); }

    public boolean getAutoStartFlag(Context context) { return getBoolean("autoStartFlag"); }
    public void setAutoStartFlag(Context context, boolean v) { putBoolean("autoStartFlag", v); }
    public boolean getRecentAppsManagerLock(Context context) { return getBoolean("recentAppsManagerLock"); }
    public void setRecentAppsManagerLock(Context context, boolean v) { putBoolean("recentAppsManagerLock", v); }
    public boolean isBackgroundPopupEnable(Context context) { return getBoolean("backgroundPopupEnable"); }
    public void setBackgroundPopupEnable(Context context, boolean v) { putBoolean("backgroundPopupEnable", v); }
    public boolean getOnKeyScreenshotEnable(Context context) { return getBoolean("oneKeyScreenshotEnable"); }
    public void setOneKeyScreenshotEnable(Context context, boolean v) { putBoolean("oneKeyScreenshotEnable", v); }
    public boolean isDisableVoiceAssistant(Context context) { return getBoolean("disableVoiceAssistant"); }
    public void setDisableVoiceAssistant(Context context, boolean v) { putBoolean("disableVoiceAssistant", v); }
    public void setNotificationUseSkip(boolean v) { putBoolean("notificationUseSkip", v); }
    public void setDefaultLauncherSkip(boolean v) { putBoolean("defaultLauncherSkip", v); }

    // ------------------ 系统状态

    public boolean isAccessibilityPermissionEnable(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return services != null && services.contains(context.getPackageName() + "/");
    }

    public boolean isIgnoreBatteryOptimizationPermissionEnable(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public boolean getFloatViewPermissionFlag(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public boolean isNotificationUsePermissionEnabled(Context context) {
        return getBoolean("notificationUseSkip")
                || NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public String getSystemHomeLauncher(Context context) {
        ResolveInfo info = context.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
        return info == null || info.activityInfo == null ? "" : info.activityInfo.packageName;
    }

    public boolean isDefaultLauncherEnable(Context context) {
        return context.getPackageName().equals(getSystemHomeLauncher(context));
    }

    public boolean isDefaultLauncherEnableOrSkip(Context context) {
        return getBoolean("defaultLauncherSkip") || isDefaultLauncherEnable(context);
    }

    public boolean isDeviceAdminPermissionEnable(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        return dpm != null && dpm.isAdminActive(new ComponentName(context, AdminReceiver.class));
    }

    // 录屏/投屏是否已被允许（AppOps project_media）
    public boolean isProjectMediaAllowed(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops != null && ops.unsafeCheckOpNoThrow("android:project_media", Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public boolean havePermission(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    public boolean isDeveloperModeEnabled() {
        return Settings.Global.getInt(context().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    public boolean adbIsEnAble() {
        return Settings.Global.getInt(context().getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }

    public static boolean isLocServiceEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && LocationManagerCompat.isLocationEnabled(lm);
    }

    // ------------------ 打开系统设置 / 发起请求

    private static void open(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Throwable e) {
            // 系统没有对应页面时退回应用详情页
            if (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(intent.getAction())) open(context, appDetailsApi(context));
        }
    }

    public static Intent appDetailsApi(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
    }

    public static void openLocationService(Context context) {
        open(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public void requestAccessibilityPermission(Activity activity) {
        open(activity, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    // 自启动、最近任务锁定没有通用的系统入口，打开应用详情页由自动点击继续
    public void reqAutoStarAutoClick(Activity activity) {
        open(activity, appDetailsApi(activity));
    }

    public void reqRecentappManagerAutoClick(Activity activity) {
        open(activity, appDetailsApi(activity));
    }

    public void requestIgnoreBatteryOptimization(Activity activity) {
        open(activity, new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + activity.getPackageName())));
    }

    public void requestScreenshotPermission(Activity activity) {
        MediaProjectionManager mpm = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (mpm != null) activity.startActivityForResult(mpm.createScreenCaptureIntent(), REQUEST_SCREENSHOT);
    }

    public void requestDeviceAdminPermission(Activity activity) {
        open(activity, new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(activity, AdminReceiver.class)));
    }

    public void appRequestLocationPermission(Activity activity, PermissionCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionUtils.requestWithCallback(activity, true, callback, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        } else {
            PermissionUtils.requestWithCallback(activity, true, callback, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    public void requestNotificationUsePermission(Context context) {
        open(context, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    public void requestDefaultLauncher(Context context) {
        open(context, new Intent(Settings.ACTION_HOME_SETTINGS));
    }

    public void disableVoiceAssistant(Context context, Activity activity) {
        open(activity, new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS));
    }
}
