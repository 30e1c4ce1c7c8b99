/*
 * Mutable banner record: strings default to empty, show defaults to true.
 */
package com.obteza.child.login.model

class Banner {
    var code: String = ""
    var name: String = ""
    var icon: String = ""
    var url: String = ""


    var show: Boolean = true

}
