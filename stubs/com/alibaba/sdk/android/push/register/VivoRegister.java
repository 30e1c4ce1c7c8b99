// Stand-in for Aliyun push vendor channels (served only from the vendor's repository): not rebuilt; there is no
// vendor push channel in this build, so registering does nothing.
package com.alibaba.sdk.android.push.register;

public final class VivoRegister {
    private VivoRegister() {}

    public static void registerAsync(android.content.Context context) {}
}
