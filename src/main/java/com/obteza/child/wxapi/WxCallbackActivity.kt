package com.obteza.child.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.obteza.child.AppApplication
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信回调页的共同部分：把微信传来的 Intent 交给 wxApi，结果在子类的 onResp 里处理
 */
abstract class WxCallbackActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppApplication.wxApi?.handleIntent(intent, this) ?: finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        AppApplication.wxApi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {}
}
