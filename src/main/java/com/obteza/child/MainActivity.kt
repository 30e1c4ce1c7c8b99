package com.obteza.child

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obteza.child.databinding.ActivityMainBinding
import com.obteza.child.home.HomeActivity

/**
 * 启动页：进入首页后关闭自己
 */
class MainActivity : AppCompatActivity() {

    companion object referrerStore {
        /** 安装来源 */
        var installReferrer2: String = ""
        /** 响应来源 */
        var responseReferrer2: String = ""

        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityMainBinding.inflate(layoutInflater).root)
        HomeActivity.startHomeActivity(this)
        finish()
    }
}
