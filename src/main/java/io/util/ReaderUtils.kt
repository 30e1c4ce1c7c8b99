/*
 * Copies a Reader into a Writer in chunks, counting the characters, or gathers its whole text into
 * a string; neither function closes a stream.
 */
package io.util

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

/**
 * 从reader读取内容到writer
 *
 * @param out 目标writer
 * @param bufferSize 中间缓冲区大小
 * @return 读取到的字符数量
 */
fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    var chars = read(buffer)
    // The loop ends only when read returns -1, and a zero-length read just repeats.
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = read(buffer)
    }
    return charsCopied
}

/**
 * 读取reader的内容到字符串中
 */
fun Reader.readText(): String {
    val buffer = StringWriter()
    copyTo(buffer)
    return buffer.toString()
}
