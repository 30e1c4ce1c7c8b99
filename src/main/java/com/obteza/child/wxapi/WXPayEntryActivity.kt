package com.obteza.child.wxapi

import com.obteza.child.me.model.WxPayResultEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.greenrobot.eventbus.EventBus

/**
 * 微信支付回调页：把支付结果以 WxPayResultEvent 发给支付页后关闭
 */
class WXPayEntryActivity : WxCallbackActivity() {
    override fun onResp(resp: BaseResp?) {
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(WxPayResultEvent(resp.errCode, resp.errStr ?: ""))
        }
        finish()
    }
}
