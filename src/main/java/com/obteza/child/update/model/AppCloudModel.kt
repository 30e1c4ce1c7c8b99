package com.obteza.child.update.model

/**
 * 云端下发的最新版本信息（/api/system/guard-version）
 */
class AppCloudModel {
    var versionCode: Int = 0
    var packageName: String = ""
    var downloadUrl: String = ""
    var isMustUpdate: Boolean = false // 强制更新
    var popupBox: Boolean = false // 自动检查时也弹窗

    // 各应用商店的链接与上架版本号
    var googlePlayUrl: String = ""
    var googlePlayVersion: Long = 0
    var huaweiUrl: String = ""
    var huaweiVersion: Long = 0
    var honorUrl: String = ""
    var honorVersion: Long = 0
    var xiaomiUrl: String = ""
    var xiaomiVersion: Long = 0
    var oppoUrl: String = ""
    var oppoVersion: Long = 0
    var vivoUrl: String = ""
    var vivoVersion: Long = 0
}
