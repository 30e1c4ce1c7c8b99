/*
 * Appends one entry plus a comma and the line separator to the day's log file from getLogFile,
 * skipping empty entries, full files and failed lookups.
 */
package com.obteza.child.log

import java.io.File
import java.io.FileWriter
import java.io.Writer

internal fun FdLogType.saveFdLogSync(stringInfo: String, dayString: String) {
    if (stringInfo.isEmpty()) {return}
    val file = try {
        // This return leaves the whole function, so a file at or above the size limit gets no
        // further entries.
        getLogFile(dayString).also {if (it.length() >= LogConfig.maxFileSize) {return}}
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        return
    }
    var fileWriter: FileWriter? = null
    try {
        fileWriter = FileWriter(file,true)
        fileWriter.append(stringInfo)
        fileWriter.append(",")
        fileWriter.write(System.getProperty("line.separator"))
        fileWriter.flush()
        fileWriter.close()
    } catch (throwable: Throwable) {
        if (fileWriter != null) {
            try {
                fileWriter.flush()
                fileWriter.close()
            } catch (_: Throwable) {
            }
        }
    }
}
