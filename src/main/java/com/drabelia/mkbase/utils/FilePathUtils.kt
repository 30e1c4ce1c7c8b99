package com.drabelia.mkbase.utils

import java.io.File

object FilePathUtils {

    fun isFileExists(path: String): Boolean = File(path).exists()

    /** 文件已存在返回true；不存在时创建上级目录和文件 */
    fun createOrExistsFile(path: String): Boolean {
        val file = File(path)
        if (file.exists()) return file.isFile
        file.parentFile?.mkdirs()
        return file.createNewFile()
    }
}
