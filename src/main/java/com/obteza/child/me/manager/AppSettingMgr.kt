/*
 * Works out which country and login flavor the app runs under, turns the stored language choice
 * into the active locale, and answers whether dark mode is on. loadCountry makes the choice in a
 * fixed order. A logged-in user keeps the stored flavor. Otherwise a "cn" region gives CN.
 * Otherwise an IP lookup runs in the background and updates country and loginFlavor when it
 * finishes. applyLocale writes the mapped locale into both the passed context and the application
 * resources. isChina and isDarkMode read the persisted settings.
 */
package com.obteza.child.me.manager

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import api.ApiClient
import com.obteza.child.AppApplication
import com.app.child.common.utils.DeviceUtils
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.me.model.IpInfoResponse
import com.obteza.child.permission.model.MessageEvent
import com.drabelia.mkbase.http.Response
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.AppUtils
import com.drabelia.mkbase.utils.PreferenceDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import rxhttp.toAwait
import sdk.core.SdkFacade
import java.util.Locale

class AppSettingMgr private constructor() {
    /**
     * Holds the only instance, because the constructor is private; the companion's instance reads
     * it from here.
     */
    object Holder { val instance = AppSettingMgr() }
    private val themeSettingStore = PreferenceDelegate("themeSetting", 0)
    private val languageSettingStore = PreferenceDelegate("languageSetting", "zh")
    private val loginFlavorStore= PreferenceDelegate("loginFLavor", "")
    /**
     * Kept only in memory, unlike loginFlavor. It stays empty until loadCountry or a finished IP
     * lookup assigns it.
     */
    var country = ""
    val languages: Array<Language> = Language.entries.toTypedArray()
    val countries: Array<Country> = Country.entries.toTypedArray()
    fun loadCountry() {
        val locale = Locale.getDefault()
        LogUtils.logInfo("AppSettingMgr", "语言和国家：locale language= ${locale.language},variant= ${locale.variant},country = ${locale.country}")
        val loginUserModel = LoginMgr.getInstance().loginUserModel
        if (loginUserModel != null && loginUserModel.isLoginUser()) {
            // An empty flavor is replaced by "cn" and written back, so later isChina checks see CN
            // for this user.
            if(loginFlavor.isEmpty()) loginFlavor = "cn"
            country = loginFlavor
            return
        }
        if (isCnLocale) {
            country = Country.CN.countryCode
            loginFlavor = country
            return
        }
        // Each call starts a new MainScope coroutine on IO and returns at once, so country may
        // still hold its old value right after loadCountry.
        MainScope().launch(Dispatchers.IO) {
            loadIpCountry()
        }
    }

    private suspend fun loadIpCountry() {
        try {
            val timeStamp = System.currentTimeMillis().toString()
            val model = DeviceUtils.getModel()
            // An empty device id is sent as "sn". The sign is built from the same four values that
            // are sent, so any change to a parameter must go to both places.
            val sn = DeviceUtils.getDeviceId().ifEmpty { "sn" }
            val mac = "mac"
            val key = SdkFacade.buildSign(model, sn, mac, timeStamp)
            val response = ApiClient.get("/api/systems/ip-info") // IpInfoResponse data
                .add("model", model)//手机型号
                .add("sn", sn)//设备序列号
                .add("mac", mac)//mac
                .add("timeStamp", timeStamp)
                .add("sign", key)
                .toAwait<Response<IpInfoResponse>>()
                .await()
            // Null data or a null country returns here, leaving country and loginFlavor untouched
            // and skipping the log.
            country = response.data?.country ?: return
            val oldLoginFlavor = loginFlavor
            // The event is posted only on a change: stored "cn" and response "us" posts it, while
            // a matching value posts nothing.
            if(oldLoginFlavor != country){
                loginFlavor = country
                EventBus.getDefault().post(MessageEvent("msg:update_country"))
            }
            LogUtils.logInfo("AppSettingMgr", "loadIpCountry response.country = ${country}, loginFLavor= $loginFlavor")
        }catch(throwable:Throwable){
            // Network or parsing failures are logged and swallowed, so country keeps whatever it
            // held before.
            LogUtils.logError("AppSettingMgr", "loadIpCountry Throwable = $throwable")
        }
    }

    fun applyLocale(context:Context, useSystemLanguage:Boolean) {
        val newLocale = when (languageSetting) {
            //语言做映射
            "zh" -> {
                Locale.SIMPLIFIED_CHINESE
            }
            "zh-rTW" -> {
                Locale.TAIWAN
            }
            "en"-> {
                Locale.US
            }
            else -> {
                // Any other non-empty setting, e.g. "ja", becomes Locale("ja"). An empty one uses
                // the system's first locale only when useSystemLanguage is true, else null.
                if(languageSetting.isNotEmpty()) Locale(languageSetting)
                else if(useSystemLanguage) {
                    Resources.getSystem().configuration.locales[0]
                }else null
            }
        }
        // With no locale chosen, the default locale and both configurations stay as they were.
        if(newLocale == null) return
        Locale.setDefault(newLocale)
        val config = context.resources.configuration
        config.setLocale(newLocale)
        config.setLocales(LocaleList(newLocale))
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
        // The application resources are updated as well, so strings loaded through the app context
        // match the passed context.
        val config2: Configuration = AppUtils.getApp().resources.configuration
        config2.setLocale(newLocale)
        config2.setLocales(LocaleList(newLocale))
        AppUtils.getApp().resources.updateConfiguration(config2, AppUtils.getApp().resources.displayMetrics)
    }

    fun reload() {
        // Reruns the whole decision, including a new IP lookup when neither the login nor the
        // region check returns early.
        loadCountry()
    }

    companion object {
        val instance: AppSettingMgr = Holder.instance
    }

    var loginFlavor by loginFlavorStore

    /**
     * 是否国内账号
     */
    val isChina : Boolean
        get() {
            // A non-empty flavor wins. Before any flavor is stored, this falls back to the region
            // check.
            return if(loginFlavor.isNotEmpty()) loginFlavor == Country.CN.countryCode
            else isCnLocale
        }
    val isCnLocale : Boolean get() = "cn" == RegionProvider.getRegion()
    var languageSetting by languageSettingStore

    var themeSetting by themeSettingStore

    /**
     * MODE_NIGHT_NO and MODE_NIGHT_YES force the answer. Any other stored value, including the
     * default 0, follows the system's night bit in uiMode.
     */
    fun isDarkMode(): Boolean {
        if (themeSetting == AppCompatDelegate.MODE_NIGHT_NO) return false
        if (themeSetting == AppCompatDelegate.MODE_NIGHT_YES) return true
        val appContext = AppApplication.Companion.getAppContext()
        return (appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}
