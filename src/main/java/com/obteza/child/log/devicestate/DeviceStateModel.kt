/*
 * Holds one process-wide snapshot of device, app, login and permission state, and fills it on
 * demand from platform services and helper utilities. refreshModelInfo changes the single instance
 * created in InstanceHolder and returns it, so every caller shares the same fields. Building that
 * instance runs init, which gives DeviceUtils a random UUID when it has none, before
 * refreshModelInfo copies the value into DeviceAppUUID. toString turns the current fields into
 * JSON, and isOffLine judges staleness from the TimeMillis stamped by the last complete refresh.
 */
package com.obteza.child.log.devicestate

import android.Manifest
import android.content.Context
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import androidx.annotation.Keep
import com.obteza.child.AppApplication
import com.obteza.child.MainActivity
import com.app.child.common.utils.DeviceActiveUtils
import com.app.child.common.utils.DeviceOwnerUtils
import com.app.child.common.utils.DeviceUtils
import com.app.child.common.utils.OaidUtils
import com.app.child.common.utils.PackageUtils
import com.obteza.child.login.manager.LoginMgr
import com.briteto.permissionguidance.bean.PermissionBean
import com.briteto.permissionguidance.model.PermissionGuidanceUtil
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.AppUtils
import com.drabelia.mkbase.utils.AndroidIdUtils
import com.drabelia.mkbase.utils.GsonUtil
import java.util.UUID
import kotlin.math.abs

@Keep
class DeviceStateModel {
    // =============================== 显示型属性 ==============================
    var Model: String = "" //机型-Product型号
    var MarketingName: String = "" //营销名称
    var Sn: String = ""//设备SN
    var BRAND: String = "" //品牌-Brand
    var ImplVersion: String = "" //Android 系统版本号（实现版本）
    var OsVersion: String = "" //Android 系统版本号(显示版本)
    var AppVersionName: String = "" //App 版本号(编译名称)
    var AppVersionCode: Long = 0L //App 版本号(互联网包版本号)
    var ManagerAppVersionCode: Long = 0L //Manager App 版本号
    var Flavor: String = "" //APP渠道标识
    var DeviceAppUUID: String = "" //设备App标识
    var UserId: String = "" //登录人ID
    var UserName: String = "" //登录人显示ID
    var RealName: String = "" //登录人真实姓名
    var aliyunPushDeviceId: String = "" //阿里云推送DeviceId
    var AndroidId: String = "" //AndroidId
    var InstallReferrer: String = "" //安装来源
    var ResponseReferrer: String = "" //响应来源
    var Oaid: String = "" //OAID
    /**
     * -1 means never refreshed; a refresh that cannot get a BatteryManager stores 0 instead.
     */
    var BatteryPower: Int = -1 //当前电量
    var AgreementConfirm = false //隐私协议确认
    var isLogin = false //是否已登录
    var isScreenOn = false //屏幕状态（true:亮屏, false:关屏）
    var isSystemScreenLock = false //放屏锁状态（true:锁屏, false:未锁）
    var ManagerIsActivate = false //Manager是否已经激活DevicePolicyManager
    var ManagerVersionName: String = "" //Manager App 版本号(getVersionName)
    /**
     * Set only at the end of a refresh that got through every step; isOffLine compares the current
     * clock against it.
     */
    var TimeMillis: Long = 0 //系统时间戳（内部产生）

    // ============================== 被动型属性 ==============================
    // 被动监测获取的状态属性

    /**
     * 系统状态组
     */
    var AdbIsEnAble = false //系统开发选项下的adb状态的开关

    /**
     * 各种权限组
     */
    var PermAccessibility = false //无障碍权限
    var PermDeviceAdmin = false //系统管理器的设备管理权限
    var PermAutoStart = false //系统权限-自动启动
    var PermAutoStartAutoClickGrant = false //自动启动是否真实生效
    var PermBackgroundPopup = false //系统权限-后台弹出页面
    var PermBackgroundPopupAutoClickGrant = false //后台弹出页面是否真实生效
    var PermInstall = false //系统权限-安装应用
    var PermPhone = false //系统权限-电话
    var PermIgnoreBatteryOpt = false //系统功耗(电池)优化
    var PermNotificationUse = false //系统权限-通知栏
    var PermUsage = false //系统权限-查看使用情况访问权限
    var PermFloatView = false //系统权限-PopupWindow

