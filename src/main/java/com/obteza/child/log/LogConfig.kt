/*
 * Holds shared logging limits, date formats and the cache path that package APKs are stored under;
 * the path is rebuilt from the application context on each read.
 */
package com.obteza.child.log

import com.obteza.child.AppApplication
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

object LogConfig {
    val maxFileCount = 8
    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes; saveFdLogSync stops appending once a file reaches
     * this size.
     */
    val maxFileSize = 200L * 1024 * 1024
    val shortDateTimeFormat = SimpleDateFormat("MM-dd HH:mm:ss", Locale.UK)
    val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.UK)
    val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.UK)
    val fullTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.UK)
    val fileStampFormat = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.UK)

    val cacheDirPath: String
        get() {
            val context = AppApplication.context
            return context.cacheDir.absolutePath + File.separator + "Package"
        }

    fun getPackageApkPath(packageName: String): String {
        // For package "a.b" this gives <cacheDir>/Package/a.b.apk.
        return String.format("%s/%s.apk", cacheDirPath, packageName)
    }

    /**
     * A longer name sorts before a shorter one. Names of equal length compare as 0.
     */
    val fileNameLengthComparator: Comparator<File> = Comparator { o1, o2 ->
        // 按照文件名的长度比较
        if (o1.name.length > o2.name.length) {
            -1
        } else if (o1.name.length < o2.name.length) {
            1
        } else {
            // Sorting with this comparator puts the longest names first, e.g. "b_10.log" before
            // "a_9.log".
            0
        }
    }
}
