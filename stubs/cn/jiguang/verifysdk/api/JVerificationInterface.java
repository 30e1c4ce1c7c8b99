// Stand-in for JVerification one-tap sign-in (cn.jiguang.verifysdk, carrier service SDK): not rebuilt; one-tap
// sign-in always reports that it is not available. Only the members the app calls.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class JVerificationInterface {
    /** Any code but 6000 (token obtained) is a failure. */
    public static final int CODE_NOT_AVAILABLE = 2016;
    public static final String MESSAGE_NOT_AVAILABLE = "一键登录不可用";

    private JVerificationInterface() {}

    public static boolean isInitSuccess() { return false; }

    public static boolean checkVerifyEnable(Context context) { return false; }

    /** Answers later on the main thread, like the service would, with the not-available code. */
    public static void preLogin(boolean sync, Context context, int timeoutMs, PreLoginListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onResult(CODE_NOT_AVAILABLE, MESSAGE_NOT_AVAILABLE, null));
    }

    /** No auth page opens; the verify listener gets the not-available code (message in the content argument). */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onResult(CODE_NOT_AVAILABLE, MESSAGE_NOT_AVAILABLE, null, null));
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {}

    public static void dismissLoginAuthActivity() {}
}
