// Stand-in for Aliyun push (com.alibaba.sdk.android.push, served only from the vendor's own repository): not rebuilt.
// It registers and hands back a device id but delivers nothing by itself; only the members the app calls.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's push receiver. Nothing sends it anything here; a broadcast (or a direct onReceive) with ACTION_MESSAGE
 * (extras messageId, title, content, traceInfo) or ACTION_NOTIFICATION (extras title, summary and a Bundle "extraMap")
 * hands a message to onMessage / onNotification.
 */
public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION = "com.alibaba.sdk.android.push.RECEIVE_NOTIFICATION";

    @Override public void onReceive(Context context, Intent intent) {
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            CPushMessage m = new CPushMessage();
            m.setMessageId(intent.getStringExtra("messageId"));
            m.setTitle(intent.getStringExtra("title"));
            m.setContent(intent.getStringExtra("content"));
            m.setTraceInfo(intent.getStringExtra("traceInfo"));
            onMessage(context, m);
        } else if (ACTION_NOTIFICATION.equals(intent.getAction())) {
            Map<String, String> extras = new HashMap<>();
            Bundle b = intent.getBundleExtra("extraMap");
            if (b != null) for (String k : b.keySet()) extras.put(k, String.valueOf(b.get(k)));
            onNotification(context, intent.getStringExtra("title"), intent.getStringExtra("summary"), extras);
        }
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {}

    protected void onMessage(Context context, CPushMessage message) {}

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {}

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {}

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {}

    protected void onNotificationRemoved(Context context, String messageId) {}
}
