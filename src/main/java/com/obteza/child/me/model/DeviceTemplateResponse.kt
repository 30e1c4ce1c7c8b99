package com.obteza.child.me.model

/**
 * Template list envelope; property names map directly to JSON keys.
 */
class DeviceTemplateResponse {
    var Data: DeviceTemplatePayload? = null
    var Timestamp: Long? = null
    var Code: Int = -1
    var Message: String = ""
}
