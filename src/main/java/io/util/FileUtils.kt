package io.util

import java.io.File

/**
 * 获取文件的后缀名
 * @return 文件的后缀名, 如果没有后缀则返回空字符串
 */
fun File.getFileExtension(): String = name.substringAfterLast('.', "")
