/*
 * Device data record: key, type label and nullable data text.
 */
package com.obteza.child.me.model

class DeviceDataPayload {
    var deviceKey: String = ""
    var type: String = ""
    var data: String? = ""
}