    var PermRecentAppsLock = false //系多任务页面上拉应用锁定
    var PermRecentAppsLockAutoClickGrant = false//多任务页面上拉应用锁定是否真实生效

    /**
     * 辅助功能组
     */
    var WriteSecureSettings = false //WRITE_SECURE_SETTINGS权限状态

    /**
     * 校验组
     */
    var isDeviceOwner = false //APP是否是设备所有者
    var isProfileOwner = false //APP是否是工作资料所有者

    companion object {
        /**
         * Reading InstanceHolder.instance here creates the shared object, and runs init with it,
         * when the companion is first initialized.
         */
        private val instance: DeviceStateModel = InstanceHolder.instance

        @JvmStatic
        fun getInstance(): DeviceStateModel {
            return instance
        }

        /**
         * Refreshes fields in a fixed order inside one try; if any step throws, the fields set
         * before it keep their new values and later ones, including TimeMillis, keep their old
         * ones. The same shared instance is returned in every case.
         */
        fun refreshModelInfo(): DeviceStateModel {
            val instance = getInstance()
            try {
                // When privacy is not agreed and collect mode is 0, the early return leaves every
                // field as the last refresh set it, or at its default, and TimeMillis is not
                // renewed.
                val deviceActiveUtils = DeviceActiveUtils
                // 未同意隐私协议且无需采集时直接返回当前状态
                if (!deviceActiveUtils.isPrivacyAgree
                    && DeviceStateSettings.getCollectMode() == 0) {
                    return instance
                }

                instance.DeviceAppUUID = DeviceUtils.deviceAppUUID //设备App标识

                instance.BRAND = DeviceUtils.getBrand()
                instance.Model = DeviceUtils.getModel()
                instance.MarketingName = DeviceUtils.getMarketNameByManufacturer()
                instance.Sn = DeviceUtils.getDeviceId()
                instance.ImplVersion = Build.VERSION.RELEASE
                instance.OsVersion = DeviceUtils.getDisplayVersion()
                val context: Context = AppApplication.context
                instance.AppVersionName = PackageUtils.getInstance().getVersionName(context.packageName)
                instance.AppVersionCode = AppUtils.getAppVersionCode().toLong() //取互联网包版本号
                instance.Flavor = "cn"
                instance.UserId = LoginMgr.getInstance().loginUserModel?.userId ?: "" //登录人ID
                // A missing user info gives an empty string here.
                instance.UserName = LoginMgr.getInstance()?.userInfoModel?.displayUserId?.toString() ?: "" //登录人显示ID
                instance.RealName = LoginMgr.getInstance()?.userInfoModel?.name ?: "" //登录人真实姓名
                val isAgree = deviceActiveUtils.isPrivacyAgree //隐私协议确认
                instance.AgreementConfirm = isAgree
                // Each login-derived field falls back to empty or false when its model is null, so
                // a logged-out state clears them.
                instance.isLogin = LoginMgr.getInstance()?.loginUserModel?.isLogin ?: false

                // 屏幕状态
                val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
                pm?.let {
                    // With no PowerManager the let block is skipped and isScreenOn keeps its
                    // earlier value.
                    instance.isScreenOn = pm.isInteractive
                }

                // 电量
                val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
                instance.BatteryPower = bm?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: 0

                val permissionGuidance = PermissionGuidanceUtil.instance
                instance.AdbIsEnAble = permissionGuidance.adbIsEnAble() //ADB状态

                instance.PermAccessibility = PermissionBean.common_permission_isAccessibility.isOpenState(context)//无障碍
                instance.PermDeviceAdmin = PermissionBean.device_admin.isOpenState(context) // 系统管理器的设备管理权限

                instance.PermAutoStart = PermissionBean.auto_start.isOpenState(context) //系统权限-自动启动
                // isOpenState and isRealPerm are read separately for auto start, background popup
                // and recent-apps lock, so the two values in each pair can disagree.
                instance.PermAutoStartAutoClickGrant = PermissionBean.auto_start.isRealPerm(context) //自动启动是否真实授权
                instance.PermBackgroundPopup = PermissionBean.background_popup.isOpenState(context) //系统权限-后台弹出页面
                instance.PermBackgroundPopupAutoClickGrant = PermissionBean.background_popup.isRealPerm(context) //后台弹出页面是否真实授权

                // Only the install-permission check has its own try; a throw there leaves
                // PermInstall unchanged and the refresh goes on, while a throw from any other
                // check ends the refresh.
                try {
                    instance.PermInstall = PermissionBean.common_permission_install.isOpenState(context) //系统权限-安装应用
                } catch (e: Throwable) {
                }
                instance.PermPhone = PermissionBean.common_permission_phone.isOpenState(context) //系统权限-电话
                instance.PermIgnoreBatteryOpt = PermissionBean.ignore_battery_optimization.isOpenState(context) //系统功耗(电池)优化
                instance.PermNotificationUse = PermissionBean.notification_use_permission.isOpenState(context) //系统权限-通知栏
                instance.PermUsage = PermissionBean.usage_permission.isOpenState(context) //系统权限-查看使用情况访问权限
                instance.PermFloatView = PermissionBean.float_view_permission.isOpenState(context) //PopupWindow

                instance.PermRecentAppsLock = PermissionBean.recentapps_manager_lock.isOpenState(context) //多任务页面上拉应用锁定
                instance.PermRecentAppsLockAutoClickGrant = PermissionBean.recentapps_manager_lock.isRealPerm(context) //多任务页面上拉应用锁定是否真实授权

                instance.isDeviceOwner = DeviceOwnerUtils.isDeviceOwnerApp //APP是否是设备所有者
                instance.isProfileOwner = DeviceOwnerUtils.isProfileOwnerApp //APP是否是工作资料所有者
                instance.WriteSecureSettings = permissionGuidance.havePermission(Manifest.permission.WRITE_SECURE_SETTINGS) //WRITE_SECURE_SETTINGS权限状态
                instance.ManagerIsActivate = DeviceOwnerUtils.isPhoneManagerAdminActive //Manager是否已经激活DevicePolicyManager
                // Both Manager version fields are read for this fixed package name, not for the
                // running app.
                val managerPackageName = "com.briteto.manager"
                instance.ManagerVersionName = PackageUtils.getInstance().getVersionName(managerPackageName) //Manager App 版本号(getVersionName)
                instance.ManagerAppVersionCode = PackageUtils.getInstance().getVersionCode(managerPackageName) //Manager App 版本号
                instance.Oaid = OaidUtils.getOAIDPreference() //OAID
                instance.AndroidId = AndroidIdUtils.getAndroidID()
                // The referrers are copied from static fields on MainActivity, so they hold
                // whatever that class last stored.
                instance.InstallReferrer = MainActivity.installReferrer2 //安装来源
                instance.ResponseReferrer = MainActivity.responseReferrer2 //响应来源
                instance.TimeMillis = System.currentTimeMillis() //系统时间戳
            } catch (throwable: Throwable) {
                // Only the message is logged and nothing is rethrown, so callers cannot tell a
                // partial refresh from a full one.
                LogUtils.logInfo("DeviceStateModel", "getModelInfo throwable = $throwable")
            }
            return instance
        }
    }

