/*
 * Draws the span in the paint's link color and turns the underline off, so linked text stays
 * colored but not underlined.
 */
package com.obteza.child.login.view

import android.text.TextPaint
import android.text.style.UnderlineSpan
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class NoUnderlineSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
