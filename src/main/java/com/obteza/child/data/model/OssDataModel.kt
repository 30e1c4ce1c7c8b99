/*
 * Room entity keyed by an object key that stores a string value in compressed form, together with
 * a version number. setDataValue compresses the text through CommonUtils and getDataValue
 * decompresses it, so callers work with plain text while the column holds bytes.
 */
package com.obteza.child.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.app.child.common.utils.CommonUtils

/**
 * OSS数据实体类
 */
@Entity(tableName = "ossdata")
class OssDataModel(objectKey: String) {

    /**
     * OSS对象键，作为主键
     */
    @PrimaryKey
    @ColumnInfo(name = "objectKey")
    var objectKey: String = objectKey

    /**
     * 压缩后的数据值
     */
    @ColumnInfo(name = "dataCompressValue")
    var dataCompressValue: ByteArray = ByteArray(0)

    /**
     * 数据版本号
     */
    @ColumnInfo(name = "dataVersion")
    var dataVersion: Long = 0

    /**
     * 获取解压缩后的数据值
     */
    @Ignore
    fun getDataValue(): String {
        return CommonUtils.decompress(dataCompressValue)
    }

    /**
     * 设置数据值，自动进行压缩
     */
    fun setDataValue(value: String) {
        dataCompressValue = CommonUtils.compress(value)
    }
}
