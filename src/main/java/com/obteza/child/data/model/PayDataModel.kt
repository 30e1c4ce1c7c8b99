/*
 * Room entity holding one payment record per string id, with user, time, amount, parties, status
 * and remarks as plain columns. functionRe turns the stored function code into a Chinese display
 * label.
 */
package com.obteza.child.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 支付数据实体类
 */
@Entity(tableName = "paydata")
class PayDataModel {
    /**
     * 主键ID（唯一标识）
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: String = ""

    /**
     * 附属用户ID
     */
    @ColumnInfo(name = "userId")
    var userId: String = ""

    /**
     * 时间戳（毫秒）
     */
    @ColumnInfo(name = "timeMillis")
    var timeMillis: Long = 0

    /**
     * 交易金额
     */
    @ColumnInfo(name = "amount")
    var amount: Float = 0f

    /**
     * 交易类型
     */
    @ColumnInfo(name = "transactionType")
    var transactionType: String = ""

    /**
     * 支付类型
     */
    @ColumnInfo(name = "payType")
    var payType: String = ""

    /**
     * Holds a code such as "AlipayTransfer" or "WeiXinRedEnvelope", which functionRe maps to a
     * label.
     */
    @ColumnInfo(name = "function")
    var function: String = ""

    /**
     * 收款人
     */
    @ColumnInfo(name = "payee")
    var payee: String = ""

    /**
     * 收款账号
     */
    @ColumnInfo(name = "payeeAccount")
    var payeeAccount: String = ""

    /**
     * 交易状态
     */
    @ColumnInfo(name = "status")
    var status: String = ""

    /**
     * 交易备注
     */
    @ColumnInfo(name = "remarks")
    var remarks: String = ""

    /**
     * A separate string column next to timeMillis. Nothing in this class derives it, so it keeps
     * its default unless the code that builds the record sets it.
     */
    @ColumnInfo(name = "timeDay")
    var timeDay: String = ""

    fun functionRe(): String {
        // Only the five listed codes get a label, and any other value gives "--".
        return when (function) {
            "AlipayTransfer" -> "支付宝转账"
            "AlipayPayment" -> "支付宝支付"
            "WeiXinPaymentPersonal" -> "微信付款"
            "WeiXinRedEnvelope" -> "微信红包"
            "WeiXinTransfer" -> "微信转账"
            else -> "--"
        }
    }
}
