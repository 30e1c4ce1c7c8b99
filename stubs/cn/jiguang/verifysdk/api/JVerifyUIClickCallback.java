// Stand-in for JVerification one-tap sign-in (cn.jiguang.verifysdk, carrier service SDK): not rebuilt; one-tap
// sign-in always reports that it is not available. Only the members the app calls.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
