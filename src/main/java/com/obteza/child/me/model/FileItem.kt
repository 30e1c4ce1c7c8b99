/*
 * File list entry carrying selection state and an optional skin name, with size and modification
 * time formatted for display.
 */
package com.obteza.child.me.model

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class FileItem(
    val file: File,
    val name: String,
    val size: Long,
    val lastModified: Long,
    var isSelected: Boolean = false,
    val skinName: String? = null
) {
    /**
     * Uses binary units and the default locale, so 1536 bytes gives "1.50KB" and 1048576 gives
     * "1.00MB".
     */
    val formattedSize: String
        get() = when {
            size < 1024 -> "${size}B"
            size < 1024 * 1024 -> String.format("%.2fKB", size / 1024.0)
            size < 1024 * 1024 * 1024 -> String.format("%.2fMB", size / (1024.0 * 1024.0))
            else -> String.format("%.2fGB", size / (1024.0 * 1024.0 * 1024.0))
        }

    /**
     * Reads lastModified as epoch milliseconds in the default time zone, building a new formatter
     * on each access.
     */
    val formattedTime: String get() {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return sdf.format(Date(lastModified))
    }
}
