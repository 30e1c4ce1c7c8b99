package io.util

import java.io.ByteArrayOutputStream

/**
 * 提供内部buf的访问权
 */
internal class ExposedByteArrayStream(size: Int) : ByteArrayOutputStream(size){
    /**
     * 获取该流中保存的缓冲区
     */
    fun getBuffer(): ByteArray = buf
}
