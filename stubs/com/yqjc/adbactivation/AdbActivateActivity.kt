// Stand-in for com.yqjc.adbactivation.AdbActivateActivity (the maker's ADB activation screen, no artifact): a plain
// screen that says the tool is not part of this build.
package com.yqjc.adbactivation

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class AdbActivateActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "ADB激活"
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            text = "ADB激活工具不在此版本中"
        })
    }
}
