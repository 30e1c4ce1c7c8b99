package com.obteza.child.me.model

/**
 * Fields default to "", so a missing field looks like an empty one.
 */
class IpInfoResponse {
    var Ip: String = ""
    var City: String = ""
    var Region: String = ""
    var Country: String = ""
    var Loc: String = ""
    var Org: String = ""
    var Timezone: String = ""
}
