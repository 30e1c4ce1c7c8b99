/*
 * Hosts an MKWebViewFragment, configured by an MKWebConfig sent as JSON in the intent extra
 * "config". The companion's open builds that config, stores the callback in a static field and
 * starts the activity. initData then decodes the config and applies the rotation choice from an
 * OrientationViewModel. It adds the fragment only if one of that class isn't already loaded. The
 * static callback is handed to the fragment and also receives forwarded activity results, and
 * finishing always reports RESULT_OK.
 */
package com.drabelia.mkwebview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import androidx.lifecycle.ViewModelProvider
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.utils.ActivityUtils
import com.drabelia.mkbase.utils.DeviceUtils
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkwebview.model.MKWebConfig
import com.drabelia.mkwebview.model.OrientationViewModel
import com.drabelia.mkwebview.model.replaceUserParameter

open class MKWebViewActivity(layoutId: Int = LayoutIds.activity_browser) : BaseActivity(layoutId) {
    /**
     * Starts as a fresh MKWebConfig and is replaced only when GsonUtil returns a non-null config
     * from the intent.
     */
    private var webConfig = MKWebConfig()
    /**
     * Comes from this activity's ViewModelProvider on first use, so it is scoped to the activity
     * and outlives configuration changes.
     */
    private val orientationViewModel: OrientationViewModel by lazy {
        createOrientationViewModel(this)
    }

    override fun initData() {
        ActivityUtils.setup(this)

        intent?.let {
            val config = GsonUtil.fromJson(it.getStringExtra("config"), MKWebConfig::class.java)
            if (config != null) {
                this.webConfig = config
            }
        }

        // Uses whatever static callback the last open or setBrowserCallBack call stored, which may
        // be null.
        val fragment = MKWebViewFragment.newInstance(this.webConfig, browserCallBack)

        // 应用横竖屏设置（支持的RequestedOrientation值: SCREEN_ORIENTATION_LANDSCAPE, SCREEN_ORIENTATION_PORTRAIT, SCREEN_ORIENTATION_SENSOR）
        if (this.orientationViewModel.supportRotation) {
            // 当前支持横竖屏时, 其它设成默认
            webConfig.supportRotation = true
            webConfig.landscape = false
            webConfig.portrait = false
        }
        // Flags are checked in order landscape, portrait, rotation. For example, landscape and
        // portrait both true gives LANDSCAPE, and all false gives LANDSCAPE on a tablet and
        // PORTRAIT otherwise.
        requestedOrientation = when {
            webConfig.landscape -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            webConfig.portrait -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            webConfig.supportRotation -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
            else -> {
                if (DeviceUtils.isTablet()) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }

        // After recreation a fragment of this class may already be loaded; then no second copy is
        // added and the new instance is unused.
        val controlFragment = findFragment(fragment.javaClass)
        if (controlFragment == null) {
            loadRootFragment(ViewIds.fragment_content, fragment)
        }
    }

    override fun onBackPressedSupport() {
        // Whatever the superclass back handling does, the whole activity is then closed.
        super.onBackPressedSupport()
        finish()
    }

    override fun finish() {
        // 结束时总是向上一级返回 RESULT_OK
        setResult(Activity.RESULT_OK, Intent())
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the shared static callback, if one is set.
        browserCallBack?.onActivityResult(requestCode, resultCode, data)
    }

    companion object{
        /**
         * Static, so every instance shares it and it outlives the activity; each open call
         * overwrites it, even with null.
         */
        private var browserCallBack: MkWebViewManager.MKBrowserCallBack? = null

        /**
         * configBlock runs first, and url applies only if the block left config.url empty. For
         * example, url "a" with a block setting "b" loads "b".
         */
        fun open(context: Context?, url: String = "", callBack: MkWebViewManager.MKBrowserCallBack? = null, configBlock: ((MKWebConfig) -> Unit)? = null) {
            val config = MKWebConfig().apply {
                configBlock?.invoke(this)
            }

            if (config.url.isEmpty()){
                config.url = url
            }
            if (config.replaceUserParameter) { // 替换URL中的用户参数
                config.url = config.url.replaceUserParameter()
            }

            val intent = Intent(context, MKWebViewActivity::class.java)
            intent.putExtra("config", GsonUtil.toJson(config))
            // NEW_TASK is needed when context is not an Activity; here it depends only on the
            // config flag.
            if (config.useNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // Stored before the start so initData can read it; a null context skips the start but
            // still replaces the callback.
            setBrowserCallBack(callBack)
            context?.startActivity(intent)
        }

        fun setBrowserCallBack(callBack: MkWebViewManager.MKBrowserCallBack?) {
            browserCallBack = callBack
        }

        @JvmStatic
        private fun createOrientationViewModel(activity: MKWebViewActivity): OrientationViewModel {
            return ViewModelProvider(activity)[OrientationViewModel::class.java]
        }
    }

}
