/*
 * An hour bucket that can be used directly as a chart bar entry.
 */
package com.obteza.child.dashboard.model

import com.github.mikephil.charting.data.BarEntry

/**
 * The bar's x and y are copied from hour and totalDuration at construction, so reassigning
 * totalDuration later leaves the plotted value unchanged.
 */
class AppUseHourModel(val hour: Int = 0, var totalDuration: Long = 0L): BarEntry(hour.toFloat(),totalDuration.toFloat()) {
    var hourString: String = ""
    var startTimeMillis:Long = 0L
    var endTimeMillis:Long = 0L
    var realTotalDuration:Long = 0L
}
