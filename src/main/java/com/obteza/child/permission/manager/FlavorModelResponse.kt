/*
 * Holds a response's code, message, version code and two URL strings, kept by @Keep.
 */
package com.obteza.child.permission.manager

import androidx.annotation.Keep

@Keep
class FlavorModelResponse() {
    @JvmField
    var Code:Int=0
    @JvmField
    var Message:String="未正常进行解析,请联系管理员"
    var VersionCode:Long=0L
    var MdmUrl=""
    var MiMientActivationUrl=""
}
