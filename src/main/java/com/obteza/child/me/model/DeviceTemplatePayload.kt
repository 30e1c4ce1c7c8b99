package com.obteza.child.me.model

/**
 * Template page: total count plus items, empty list by default.
 */
class DeviceTemplatePayload {
    var Total: Int = 0
    var Items: List<DeviceTemplateItem> = emptyList()
}
