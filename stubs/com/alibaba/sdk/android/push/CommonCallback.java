// Stand-in for Aliyun push (com.alibaba.sdk.android.push, served only from the vendor's own repository): not rebuilt.
// It registers and hands back a device id but delivers nothing by itself; only the members the app calls.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
