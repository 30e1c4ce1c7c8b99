// Stand-in for JVerification one-tap sign-in (cn.jiguang.verifysdk, carrier service SDK): not rebuilt; one-tap
// sign-in always reports that it is not available. Only the members the app calls.
package cn.jiguang.verifysdk.api;

/** A named agreement link shown on the auth page. */
public class PrivacyBean {
    public final String name, url, separator;

    public PrivacyBean(String name, String url, String separator) { this.name = name; this.url = url; this.separator = separator; }
}
