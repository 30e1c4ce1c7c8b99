package com.obteza.child.me.model

/**
 * Save reply; untyped Data lets Gson produce generic maps or primitives.
 */
class DeviceTemplateSaveResponse {
    var Data: Any? = null
    var Timestamp: Long? = null
    var Code: Int = -1
    var Message: String = ""
}
