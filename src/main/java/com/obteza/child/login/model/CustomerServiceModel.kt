/*
 * Response wrapper whose data defaults to a fresh, empty unread-count object.
 */
package com.obteza.child.login.model

class CustomerServiceModel {
    var code: Int = 0
    var message: String = ""
    var timestamp: Long = 0
    var success: Boolean = true
    var data: CustomerServiceCountModel = CustomerServiceCountModel()
}
