// Stand-in for Aliyun push (com.alibaba.sdk.android.push, served only from the vendor's own repository): not rebuilt.
// It registers and hands back a device id but delivers nothing by itself; only the members the app calls.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public final class PushServiceFactory {
    private static Context appContext;

    /** register gives the device a random id once and keeps it in preferences; it answers on the main thread. */
    private static final CloudPushService SERVICE = new CloudPushService() {
        private SharedPreferences prefs() { return appContext == null ? null : appContext.getSharedPreferences("cloud_push_standin", Context.MODE_PRIVATE); }

        @Override public String getDeviceId() { return prefs() == null ? null : prefs().getString("deviceId", null); }

        @Override public void setLogLevel(int level) {}

        @Override public void register(Context context, CommonCallback callback) {
            if (appContext == null) init(context);
            String id = getDeviceId();
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs().edit().putString("deviceId", id).apply();
            }
            String done = id;
            if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(done));
        }
    };

    private PushServiceFactory() {}

    public static void init(Context context) { appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context; }

    public static CloudPushService getCloudPushService() { return SERVICE; }
}
