package com.obteza.child.home.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * 锁屏皮肤实体类
 */
@Entity(tableName = "lock_screen_theme", indices = [Index(value = ["uuid"], unique = true)])
class LockScreenTheme {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0

    @ColumnInfo(name = "uuid")
    var uuid: String = UUID.randomUUID().toString()

    // 皮肤名称
    @ColumnInfo(name = "name")
    var name: String = ""

    // 背景类型："image" 或 "video"
    @ColumnInfo(name = "backgroundType")
    var backgroundType: String = "image"

    // 背景文件路径
    @ColumnInfo(name = "backgroundPath")
    var backgroundPath: String = ""

    // 背景音乐路径
    @ColumnInfo(name = "musicPath")
    var musicPath: String = ""

    // 上、中、下三行文字
    @ColumnInfo(name = "topText")
    var topText: String = ""

    @ColumnInfo(name = "middleText")
    var middleText: String = ""

    @ColumnInfo(name = "bottomText")
    var bottomText: String = ""

    // 视频背景是否播放视频自带声音
    @ColumnInfo(name = "useVideoAudio")
    var useVideoAudio: Boolean = false

    // 是否当前使用的皮肤
    @ColumnInfo(name = "isDefault")
    var isDefault: Boolean = false

    @ColumnInfo(name = "sortOrder", defaultValue = "0")
    var sortOrder: Int = 0

    @ColumnInfo(name = "createTime")
    var createTime: Long = System.currentTimeMillis()

    @ColumnInfo(name = "updateTime")
    var updateTime: Long = System.currentTimeMillis()
}
