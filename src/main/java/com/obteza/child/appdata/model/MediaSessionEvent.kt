package com.obteza.child.appdata.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 媒体会话事件记录
 */
@Entity(tableName = "mediasessionevent")
class MediaSessionEvent {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "Id")
    var id: Long = 0

    // 是否已上传
    @ColumnInfo(name = "upload")
    var upload: Boolean = false

    @ColumnInfo(name = "packageName")
    var packageName: String = ""

    @ColumnInfo(name = "packageLabel")
    var packageLabel: String = ""

    @ColumnInfo(name = "versionCode")
    var versionCode: Long = 0

    @ColumnInfo(name = "versionName")
    var versionName: String = ""

    // 事件类型
    @ColumnInfo(name = "eventType")
    var eventType: Int = 0

    // 前后台状态
    @ColumnInfo(name = "foregroundState")
    var foregroundState: Int = 0

    @ColumnInfo(name = "timeStamp")
    var timeStamp: Long = System.currentTimeMillis()
}
