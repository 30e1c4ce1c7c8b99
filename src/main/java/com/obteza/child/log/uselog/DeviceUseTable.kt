package com.obteza.child.log.uselog

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 设备使用记录
 */
@Entity(tableName = "deviceuse")
class DeviceUseTable {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "Id")
    var id: Int = 0

    // 设备型号与序列号
    @ColumnInfo(name = "ModelAndSn")
    var modelAndSn: String = ""

    // 用户 ID
    @ColumnInfo(name = "UID")
    var UID: String = ""

    @ColumnInfo(name = "Level")
    var level: Int = 0

    // 日期（yyyy-MM-dd）
    @ColumnInfo(name = "Date")
    var date: String = ""

    @ColumnInfo(name = "TimeStamp")
    var timeStamp: Long = System.currentTimeMillis()

    // 使用类型，见 DeviceUseType
    @ColumnInfo(name = "UseType")
    var useType: String = ""

    @ColumnInfo(name = "Value")
    var value: String = ""

    @ColumnInfo(name = "Msg")
    var msg: String = ""
}
