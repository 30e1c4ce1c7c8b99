/*
 * Gson envelope wrapping one device data payload with timestamp, code and message.
 */
package com.obteza.child.me.model

import com.google.gson.annotations.SerializedName

class DeviceDataResponse {
    @SerializedName("Data") var data: DeviceDataPayload? = null
    @SerializedName("Timestamp") var timestamp: Long? = null
    /**
     * Stays -1 when the reply carries no Code key.
     */
    @SerializedName("Code") var code: Int = -1
    @SerializedName("Message") var message: String = ""
}
