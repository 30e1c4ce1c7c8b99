package com.obteza.child.me.model

/**
 * 下单结果：订单号，支付宝的 orderString，微信支付的 PayReq 参数
 */
class OrderData {
    var orderNo: String = ""
    var orderString: String = ""
    var partnerid: String = ""
    var prepayid: String = ""
    var packageValue: String = ""
    var noncestr: String = ""
    var timestamp: String = ""
    var sign: String = ""
}
