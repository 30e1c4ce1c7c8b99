/*
 * Sets up Alibaba cloud push for the app and binds the resulting push device id to the logged-in
 * user on the server. One shared instance is held by InstanceHolder and exposed as INSTANCE.
 * initCloudPush initialises the SDK and registers the device, and its success callback calls
 * bindDevicePush(true). It then registers the vendor channels without waiting for that callback.
 * bindDevicePush keeps a registered flag across calls, so a bind the server accepted is not sent
 * again unless reset is asked for. createNotificationChannels stands apart. Each SDK or system
 * call sits in its own try block, so a failure is logged and the following steps still run.
 */
package com.obteza.child.push

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color

import com.obteza.child.AppApplication
import com.app.child.common.utils.DeviceUtils
import com.obteza.child.login.manager.LoginMgr
import com.alibaba.sdk.android.push.CloudPushService
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.HonorRegister
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.register.MiPushRegister
import com.alibaba.sdk.android.push.register.OppoRegister
import com.alibaba.sdk.android.push.register.VivoRegister
import com.drabelia.mkbase.http.Response
import com.drabelia.mkbase.logger.LogUtils

import api.ApiClient

import io.reactivex.android.schedulers.AndroidSchedulers

class PushCommandManager private constructor() {
    companion object {
        val INSTANCE: PushCommandManager = InstanceHolder.instance
    }

    /**
     * The constructor is private, so this holder's field is the only place an instance is made.
     */
    private object InstanceHolder {
        val instance: PushCommandManager = PushCommandManager()
    }

    interface PushOptions {
    }

    /**
     * Becomes true only when the bind request returns code 200, and goes back to false when
     * bindDevicePush is called with reset.
     */
    private var registered = false

    fun getPushOptions(): PushOptions? {
        return null
    }

    /**
     * Builds two groups, each with one channel. Each group is created before the channel that
     * names it, and every step is wrapped on its own so one failure does not stop the rest.
     */
    fun createNotificationChannels() {
        try {
            (AppApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
                val group = NotificationChannelGroup("dataGroup", "其他服务")
                createNotificationChannelGroup(group)
            }
        } catch (e: Throwable) {
            LogUtils.logWarn("FdAppPushCommandManager", "creat dataGroup NotificationChannelGroup throwable =" + e)
        }
        try {
            val manager = AppApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // 通知渠道的id
            val id = "data"
            // 用户可以看到的通知渠道的名字.
            val name = "其他服务通知"
            // 用户可以看到的通知渠道的描述
            val description = "其他服务"
            // Default importance with no sound, lights or vibration makes "data" a quiet channel,
            // in contrast to the high-importance "aliyun_push" channel below.
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(id, name, importance).also {
                it.description = description
                it.setSound(null, null)
                it.enableLights(false)
                it.enableVibration(false)
                it.group = "dataGroup"
            }
            // 最后在notificationmanager中创建该通知渠道
            manager.createNotificationChannel(mChannel)
            LogUtils.logWarn("FdAppPushCommandManager", "creat data NotificationChannel success")
        } catch (e: Throwable) {
            LogUtils.logWarn("FdAppPushCommandManager", "creat data NotificationChannel throwable =" + e)
        }
        try {
            (AppApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
                val group = NotificationChannelGroup("pushGroup", "通讯消息")
                createNotificationChannelGroup(group)
            }
        } catch (e: Throwable) {
            LogUtils.logWarn("FdAppPushCommandManager", "creat pushGroup NotificationChannelGroup throwable =" + e)
        }
        try {
            val manager = AppApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // 通知渠道的id
            val id = "aliyun_push"
            // 用户可以看到的通知渠道的名字.
            val name = "通讯消息通知"
            // 用户可以看到的通知渠道的描述
            val description = "通讯消息"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(id, name, importance).also {
                it.description = description
                // 配置通知渠道的属性
                it.enableLights(true)
                // 设置通知出现时的闪光灯(如果 android 设备支持的话)
                it.lightColor = Color.RED
                it.enableVibration(true)
                // Android reads this as alternating off and on durations in milliseconds, starting
                // with a 100 ms wait, then 200 on, 300 off and so on, 2800 ms in all.
                it.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                // Uses the "pushGroup" id created just above.
                it.setGroup("pushGroup")
            }
            // 最后在notificationmanager中创建该通知渠道
            manager.createNotificationChannel(mChannel)
            LogUtils.logWarn("FdAppPushCommandManager", "creat aliyun_push NotificationChannel success")
        } catch (e: Throwable) {
            LogUtils.logWarn("FdAppPushCommandManager", "creat aliyun_push NotificationChannel throwable =" + e)
        }
    }

