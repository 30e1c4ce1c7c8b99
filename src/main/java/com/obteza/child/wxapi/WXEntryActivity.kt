package com.obteza.child.wxapi

import com.obteza.child.login.model.WxLoginResultEvent
import com.drabelia.mkbase.utils.GsonUtil
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.greenrobot.eventbus.EventBus

/**
 * 微信登录回调页：把授权结果（含 code）转成 JSON，以 WxLoginResultEvent 发给登录页后关闭
 */
class WXEntryActivity : WxCallbackActivity() {
    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp) {
            EventBus.getDefault().post(WxLoginResultEvent(GsonUtil.toJson(resp)))
        }
        finish()
    }
}
