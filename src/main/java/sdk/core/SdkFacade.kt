/*
 * Holds the host app's SdkCallback and exposes its values and actions through one object, along
 * with a signing helper built on them. init must run first: it stores the callback, sets up the
 * shared context provider and logger, and passes the callback's default-enabled choice to
 * SdkInitializer. Every getter and action after that forwards straight to the callback. Calling
 * any of them before init throws, because the lateinit callback is still unset.
 */
package sdk.core

import android.app.Activity
import android.app.Application
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.AppContextProvider
import com.drabelia.mkbase.utils.HashUtils
import setup.SdkInitializer

object SdkFacade {
    private lateinit var callback: SdkCallback
    /**
     * This only records that init was called; reset does not clear it.
     */
    private var initialized = false

    fun init(application: Application, callback: SdkCallback) {
        this.initialized = true
        this.callback = callback

        // Initialize shared components
        AppContextProvider.init(application)
        LogUtils.init(application)
        //外部默认设置
        SdkInitializer.setDefaultEnabled(callback.isEnabledByDefault())
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * These getters declare nullable results although the callback methods return non-null types.
     */
    fun getAppKey(): String? {
        return callback.getAppKey()
    }

    fun getChannelCode(): String? {
        return callback.getChannelCode()
    }

    fun getAppVersion(): String? {
        return callback.getAppVersion()
    }

    fun getAccountId(): String? {
        return callback.getAccountId()
    }

    fun getDeviceModel(): String? {
        return callback.getDeviceModel()
    }

    fun getStatusCode(): Int {
        return callback.getStatusCode()
    }

    fun isDebugMode(): Boolean {
        return callback.isDebugMode()
    }

    fun isLoggedIn(): Boolean {
        return callback.isLoggedIn()
    }


    fun getSessionKey(): String? {
        return callback.getSessionKey()
    }


    /**
     * The signature is the hash of the session key followed by time_model_sn_mac.
     */
    fun buildSign(
        model: String?,
        sn: String?,
        mac: String?,
        timeStamp: String?
    ): String {
        var newModel = model
        // Each null or empty field is replaced by a fixed placeholder word, so a missing value
        // still adds a field to the string.
        if ((newModel.isNullOrEmpty())) {
            newModel = "model"
        }
        var newSN = sn
        if ((newSN.isNullOrEmpty())) {
            newSN = "sn"
        }
        var newMAC = mac
        if ((newMAC.isNullOrEmpty())) {
            newMAC = "mac"
        }
        var newTime = timeStamp
        if ((newTime.isNullOrEmpty())) {
            newTime = "timeStamp"
        }
        // There is no separator between the session key and the time: key "k", time "123", model
        // null, sn "s1" and mac "m1" give "k123_model_s1_m1".
        val sb = StringBuilder().apply {
            append(getSessionKey())
            append(newTime).append("_")
            append(newModel).append("_")
            append(newSN).append("_")
            append(newMAC)
        }

        // If HashUtils returns null, the signature is an empty string.
        return "${
            HashUtils.hash(sb.toString()).orEmpty()
        }"
    }


    fun bindActivity(activity: Activity) {
        callback.bindActivity(activity)
    }


    fun storeCredential(statusCode: Int, token: String) {
        callback.storeCredential(statusCode, token)
    }

    fun reset() {
        callback.reset()
    }

    interface SdkCallback {
        fun getAppKey(): String

        fun getChannelCode(): String

        fun getAppVersion(): String

        fun getAccountId(): String

        fun getStatusCode(): Int

        fun getSessionKey(): String

        fun getDeviceModel(): String

        fun isLoggedIn(): Boolean

        fun isDebugMode(): Boolean

        /**
         * The parameter accepts null, but bindActivity always passes a non-null activity.
         */
        fun bindActivity(activity: Activity?)

        fun storeCredential(statusCode: Int, credential: String?)

        fun reset()

        /* Control whether the foreign side enables it by default. */
        fun isEnabledByDefault(): Boolean = false
    }
}
