package com.obteza.child.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.obteza.child.AppApplication
import com.obteza.child.me.model.WxPayResultEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * 微信支付回调页：把支付结果以 WxPayResultEvent 发给支付页后关闭
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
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
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(WxPayResultEvent(resp.errCode, resp.errStr ?: ""))
        }
        finish()
    }
}
