/*
 * Gson model for an IP lookup reply: address, location, organisation and timezone.
 */
package com.obteza.child.me.model

import com.google.gson.annotations.SerializedName

class IpInfoResponse {
    var Ip: String = ""
    var City: String = ""
    var Region: String = ""
    /**
     * Only country is annotated; the others rely on their capitalised names matching JSON keys.
     */
    @SerializedName("Country") var country: String = ""
    var Loc: String = ""
    var Org: String = ""
    var Timezone: String = ""
}
