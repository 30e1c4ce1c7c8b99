package com.obteza.child.receivers

import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import com.obteza.child.permission.model.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * 设备管理器接收器：激活、取消激活或成为设备所有者时通知页面刷新设备管理器状态
 */
class AdminReceiver : DeviceAdminReceiver() {

    override fun onEnabled(context: Context, intent: Intent) {
        EventBus.getDefault().post(MessageEvent(MessageEvent.MSG_UPDATE_DeviceAdmin))
    }

    override fun onDisabled(context: Context, intent: Intent) {
        EventBus.getDefault().post(MessageEvent(MessageEvent.MSG_UPDATE_DeviceAdmin))
    }

    override fun onProfileProvisioningComplete(context: Context, intent: Intent) {
        EventBus.getDefault().post(MessageEvent(MessageEvent.MSG_UPDATE_DeviceAdmin))
    }
}
