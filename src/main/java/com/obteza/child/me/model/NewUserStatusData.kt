package com.obteza.child.me.model

/**
 * 新用户会员领取状态
 */
class NewUserStatusData {
    var claimed: Boolean = false
}

/**
 * 领取新用户会员的结果
 */
class ClaimNewUserMemberData