    /**
     * Passing reset = true forces a new bind. With false, the method returns at once after an
     * earlier success. If there is no user id or push device id it returns without touching the
     * flag, so a later call can try again.
     */
    fun bindDevicePush(reset: Boolean) {
        if (reset) {
            registered = false
        }
        if (registered) {
            return
        }
        try {
            val pushService: CloudPushService = PushServiceFactory.getCloudPushService()
            val deviceId = pushService.deviceId
            val model = DeviceUtils.getModel()
            val sn = DeviceUtils.getDeviceId()
            val mac = DeviceUtils.getModel()
            // Milliseconds since the epoch, sent as the TimeStamp form field.
            val tm = System.currentTimeMillis()
            // Falls back to an empty id when nobody is logged in, which the check below then
            // rejects.
            val userId = LoginMgr.getInstance().loginUserModel?.userId ?: ""
            if(userId.isEmpty()) {
                return@bindDevicePush
            }
            if(deviceId.isNullOrEmpty()){
                return@bindDevicePush
            }
            // The token header is sent empty when there is no login model, and the request goes
            // out as a form post.
            ApiClient.postForm("/api/guards/guard-push-bind")
                .addHeader("token", LoginMgr.getInstance().loginUserModel?.token ?: "")
                .add("Model", model)
                .add("SN", sn)
                .add("MAC", mac)
                .add("GuardUserId", userId)
                .add("TimeStamp", tm.toString())
                .add("AliyunDeviceId", deviceId)
                .add("DeviceType", 0)
                .asObservable(Response::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only a response code of 200 marks the device as bound. Any other code, or a
                    // null body, leaves registered false.
                    if(it?.code == 200){
                        registered = true
                    }
                }, {
                    // A network or parse error is only logged, and registered is left as it was.
                    LogUtils.logWarn("FdAppPushCommandManager", "device-push-bind throwable =" + it)
                }).isDisposed
        } catch (e: Throwable) {
            LogUtils.logWarn("FdAppPushCommandManager", "devicePushBind throwable =" + e)
        }
    }

    fun initCloudPush(app: Context) {
        try {
            // init must run before getCloudPushService below. If it throws, the failure is logged
            // and the second block still tries to register.
            PushServiceFactory.init(app)
        } catch (e: Throwable) {
            LogUtils.logWarn("FdAppPushCommandManager", "PushServiceFactory init throwable = " + e.localizedMessage)
        }
        try {
            // 通过阿里云初始化EMAS推送SDK
            val pushService: CloudPushService = PushServiceFactory.getCloudPushService()
            pushService.setLogLevel(-1)
            // Registration completes asynchronously, so the callbacks below may run after
            // registerVendorChannels has returned.
            pushService.register(app, object : CommonCallback {
                // 成功回调
                override fun onSuccess(s: String?) {
                    LogUtils.logWarn("FdAppPushCommandManager", "initCloudChannel success deviceId = ${pushService.deviceId}")
                    // Rebinds with reset so the server gets the device id from this registration
                    // even if an earlier bind succeeded.
                    bindDevicePush(true)
                }

                // 失败回调
                override fun onFailed(errorCode: String, errorMessage: String) {
                    LogUtils.logWarn("FdAppPushCommandManager", "initCloudChannel failed -- errorcode:$errorCode -- errorMessage:$errorMessage")
                }
            })
            registerVendorChannels(app)
        } catch (e: Throwable) {
            LogUtils.logWarn("FdAppPushCommandManager", "initCloudChannel throwable =" + e)
        }
    }

    /**
     * Each vendor is tried on its own, so a missing SDK or a failing vendor does not stop the
     * others.
     */
    fun registerVendorChannels(app: Context?) {
        try {
            // Huawei and Honor need an Application. Any other Context throws ClassCastException
            // here, which is caught and logged.
            HuaWeiRegister.register(app as Application)
        } catch (e: Throwable) {
            LogUtils.logWarn("FdAppPushCommandManager", "HuaWeiRegister throwable =" + e)
        }
        try {
            HonorRegister.register(app as Application)
        } catch (e: Throwable) {
            LogUtils.logWarn("FdAppPushCommandManager", "HonorRegister throwable =" + e)
        }
        try {
            val appKey = "YOUR_OPPO_APP_KEY"
            val appSecret = "YOUR_OPPO_APP_SECRET"
            // Oppo and Vivo register asynchronously, so an exception here only covers starting the
            // call, not its outcome.
            OppoRegister.registerAsync(app, appKey, appSecret)
        } catch (e: Throwable) {
            LogUtils.logWarn("FdAppPushCommandManager", "OppoRegister throwable =" + e)
        }
        try {
            VivoRegister.registerAsync(app)
        } catch (e: Throwable) {
            LogUtils.logWarn("FdAppPushCommandManager", "VivoRegister throwable =" + e)
        }
        try {
            val miAppId = "YOUR_MI_APP_ID"
            val miAppKey = "YOUR_MI_APP_KEY"
            // Mi registration takes an app id and an app key, passed here as literal strings.
            MiPushRegister.register(app, miAppId, miAppKey)
        } catch (e: Throwable) {
            LogUtils.logWarn("FdAppPushCommandManager", "MiPushRegister throwable =" + e)
        }
    }
}
