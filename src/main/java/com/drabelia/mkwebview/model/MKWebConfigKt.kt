/*
 * Fills URL templates with user and locale values. The placeholder replacement takes every value
 * from MkWebViewManager.callback. The region comes from the default locale, with a fallback to the
 * system configuration.
 */
@file:JvmName("MKWebConfigKt")

package com.drabelia.mkwebview.model

import android.content.res.Resources
import com.drabelia.mkwebview.MkWebViewManager
import java.util.Locale

/**
 * Uses the default locale's country when it is non-empty. Otherwise it reads the first system
 * locale, or the single legacy locale when that list is empty. The result can still be empty.
 */
fun getCountryCode(): String {
    var regionCode = Locale.getDefault().country
    if (regionCode.isNotEmpty()) {
        return regionCode
    }
    val systemLocales = Resources.getSystem().configuration.locales
    return if (systemLocales.isEmpty) {
        Resources.getSystem().configuration.locale.country
    } else {
        systemLocales[0].country
    }
}

/**
 * Replaces each placeholder in a fixed order and calls every callback getter even when its
 * placeholder is absent. A null token or user id becomes empty, and ${schoolid} is always removed.
 * For example, "p?t=${token}" with a null token becomes "p?t=".
 */
fun String.replaceUserParameter(): String {
    return this.replace("", "").run {
        replace("\${token}", MkWebViewManager.callback.userToken ?: "")
            .replace("\${userid}", MkWebViewManager.callback.userId ?: "").replace("\${schoolid}", "")
            .replace("\${language}", MkWebViewManager.callback.getLanguage())
            .replace("\${regionCode}", getCountryCode())
            .replace("\${username}", MkWebViewManager.callback.getUserName())
            .replace("\${realname}", MkWebViewManager.callback.getRealName())
            .replace("\${childrenUserId}", MkWebViewManager.callback.getChildrenUserId())
            .replace("\${date}", MkWebViewManager.callback.getDate()).replace(
                "\${expiryTimestamp}",
                MkWebViewManager.callback.getExpiryTimestamp().toString()
            )
            .replace("\${vipType}", MkWebViewManager.callback.getVipType())
    }
}
