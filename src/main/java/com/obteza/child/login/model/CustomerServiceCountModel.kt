/*
 * Unread-count payload; fields default to an empty string or zero.
 */
package com.obteza.child.login.model

class CustomerServiceCountModel {
    var user_id: String = ""
    var unread_count: Int = 0
    var timestamp: Long = 0
}
