/*
 * Receives callbacks from the Alibaba cloud push SDK by extending its MessageReceiver, and logs
 * each one at warning level under one fixed tag. Notification and data-message callbacks also copy
 * their extras into a mutable map tagged with the callback name, then ask the PushCommandManager
 * singleton for its push options. The opened, clicked, in-app and removed callbacks only log.
 */
package com.obteza.child.push

import android.content.Context
import android.util.Log

import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.drabelia.mkbase.utils.GsonUtil

class FdAppPushReceiver : MessageReceiver() {
    /**
     * Log tag shared by every callback in this receiver.
     */
    private val tag = "FdAppPushReceiver"

    /**
     * The extras map may be null here, so the safe calls below skip the copy and tagging when
     * nothing was sent.
     */
    override fun onNotification(context: Context?, title: String, summary: String, map: Map<String, String>?) {
        Log.w(
            tag, "Receive notification"
                    + ", title: " + title
                    + ", summary: " + summary
                    + ", extraMap: " + map
        )
        // The "fromTag" value names the callback the data came through, "onNotification" here and
        // "onMessage" for data messages.
        map?.toMutableMap()?.put("fromTag", "onNotification")
        PushCommandManager.INSTANCE.getPushOptions()
    }

    override fun onMessage(context: Context?, cPushMessage: CPushMessage) {
        Log.w(
            tag
            , "onMessage"
                    + ", messageId: " + cPushMessage.messageId
                    + ", title: " + cPushMessage.title
                    + ", content:" + cPushMessage.content
                    + ", traceInfo:" + cPushMessage.traceInfo
        )
        // Data messages carry their payload in content as a string, which GsonUtil.toMap turns
        // into a map before it is tagged.
        GsonUtil.toMap(cPushMessage.content).toMutableMap().put("fromTag", "onMessage")
        PushCommandManager.INSTANCE.getPushOptions()
    }

    /**
     * Unlike onNotification, the extras arrive here as one String rather than a map, so they are
     * logged as they are.
     */
    override fun onNotificationOpened(context: Context?, title: String, summary: String, extraMap: String) {
        Log.w(
            tag, "onNotificationOpened"
                    + ", title: " + title
                    + ", summary: " + summary
                    + ", extraMap:" + extraMap
        )
    }

    override fun onNotificationClickedWithNoAction(context: Context?, title: String, summary: String, extraMap: String) {
        Log.w(
            tag
            , "onNotificationClickedWithNoAction"
                    + ", title: " + title
                    + ", summary: " + summary
                    + ", extraMap:" + extraMap
        )
    }

    /**
     * The in-app variant also reports how the notification would open (openType, openActivity,
     * openUrl); all of it is logged and nothing else is done.
     */
    override fun onNotificationReceivedInApp(context: Context?, title: String, summary: String, extraMap: Map<String, String>, openType: Int, openActivity: String, openUrl: String) {
        Log.w(
            tag
            , "onNotificationReceivedInApp"
                    + ", title: " + title
                    + ", summary: " + summary
                    + ", extraMap:" + extraMap
                    + ", openType:" + openType
                    + ", openActivity:" + openActivity
                    + ", openUrl:" + openUrl
        )
    }

    override fun onNotificationRemoved(context: Context?, messageId: String?) {
        // messageId is nullable, and string concatenation prints it as "null" when it is absent.
        Log.w(tag, "onNotificationRemoved messageId =" + messageId)
    }
}
