/*
 * Mutable chart state: a list of hour entries, which starts empty, plus two duration totals.
 */
package com.obteza.child.dashboard.model

class AppUseChartModel {
    var hourList = emptyList<AppUseHourModel>()
    var isCountChart = false
    var screenUseDuration: Long = 0
    var allAppUseDuration: Long = 0
}
