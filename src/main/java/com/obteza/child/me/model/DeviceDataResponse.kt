package com.obteza.child.me.model

/**
 * Code stays -1 and Data null unless the response supplies them.
 */
class DeviceDataResponse {
    var Data: DeviceDataPayload? = null
    var Timestamp: Long? = null
    var Code: Int = -1
    var Message: String = ""
}
