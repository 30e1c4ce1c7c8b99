package com.obteza.child.me.model

/**
 * Named device template whose data is kept as raw text.
 */
class DeviceTemplateItem {
    var id: String = ""
    var templateName: String = ""
    var templateData: String = ""
}
