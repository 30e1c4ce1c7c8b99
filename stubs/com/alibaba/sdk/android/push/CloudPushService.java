// Stand-in for Aliyun push (com.alibaba.sdk.android.push, served only from the vendor's own repository): not rebuilt.
// It registers and hands back a device id but delivers nothing by itself; only the members the app calls.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    /** The id this device registered under, or null before register. */
    String getDeviceId();

    void setLogLevel(int level);

    void register(Context context, CommonCallback callback);
}
