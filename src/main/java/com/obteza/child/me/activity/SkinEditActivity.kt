/*
 * Lets the user create or edit one lock-screen theme record: a name, three text lines, an image or
 * video background, optional music and a video-audio switch. On start it either inserts a blank
 * placeholder record (theme id 0) or loads an existing one by id, then binds it to the views.
 * Picked media is first copied into the cache directory and only shown in the preview. The record
 * and the permanent skin folder change only when saveToDatabase runs, which moves the copies into
 * files/skin under an md5-based name and updates the row. Preview saves silently before opening
 * the lock screen, and backing out of an unsaved auto-created record can delete it along with its
 * files.
 */
package com.obteza.child.me.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.provider.MediaStore
import android.text.InputFilter
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import app.viewbinding.ActivityBindingDelegate
import com.obteza.child.R
import com.obteza.child.appsetting.AppSetting
import com.obteza.child.databinding.ActivitySkinEditBinding
import com.obteza.child.home.activity.TaskLockActivity
import com.obteza.child.home.model.LockScreenTheme
import com.obteza.child.login.manager.AppDb
import com.bumptech.glide.Glide
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.utils.FileUtils
import io.util.getFileExtension
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SkinEditActivity : BaseActivity(R.layout.activity_skin_edit) {

    private val binding by ActivityBindingDelegate(ActivitySkinEditBinding::class.java, this)

    /**
     * 0 means no record yet; createAutoTheme replaces it with the inserted row id, and
     * previewTheme refuses to run while it is still 0.
     */
    private var themeId: Long = 0
    /**
     * The record being edited; saveToDatabase returns without doing anything while this is null,
     * for example before the load or insert coroutine has finished.
     */
    private var theme: LockScreenTheme? = null

    /**
     * saveToDatabase sets this back to null after moving the file, so onDestroy only deletes
     * copies that were never saved.
     */
    private var tempImageFile: File? = null  // 待保存的背景文件（图片或视频）
    private var musicUri: Uri? = null        // 音乐的原始 URI
    /**
     * Set only after a non-silent save succeeds; once true, handleBackPress closes the screen
     * without the discard dialog.
     */
    private var saved = false

    // 定义启动 Activity Result 的 Launcher
    private val imagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A result with no data Uri leaves all selection state unchanged.
                result.data?.data?.let { uri ->
                    // 1. 复制文件到临时目录（异步）
                    MainScope().launch {
                        try {
                            // The copy runs on the IO dispatcher; if it throws, none of the fields
                            // below change and the previous selection stays in place.
                            val tempFile = copyToTempFile(uri)
                            tempImageFile = tempFile  // 保存临时文件引用
                            backgroundUri = uri       // 记录原始 URI
                            // mediaType is what saveToDatabase later writes as backgroundType, so
                            // it is set together with tempImageFile.
                            mediaType = "image"
                            // 2. 直接更新 UI，不更新数据库
                            applyBackgroundMedia(uri, "image")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(this@SkinEditActivity, "文件读取失败: ${e.message}", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }

    /**
     * Same flow as the image picker, but it records mediaType "video", which also makes
     * updateMusicCardVisibility treat the background as a video.
     */
    private val videoPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let { uri ->

                    // 1. 复制文件到临时目录（异步）
                    MainScope().launch {
                        try {
                            val tempFile = copyToTempFile(uri)
                            tempImageFile = tempFile  // 保存临时文件引用
                            backgroundUri = uri       // 记录原始 URI
                            mediaType = "video"
                            // 2. 直接更新 UI，不更新数据库
                            applyBackgroundMedia(uri, "video")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(this@SkinEditActivity, "文件读取失败: ${e.message}", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }

    private val musicPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let { uri ->
                    MainScope().launch {
                        try {
                            // 验证文件类型是否为音频
                            val mimeType = contentResolver.getType(uri)
                            // getType can return null; the != true check treats null like a
                            // non-audio type and rejects it.
                            if (mimeType?.startsWith("audio/") != true) {
                                Toast.makeText(this@SkinEditActivity, "请选择音频文件", Toast.LENGTH_SHORT).show()
                                return@launch
                            }

                            // 复制文件到临时目录
                            val tempFile = copyToTempFile(uri)
                            // Music gets its own cached copy and field, so saveToDatabase can move
                            // it independently of the background.
                            tempMusicFile = tempFile  // 保存临时文件引用
                            musicUri = uri             // 记录原始 URI
                            showMusicSelected(uri)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(this@SkinEditActivity, "文件读取失败: ${e.message}", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }

    /**
     * Defaults to "image" and changes only when a new background is picked; the type of a loaded
     * record is read from theme instead.
     */
    private var mediaType: String = "image"
    /**
     * Non-null means a background was picked in this session; updateMusicCardVisibility falls back
     * to the stored record's type while this is null.
     */
    private var backgroundUri: Uri? = null  // 背景的原始 URI

    override fun setupPage() {
        // A missing extra yields 0, which selects the create path below; start() also passes 0 by
        // default.
        themeId = intent.getLongExtra("theme_id", 0)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }

        // Installed here, before the asynchronous load or insert calls setText on these fields.
        applyInputLengthFilters()
        bindClickListeners()

        // Both branches finish asynchronously, so theme is still null for a short time after
        // setupPage returns.
        if (themeId == 0L) {
            createAutoTheme()
        } else {
            loadThemeData()
        }
    }

    override fun onBackRequested() {
        handleBackPress()
    }

    /**
     * Looked up by id and nullable, so updateMusicCardVisibility does nothing if the layout has no
     * such view.
     */
    private val cardMusicView: View? by lazy { findViewById(R.id.card_music) }

    private fun bindClickListeners() {
        // 预览按钮
        binding.tvPreview.setOnClickListener {
            previewTheme()
        }

        // 选择图片
        binding.btnSelectImage.setOnClickListener {
            // The chosen image's Uri comes back through imagePickerLauncher.
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            imagePickerLauncher.launch(intent)
        }

        // 选择视频
        binding.btnSelectVideo.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "video/*"
            }
            videoPickerLauncher.launch(intent)
        }

        // 切换视频原声时更新音乐卡片显示状态
        binding.switchVideoAudio.setOnCheckedChangeListener { _, _ ->
            updateMusicCardVisibility()
        }

        // 选择音乐
        binding.btnSelectMusic.setOnClickListener {
            launchAudioPicker()
        }

        // 清空音乐
        binding.btnClearMusic.setOnClickListener {
            clearMusic()
        }

        // 保存
        binding.btnSave.setOnClickListener {
            saveTheme()
        }

        binding.goToDownload.setOnClickListener {
            // Opens an external stock-media website in a browser.
            openPexelsWebsite()
        }
    }

    private fun launchAudioPicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "audio/*"
        }
        musicPickerLauncher.launch(intent)
    }

    /**
     * Clears both the Uri and the cached copy and writes "未选择" into the label; saveToDatabase
     * depends on that exact label text, together with a null musicUri, to clear the stored music
     * path.
     */
    private fun clearMusic() {
        musicUri = null
        tempMusicFile?.delete()  // 删除临时文件
        tempMusicFile = null     // 清除引用
        binding.tvMusicName.text = "未选择"
        binding.btnClearMusic.visibility = View.GONE
    }

    private fun openPexelsWebsite() {
        try {
            // startActivity throws when no app can handle the Intent; that case is reported with a
            // toast instead.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.pexels.com/"))
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "无法打开浏览器", Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateMusicCardVisibility() {
        val useVideo = binding.switchVideoAudio.isChecked
        // The background counts as video when a video was picked this session, or when nothing was
        // picked and the stored record is a video. Example: stored type "video", then a new image
        // is picked, so mediaType is "image" and backgroundUri is non-null, giving false.
        val isVideoBackground = mediaType == "video" || (theme?.backgroundType == "video" && backgroundUri == null)
        // The music card is hidden only when the background is a video and its own audio is
        // switched on; in every other case music can still be chosen.
        cardMusicView?.visibility = if (isVideoBackground && useVideo) View.GONE else View.VISIBLE
    }

    private fun applyInputLengthFilters() {
        // One limit from app settings is shared by the three text fields; the name field gets no
        // length filter.
        val limit = AppSetting.LockScreenThemeTextLimit.value
        val filter = InputFilter.LengthFilter(limit)
        binding.etTopText.filters = arrayOf(filter)
        binding.etMiddleText.filters = arrayOf(filter)
        binding.etBottomText.filters = arrayOf(filter)
    }

    // 绑定字段到控件
    private fun bindThemeToViews(theme: LockScreenTheme) {
        binding.etName.setText(theme.name)
        binding.etTopText.setText(theme.topText)
        binding.etMiddleText.setText(theme.middleText)
        binding.etBottomText.setText(theme.bottomText)
        binding.switchVideoAudio.isChecked = theme.useVideoAudio

        // 绑定背景
        if (theme.backgroundPath.isNotEmpty()) {
            val file = File(theme.backgroundPath)
            if (file.exists()) {
                if (theme.backgroundType == "image") {
                    binding.ivBackgroundPreview.visibility = View.VISIBLE
                    binding.vvBackgroundPreview.visibility = View.GONE
                    binding.tvBackgroundHint.visibility = View.GONE
                    Glide.with(this).load(file).into(binding.ivBackgroundPreview)
                    binding.llVideoAudioSection.visibility = View.GONE
                } else if (theme.backgroundType == "video") {
                    binding.ivBackgroundPreview.visibility = View.GONE
                    binding.vvBackgroundPreview.visibility = View.VISIBLE
                    binding.tvBackgroundHint.visibility = View.GONE
                    // The listener is set before the path, so the preview loops muted from the
                    // moment it is prepared.
                    binding.vvBackgroundPreview.setOnPreparedListener { mp ->
                        mp.isLooping = true
                        mp.setVolume(0f, 0f)
                        mp.start()
                    }
                    binding.vvBackgroundPreview.setVideoPath(file.absolutePath)
                    // The video-audio switch section is shown only for video backgrounds.
                    binding.llVideoAudioSection.visibility = View.VISIBLE
                }
            }
        }

        // 绑定音乐名称
        if (theme.musicPath.isNotEmpty()) {
            val file = File(theme.musicPath)
            if (file.exists()) {
                // A stored track shows its md5-based file name, while a freshly picked track shows
                // a generic label from showMusicSelected.
                binding.tvMusicName.text = file.name
                binding.btnClearMusic.visibility = View.VISIBLE
            }
        }

        // Runs after backgroundType and the switch have been bound, because the visibility depends
        // on both.
        updateMusicCardVisibility()
    }

    // Public方法：新建自动创建
    fun createAutoTheme() {
        // Inserts a blank record at once, giving the editor a real id for preview; dirty marks the
        // record as created here so backing out can delete it.
        MainScope().launch {
            val newTheme = LockScreenTheme()
            newTheme.name = "新建中的皮肤"
            newTheme.topText = ""
            newTheme.middleText = ""
            newTheme.bottomText = ""
            newTheme.backgroundPath = ""
            newTheme.backgroundType = "image"
            newTheme.musicPath = ""
            newTheme.updateTime = System.currentTimeMillis()

            // The returned row id is copied into both themeId and the in-memory record, so later
            // update calls write to that row.
            val id = withContext(Dispatchers.IO) {
                AppDb.lockScreenThemeDao().insert(newTheme)
            }

            themeId = id
            dirty = true
            newTheme.id = id
            theme = newTheme

            // This placeholder name is the same string saveTheme rejects, so the user has to
            // rename the theme before a final save.
            binding.etName.setText("新建中的皮肤")
        }
    }


    /**
     * Names the copy temp_ plus the current millis plus an extension from resolveFileExtension,
     * with no dot when the extension is empty. use closes both streams even if copying fails, and
     * a null input stream becomes an exception that the picker callbacks catch.
     */
    private suspend fun copyToTempFile(uri: Uri): File = withContext(Dispatchers.IO) {
        val inputStream = contentResolver.openInputStream(uri)
            ?: throw IllegalArgumentException("Cannot open input stream")
        val extension = resolveFileExtension(uri)
        val tempFileName = if (extension.isNotEmpty()) "temp_${System.currentTimeMillis()}.$extension" else "temp_${System.currentTimeMillis()}"
        val tempFile = File(cacheDir, tempFileName)
        inputStream.use { input ->
            FileOutputStream(tempFile).use { output ->
                input.copyTo(output)
            }
        }
        tempFile
    }

    /**
     * Names the target after FileUtils.md5 of the file, so files with the same md5 value share one
     * path in files/skin. When that target already exists, the temp copy is deleted and the
     * existing file is reused.
     */
    private suspend fun moveFileWithMd5(tempFile: File): File = withContext(Dispatchers.IO) {
        val md5 = FileUtils.md5(tempFile)
        // The extension is read back from the temp file name that copyToTempFile built.
        val extension = tempFile.getFileExtension()
        val skinDir = File(filesDir, "skin")
        if (!skinDir.exists()) {
            skinDir.mkdirs()
        }
        val targetFileName = if (extension.isNotEmpty()) "$md5.$extension" else md5
        val targetFile = File(skinDir, targetFileName)
        if (targetFile.exists()) {
            // 删除临时文件，返回已存在的目标文件
            tempFile.delete()
            targetFile
        } else {
            tempFile.renameTo(targetFile)
            targetFile
        }
    }

    /** 删除皮肤文件；同一 md5 文件仍被其他皮肤使用时保留 */
    private fun deleteIfUnshared(path: String) {
        // Because files can be shared that way, a path is deleted only when no other record uses
        // it as background or music; the current themeId is excluded because its own record is
        // about to change.
        if (path.isNotEmpty() && AppDb.lockScreenThemeDao().getAll().none { it.id != themeId && (it.backgroundPath == path || it.musicPath == path) }) File(path).delete()
    }

    private fun loadThemeData() {
        // A missing record leaves theme null and the views unbound.
        if (themeId > 0) {
            MainScope().launch {
                val themeData = withContext(Dispatchers.IO) {
                    AppDb.lockScreenThemeDao().findById(themeId)
                }
                themeData?.let {
                    theme = it
                    bindThemeToViews(it)
                }
            }
        }
    }

    private fun showMusicSelected(uri: Uri) {
        // A fixed text is shown rather than a name taken from the Uri.
        binding.tvMusicName.text = "已选择音乐"
        binding.btnClearMusic.visibility = View.VISIBLE
    }

    private fun configureBackgroundVideo(mp: MediaPlayer) {
        mp.isLooping = true
        mp.setVolume(0f, 0f)
        mp.start()
    }

    // 根据文件URI确定扩展名
    private fun resolveFileExtension(uri: Uri): String {
        // Each media family has a fallback: an unknown image type gives jpg, video gives mp4 and
        // audio gives mp3, so "image/heic" becomes "jpg". A null or other type gives an empty
        // string, and the file then has no extension.
        val mimeType = contentResolver.getType(uri)
        return when {
            mimeType?.startsWith("image/") == true -> {
                when (mimeType) {
                    "image/png" -> "png"
                    "image/webp" -> "webp"
                    "image/gif" -> "gif"
                    else -> "jpg"
                }
            }
            mimeType?.startsWith("video/") == true -> {
                when (mimeType) {
                    "video/mp4" -> "mp4"
                    "video/3gpp" -> "3gp"
                    "video/avi" -> "avi"
                    "video/mkv" -> "mkv"
                    else -> "mp4"
                }
            }
            mimeType?.startsWith("audio/") == true -> {
                when (mimeType) {
                    "audio/mpeg" -> "mp3"
                    "audio/mp4" -> "m4a"
                    "audio/ogg" -> "ogg"
                    "audio/wav" -> "wav"
                    "audio/flac" -> "flac"
                    else -> "mp3"
                }
            }
            else -> ""
        }
    }

    private var tempMusicFile: File? = null  // 待保存的音频文件

    private fun previewTheme() {
        // 如果是新建模式（themeId == 0），无法预览
        if (themeId == 0L) {
            Toast.makeText(this, "无法预览", Toast.LENGTH_SHORT).show()
            return
        }

        // saveToDatabase(true) writes the changes without closing the screen; if it throws, the
        // preview is not opened and the error is toasted here, since silent mode shows nothing
        // itself.
        MainScope().launch {
            try {
                // 1. 自动保存当前修改
                saveToDatabase(true)

                // 2. 跳转 TaskLockActivity
                val intent = Intent(this@SkinEditActivity, TaskLockActivity::class.java)
                // The record just saved is identified by themeId, passed along with a preview
                // flag.
                intent.putExtra("preview_mode", true)
                intent.putExtra("theme_id", themeId)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this@SkinEditActivity, "保存失败，无法预览: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun saveTheme() {
        val name = binding.etName.text.toString().trim()
        if (name.isEmpty()) {
            Toast.makeText(this, "请输入皮肤名称", Toast.LENGTH_SHORT).show()
            return
        }

        // Blocks the final save while the auto-created placeholder name is unchanged.
        if (name == "新建中的皮肤") {
            Toast.makeText(this, "请修改皮肤名称", Toast.LENGTH_SHORT).show()
            return
        }

        MainScope().launch {
            try {
                saveToDatabase(false)
            } catch (e: Exception) {
                // saveToDatabase has already logged the error and shown a toast.
            }
        }
    }

    private suspend fun saveToDatabase(silent: Boolean) {
        try {
            // Returns without updating anything if the record has not been loaded or inserted yet.
            val currentTheme = theme ?: return

            // 1. 更新所有字段
            currentTheme.name = binding.etName.text.toString().trim()
            currentTheme.topText = binding.etTopText.text.toString().trim()
            currentTheme.middleText = binding.etMiddleText.text.toString().trim()
            currentTheme.bottomText = binding.etBottomText.text.toString().trim()
            currentTheme.updateTime = System.currentTimeMillis()
            currentTheme.useVideoAudio = binding.switchVideoAudio.isChecked

            // 2. 处理图片/视频文件
            if (tempImageFile != null) {
                // 删除旧文件（如果存在）
                deleteIfUnshared(currentTheme.backgroundPath)

                // 移动新文件到永久目录
                val newFile = moveFileWithMd5(tempImageFile!!)
                // The old background is handled before the move, and the record then points to the
                // new path; mediaType decides whether it is stored as image or video.
                currentTheme.backgroundPath = newFile.absolutePath
                currentTheme.backgroundType = mediaType  // "image" 或 "video"
                // Reset so that a second save, such as a preview followed by a save, does not try
                // to move the same file again.
                tempImageFile = null
            }

            // 3. 处理音频文件
            if (tempMusicFile != null) {
                // 删除旧文件（如果存在）
                deleteIfUnshared(currentTheme.musicPath)

                // 移动新文件到永久目录
                val newFile = moveFileWithMd5(tempMusicFile!!)
                currentTheme.musicPath = newFile.absolutePath
                tempMusicFile = null
            } else if (musicUri == null && binding.tvMusicName.text == "未选择") {
                // 用户清空了音乐
                if (currentTheme.musicPath.isNotEmpty()) {
                    // Reached only when no new track is pending and the label still reads "未选择",
                    // which happens after clearMusic; an untouched stored track shows its file
                    // name and is kept.
                    deleteIfUnshared(currentTheme.musicPath)
                    currentTheme.musicPath = ""
                }
            }

            // 4. 保存到数据库
            withContext(Dispatchers.IO) {
                // update writes the whole record back under the id set at insert or load time.
                AppDb.lockScreenThemeDao().update(currentTheme)
            }

            // 5. 显示成功提示
            if (!silent) {
                // Only a visible save marks saved, sets RESULT_OK and closes the screen; a silent
                // preview save leaves the editor open.
                withContext(Dispatchers.Main) {
                    saved = true
                    Toast.makeText(this@SkinEditActivity, "保存成功", Toast.LENGTH_SHORT).show()
                    setResult(RESULT_OK)
                    finish()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            if (!silent) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@SkinEditActivity, "保存失败: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
            // Rethrown so that previewTheme skips opening the preview; saveTheme catches it and
            // does nothing more.
            throw e  // 重新抛出异常供调用方处理
        }
    }

    override fun onPause() {
        super.onPause()
        // 暂停视频播放
        if (binding.vvBackgroundPreview.isPlaying) {
            // Stops the muted preview loop while another screen, such as the preview, is in front.
            binding.vvBackgroundPreview.pause()
        }
    }

    /**
     * Set only by createAutoTheme; for a loaded record it stays false, so back closes the screen
     * without asking.
     */
    private var dirty = false          // 是否为本页自动创建的皮肤记录

    /**
     * Shows the picked Uri directly, before anything is saved, using the same visibility rules as
     * bindThemeToViews.
     */
    private fun applyBackgroundMedia(uri: Uri, type: String) {
        binding.tvBackgroundHint.visibility = View.GONE

        if (type == "image") {
            binding.ivBackgroundPreview.visibility = View.VISIBLE
            binding.vvBackgroundPreview.visibility = View.GONE
            Glide.with(this).load(uri).into(binding.ivBackgroundPreview)
            binding.llVideoAudioSection.visibility = View.GONE
        } else if (type == "video") {
            binding.ivBackgroundPreview.visibility = View.GONE
            binding.vvBackgroundPreview.visibility = View.VISIBLE
            binding.vvBackgroundPreview.setOnPreparedListener { mp ->
                configureBackgroundVideo(mp)
            }
            binding.vvBackgroundPreview.setVideoURI(uri)
            binding.llVideoAudioSection.visibility = View.VISIBLE
        }

        updateMusicCardVisibility()
    }


    private fun confirmDiscardChanges() {
        // "保存" goes through saveTheme's name checks, so an empty or placeholder name keeps the
        // screen open; "不保存" deletes the auto-created record and closes; "取消" only dismisses the
        // dialog.
        val dialog = AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("是否保存当前修改？")
            .setPositiveButton("保存") { _, _ -> saveTheme() }
            .setNegativeButton("不保存") { _, _ ->
                // 删除自动创建的皮肤
                deleteAutoCreatedTheme()
                finish()
            }
            .setNeutralButton("取消", null)
            .create()
        dialog.show()
    }

    private fun handleBackPress() {
        // The dialog appears only for a record created on this screen that has not been saved yet;
        // every other case just finishes.
        if (!saved && dirty) {
            confirmDiscardChanges()
        } else {
            finish()
        }
    }

    private fun deleteAutoCreatedTheme() {
        if (themeId > 0) {
            // Runs on the IO dispatcher because deleteIfUnshared and delete both query the
            // database; the files are checked and removed before the row is deleted.
            MainScope().launch(Dispatchers.IO) {
                theme?.let {
                    // 删除关联文件
                    deleteIfUnshared(it.backgroundPath)
                    deleteIfUnshared(it.musicPath)
                    // 删除数据库记录
                    AppDb.lockScreenThemeDao().delete(it)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the video player, then deletes cached copies that never reached saveToDatabase;
        // saved ones were already set to null.
        binding.vvBackgroundPreview.stopPlayback()

        // 清理未保存的临时文件
        tempImageFile?.delete()
        tempMusicFile?.delete()
    }

    companion object {
        /**
         * The default themeId of 0 opens the editor in create mode.
         */
        fun start(context: Context, themeId: Long = 0) {
            val intent = Intent(context, SkinEditActivity::class.java)
            intent.putExtra("theme_id", themeId)
            context.startActivity(intent)
        }
    }
}
