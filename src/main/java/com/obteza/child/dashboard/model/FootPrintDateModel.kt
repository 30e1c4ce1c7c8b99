/*
 * Mutable holder for a time point, week text, a start and end range and a string, all starting at
 * zero or empty.
 */
package com.obteza.child.dashboard.model

class FootPrintDateModel {
    var timeMillis:Long = 0L
    var week = ""
    var EndTime: Long = 0
    var StartTime: Long = 0
    var dataString:String = ""
}
