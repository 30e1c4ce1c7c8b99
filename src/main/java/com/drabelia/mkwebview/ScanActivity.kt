/*
 * Extends CaptureActivity with a back button and an album picker that decodes a QR code from a
 * chosen image. A picked image is copied into a fixed cache file and parsed from that path. On
 * success the text goes back to the caller as the SCAN_RESULT extra with RESULT_OK, and the
 * activity finishes. Album results arrive through ActivityLauncher's result lambda, while
 * onActivityResult also handles request code 4097; both lead to decodeQrImage.
 */
package com.drabelia.mkwebview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import app.ui.getActivityThemeColor
import app.ui.setImmersiveStatusBar
import com.king.zxing.CaptureActivity
import com.king.zxing.util.CodeUtils
import com.drabelia.mkbase.launcher.ActivityLauncher
import com.drabelia.mkbase.logger.LogUtils
import com.app.child.common.utils.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class ScanActivity : CaptureActivity() {
    override fun getLayoutId(): Int {
        return LayoutIds.activity_scan
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if activity_scan lacks this view.
        findViewById<View>(ViewIds.iv_back)!!.setOnClickListener { finish() }

        // 相册按钮
        initAlbumButton()

        setImmersiveStatusBar(true, false, getActivityThemeColor(R.attr.mainViewBackground))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 4097 && data != null) {
            val uri = data.data ?: return
            decodeQrImage(uri)
        }
    }

    private fun initAlbumButton() {
        findViewById<View>(ViewIds.ivAlbum)!!.setOnClickListener { v: View? -> openAlbum() }
    }

    private fun openAlbum() {
        // The gallery URI and the MIME extra both limit the pick to images.
        val imageTypes = arrayOf("image/*")
        try {
            val intent = Intent(Intent.ACTION_PICK).apply {
                data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                putExtra(Intent.EXTRA_MIME_TYPES, imageTypes)
            }
            val chooser = Intent.createChooser(intent, "选择图片")

            // A cancelled pick or a result without a URI returns silently, with no toast.
            ActivityLauncher.init(this).startActivityForResult(chooser) { resultCode: Int, data: Intent? ->
                if (resultCode != RESULT_OK || data == null) return@startActivityForResult
                val uri = data.data ?: return@startActivityForResult
                decodeQrImage(uri)
            }
        } catch (e: Exception) {
            LogUtils.logError("ScanActivity", "openAlbum Exception = $e")
            ToastUtils.showToast("打开相册失败")
        }
    }

    private fun decodeQrImage(uri: Uri) {
        try {
            // A null stream from the resolver ends silently, without a toast.
            val inputStream: InputStream = contentResolver.openInputStream(uri) ?: return
            // Same name every time, so each decode overwrites the previous image; the file is not
            // deleted afterwards.
            val tempFile = File(cacheDir, "qr_temp.jpg")

            // use closes both streams even if copying throws.
            inputStream.use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output)
                }
            }

            // parseQRCode reads from a path, so the URI content was first copied to a real file.
            val result = CodeUtils.parseQRCode(tempFile.absolutePath)

            // Null or empty text counts as no code; the activity stays open for another try.
            if (result.isNullOrEmpty()) {
                ToastUtils.showToast("未识别到二维码")
                return
            }

            val intent = Intent().apply {
                putExtra("SCAN_RESULT", result)
            }

            // Callers read the decoded text from the SCAN_RESULT extra.
            setResult(RESULT_OK, intent)
            finish()

        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast("解析失败")
        }
    }

    companion object
}
