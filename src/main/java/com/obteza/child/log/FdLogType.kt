package com.obteza.child.log

import com.obteza.child.AppApplication
import java.io.File

/**
 * 本地日志类型，每种日志一个目录，每天一个文件
 */
enum class FdLogType {
    DeviceLog,
    UseLog;

    /** 该类型日志所在目录 */
    fun diskPath(): String = AppApplication.context.filesDir.absolutePath + File.separator + name

    /** 指定日期（yyyyMMdd）的日志文件，目录不存在时先创建 */
    fun getLogFile(dayString: String): File = File(diskPath()).let { it.mkdirs(); File(it, "$dayString.log") }
}
