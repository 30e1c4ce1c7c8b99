package com.obteza.child.login.model

class UserInfoModel {
    var id: String = ""                 //ID
    var name: String = ""               //姓名
    var avatar: String = ""             //头像
    var phoneNumber: String = ""        //电话号码
    var email: String = ""              //邮箱
    var sex: Int = 0                    //性别
    var unionId: String = ""            //微信UnionId
    var appleId: String = ""            //AppleId
    var source: String = ""             //来源
    var createTime: String = ""         //创建时间
    var createTimestamp: Long = 0       //创建时间戳
    var expiryTime: String = ""         //到期时间
    /**
     * Pairs with the formatted expiryTime string; update both together.
     */
    var expiryTimestamp: Long = 0       //到期时间戳
    var displayUserId: Int = 0          //UserID
    var available: Boolean = true       //是否可用
    var deviceType: Int = 0             //设备类型
    var brand: String = ""              //品牌
    var model: String = ""              //型号
    var sn: String = ""                 //序列号
    /**
     * Local update time in milliseconds, kept apart from the server timestamps above.
     */
    var localUpdateTimeMillis: Long = 0 //更新时间

    //是否可用
    fun isAvailable(): Boolean {
        // Returns available, which defaults to true, so a new model reads as usable.
        return available
    }
}