    /**
     * Runs once, when the shared instance is built; it writes a new random UUID back to
     * DeviceUtils only when the stored one is empty, so later refreshes copy a stable id.
     */
    init {
        val deviceAppUuid = DeviceUtils.deviceAppUUID
        if (deviceAppUuid.isEmpty()) {
            DeviceUtils.deviceAppUUID = UUID.randomUUID().toString()
        }
    }

    /**
     * True when either ownership flag from the last refresh is set.
     */
    fun isDeviceOrProfileOwner(): Boolean {
        return this.isDeviceOwner || this.isProfileOwner
    }

    /**
     * Counts as offline only when the screen is on, the lock flag is false, and the last stamp is
     * more than 300,000 ms away in either direction. Example: screen on, unlocked and TimeMillis
     * still 0 gives a huge gap, so the result is true; with the screen off the result is false
     * however old the stamp is.
     */
    fun isOffLine(): Boolean {
        val offLine = (isScreenOn && !isSystemScreenLock)
                && abs((System.currentTimeMillis() - TimeMillis)) > 5 * 60 * 1000L // 5分钟
        return offLine
    }

    /**
     * Gson writes each backing field under its declared name, e.g. "BRAND" and "isLogin".
     */
    override fun toString(): String {
        return GsonUtil.toJson(this@DeviceStateModel)
    }

    /**
     * Nested object whose instance is created on first access; the companion reads it once and
     * keeps that reference.
     */
    object InstanceHolder {
        val instance = DeviceStateModel()
    }
}
