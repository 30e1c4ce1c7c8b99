package com.drabelia.mkbase.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.widget.Toast
import java.io.File
import java.net.URL
import java.security.MessageDigest

object FileUtils {

    /** 删除文件夹及其中所有内容 */
    fun deleteFileDir(path: String) {
        File(path).deleteRecursively()
    }

    fun deleteFile(path: String) {
        File(path).takeIf { it.isFile }?.delete()
    }

    /** 文件内容的MD5（32位小写十六进制） */
    fun md5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var n: Int
            while (input.read(buffer).also { n = it } > 0) digest.update(buffer, 0, n)
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /** 保存图片到系统相册，name为空时以当前时间命名 */
    fun saveBitmap(bitmap: Bitmap, name: String): String? =
        MediaStore.Images.Media.insertImage(
            AppContextProvider.getAppContext().contentResolver, bitmap,
            name.ifEmpty { "IMG_${System.currentTimeMillis()}" }, null
        )

    /** 后台下载网络图片并保存到相册，showToast 时提示结果 */
    fun saveImage(activity: Activity, url: String, showToast: Boolean) {
        Thread {
            val saved = try {
                val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                bitmap != null && saveBitmap(bitmap, "") != null
            } catch (e: Throwable) {
                false
            }
            if (showToast) activity.runOnUiThread {
                Toast.makeText(activity, if (saved) "图片保存到相册成功。" else "图片保存失败", Toast.LENGTH_SHORT).show()
            }
        }.start()
    }
}
