package com.obteza.child.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.obteza.child.AppApplication
import com.obteza.child.login.model.WxLoginResultEvent
import com.drabelia.mkbase.utils.GsonUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * 微信登录回调页：把授权结果（含 code）转成 JSON，以 WxLoginResultEvent 发给登录页后关闭
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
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

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp) {
            EventBus.getDefault().post(WxLoginResultEvent(GsonUtil.toJson(resp)))
        }
        finish()
    }
}
