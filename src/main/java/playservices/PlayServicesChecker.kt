package playservices

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Google Play 服务可用性检查：返回 0（SUCCESS）表示可用，其它为 ConnectionResult 错误码
 */
class PlayServicesChecker private constructor() {
    companion object {
        private val instance = PlayServicesChecker()
        fun getInstance() = instance
    }

    fun checkAvailability(context: Context): Int = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
}
