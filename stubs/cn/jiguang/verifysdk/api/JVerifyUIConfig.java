// Stand-in for JVerification one-tap sign-in (cn.jiguang.verifysdk, carrier service SDK): not rebuilt; one-tap
// sign-in always reports that it is not available. Only the members the app calls.
package cn.jiguang.verifysdk.api;

import android.view.View;

/** The auth page's look; with no auth page here the settings are taken and dropped. */
public class JVerifyUIConfig {
    public static class Builder {
        public Builder setStatusBarColorWithNav(boolean value) { return this; }
        public Builder setNavColor(int value) { return this; }
        public Builder setNavText(String value) { return this; }
        public Builder setNavReturnBtnHidden(boolean value) { return this; }
        public Builder setLogoImgPath(String value) { return this; }
        public Builder setNumberColor(int value) { return this; }
        public Builder setLogBtnHeight(int value) { return this; }
        public Builder setUncheckedImgPath(String value) { return this; }
        public Builder setCheckedImgPath(String value) { return this; }
        public Builder setPrivacyNavColor(int value) { return this; }
        public Builder setPrivacyStatusBarColorWithNav(boolean value) { return this; }
        public Builder setPrivacyTextCenterGravity(boolean value) { return this; }
        public Builder setPrivacyCheckboxSize(int value) { return this; }
        public Builder enablePrivacyCheckDialog(boolean value) { return this; }
        public Builder setPrivacyCheckDialogTitleTextSize(int value) { return this; }
        public Builder setPrivacyCheckDialogBackgroundColor(int value) { return this; }
        public Builder setPrivacyCheckDialogOffsetY(int value) { return this; }
        public Builder setPrivacyCheckDialogHeight(int value) { return this; }
        public Builder setPrivacyCheckDialogContentTextPaddingT(int value) { return this; }
        public Builder setPrivacyCheckDialogContentTextSize(int value) { return this; }
        public Builder setPrivacyCheckDialogLogBtnHeight(int value) { return this; }
        public Builder setPrivacyCheckDialogLogBtnWidth(int value) { return this; }
        public Builder setPrivacyNameAndUrlBeanList(java.util.List<PrivacyBean> value) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return this; }
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) { return this; }
        public JVerifyUIConfig build() { return new JVerifyUIConfig(); }
    }
}
