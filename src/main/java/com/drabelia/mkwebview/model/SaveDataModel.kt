package com.drabelia.mkwebview.model

/**
 * 网页 setLocalFile 传入的本地保存数据
 */
data class SaveDataModel(val key: String, val value: String)
