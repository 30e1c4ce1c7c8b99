/*
 * A RelativeLayout subclass for the email-binding view that holds an optional countdown timer;
 * only its XML-style constructors are defined, so it cannot be built from a Context alone.
 */
package com.obteza.child.login.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class BindEmailView : RelativeLayout {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    /**
     * Starts null and nothing here assigns or cancels it, so callers must null-check it and stop
     * any timer they start.
     */
    var countDownTimer: CountDownTimer? = null

    companion object {
        private const val TAG = "BindEmailView"
    }

}
