/*
 * Holds one control tip; permissionName is optional and defaults to empty.
 */
package com.obteza.child.login.model

class ControlTipModel(
    var type: Int,
    var message: String,
    var icon: Int,
    var button: String,
    var permissionName: String = ""
)
