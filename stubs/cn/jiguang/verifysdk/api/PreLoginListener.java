// Stand-in for JVerification one-tap sign-in (cn.jiguang.verifysdk, carrier service SDK): not rebuilt; one-tap
// sign-in always reports that it is not available. Only the members the app calls.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, JSONObject operatorReturn);
}
