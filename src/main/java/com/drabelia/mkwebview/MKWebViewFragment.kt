/*
 * Hosts a configurable web page inside a fragment by building an AgentWeb instance around a
 * FixedBridgeWebView. Page-side bridge handler names are routed to an optional MKBrowserCallBack,
 * and native events go back to the page through an MKBrowserListener whose methods call JS
 * handlers. initView reads an MKWebConfig from the "config" argument, sets up the title bar and
 * the tool button, and then calls initAgentWeb. initAgentWeb builds AgentWeb with custom client,
 * chrome, settings and permission hooks, and registers every handler and the JavascriptInterface.
 * webConfig is the state shared by nearly every callback, and the lateinit web fields exist only
 * after initView has run.
 */
package com.drabelia.mkwebview

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels

import app.ui.getFragmentDimensionPixelSize
import app.ui.parseColorString
import bean.MorePopBean
import com.briteto.permissionguidance.utils.PermissionUtils

import com.coorchice.library.SuperTextView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebViewClient
import com.just.agentweb.PermissionInterceptor
import com.just.agentweb.MiddlewareWebChromeBase
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.launcher.ActivityLauncher
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.AppContextProvider
import com.drabelia.mkbase.utils.AppUtils
import com.drabelia.mkbase.utils.DeviceUtils
import com.drabelia.mkbase.utils.FilePathUtils
import com.drabelia.mkbase.utils.FileUtils
import com.drabelia.mkbase.utils.FunctionSwitch
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.KeyValueStore
import com.drabelia.mkbase.utils.RegexUtils
import com.app.child.common.utils.ToastUtils
import com.drabelia.mkbase.view.ConfirmDialog
import com.drabelia.mkbase.view.PermissionTipView
import com.drabelia.mkwebview.model.MKWebConfig
import com.drabelia.mkwebview.model.OrientationViewModel
import com.drabelia.mkwebview.model.SaveDataModel
import com.drabelia.mkwebview.model.ShareModel
import com.drabelia.mkwebview.moreview.MorePopupView
import com.drabelia.mkwebview.view.AlertReqPermissionView
import com.drabelia.mkwebview.view.FixedBridgeWebView




import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Open so subclasses can override the permission interceptor, the web settings hook and the cache
 * paths. newInstance supplies the config through arguments and the callback through the
 * constructor; selections in the more-popup arrive in onItemSelected.
 */
open class MKWebViewFragment(
    layoutId: Int = R.layout.fragment_mkwebview,
    val browserCallBack: MkWebViewManager.MKBrowserCallBack? = null
) : BaseFragment(layoutId), MorePopupView.OnItemSelectListener {
    /**
     * Assigned twice during setup: first by bindAgentWebSupport while AgentWeb is being built,
     * then by the result of the builder chain in initAgentWeb.
     */
    lateinit var mAgentWeb: AgentWeb
    /**
     * Created in initAgentWeb before createWebViewClient is called, because that client's property
     * initializer reads this field to build its BridgeWebViewClient.
     */
    lateinit var mBridgeWebView: FixedBridgeWebView
    /**
     * Non-null only while a fullscreen custom view (such as web video) is attached to the decor
     * view; showCustomView refuses a second one while this is set.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Kept so onDestroyView can unregister the same listener instance that initAgentWeb registered
     * with the callback.
     */
    private var browserListener: MkWebViewManager.MKBrowserListener? = null
    /**
     * Activity-scoped, so the rotation choice made by the page is visible to the host activity and
     * to other fragments of the same activity.
     */
    private val orientationViewModel by activityViewModels<OrientationViewModel>()
    /**
     * Set by initAgentWeb; the chrome client forwards progress and file-chooser requests to it
     * when it is present.
     */
    private var mWebViewListener: WebViewListener? = null

    /**
     * Starts as a default config and is replaced in initView only when the "config" argument
     * parses to a non-null MKWebConfig.
     */
    private var webConfig = MKWebConfig()

    val config get() = webConfig

    fun extractHost(url: String?): String {
        val urlStr = url
        if (urlStr == null) return ""
        val list = RegexUtils.getMatches("(?<=://)([\\w-]+\\.)+[\\w-]+(?<=/?)", urlStr)
        return if (list.isNullOrEmpty()) "" else list[0].replace("/", "")
    }

    private fun extractScheme(url: String?): String {
        return url?.let { it.substringBefore(":") + "://" } ?: ""
    }

    var mTitleTextView: TextView? = null
        private set

    /**
     * The default hook logs every permission request and returns false for all of them; subclasses
     * override it to decide per url and permission.
     */
    open fun createPermissionInterceptor(): PermissionInterceptor = PermissionInterceptor { url, permissions, action ->
        Log.i(
            "MKWebViewFragment",
            "mPermissionInterceptor -- intercept -- permissions:${permissions.contentToString()} action:$action"
        )
        false
    }

    fun createWebViewClient(): WebViewClient = object : WebViewClient() {
        private var bridgeWebViewClient = BridgeWebViewClient(mBridgeWebView)

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            bridgeWebViewClient.onPageFinished(view, url)
            LogUtils.info("MKWebViewFragment", "WebViewClient -- onPageFinished -- url:$url")
            // History may have changed after each page load, so whether the close button is shown
            // is recomputed here.
            updateCloseButtonVisibility()
            // Checks the configured url, not the url that just finished. The script reads the
            // 'history' item from localStorage and passes it to AndroidInterface.sendData, which
            // only works because initAgentWeb registers AndroidBridge under that name.
            if (
                webConfig.url.contains("webapp.example/websites/guard/index.html#/")
            ) {
                view?.evaluateJavascript(
                    """
                    (function() {
                        var value = localStorage.getItem('history');
                        AndroidInterface.sendData(value);
                    })();
                """, null
                )
            }

        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.i("MKWebViewFragment", "WebViewClient -- onPageStarted -- url:$url")
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            Log.i(
                "MKWebViewFragment",
                "WebViewClient -- onReceivedError -- request:${request.url} error:${error.errorCode} ${error.description}"
            )
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            Log.i(
                "MKWebViewFragment",
                "WebViewClient -- onReceivedHttpError -- requesturl:${request.url} errorResponse:$errorResponse"
            )
            super.onReceivedHttpError(view, request, errorResponse)
        }

        // Routing order matters. Bridge messages first; then web, bridge-scheme and file urls go
        // to the default handling. Any other scheme is either blocked by config or handed to an
        // external app. Returning true means the WebView itself does not load the url.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            var url = request.url.toString()
            Log.i("MKWebViewFragment", "WebViewClient -- shouldOverrideUrlLoading -- url:$url")
            if (url.startsWith("yy://")) {
                try {
                    // Bridge payloads arrive percent-encoded; if decoding were to throw, the raw
                    // url is passed on unchanged.
                    url = URLDecoder.decode(url,"UTF-8")
                }catch (e:UnsupportedEncodingException){

                }

                return bridgeWebViewClient.shouldOverrideUrlLoading(view, url)
            }
            if (url.startsWith("http://")
                || url.startsWith("https://")
                || url.startsWith("wvjbscheme://")
                ||
                url.startsWith("file:///")
            ) {
                return super.shouldOverrideUrlLoading(view, request)
            }
            return if (webConfig.isForbiddenProtocol(extractScheme(url))) {
                ToastUtils.show("禁止打开此地址")
                true
            } else {
                // When no app can handle the url, for example when ActivityNotFoundException is
                // thrown, a toast includes the exception message, and the url is still reported as
                // handled.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    _mActivity.startActivity(intent)
                } catch (e: Exception) {
                    ToastUtils.show("不支持打开，请检查应用是否安装。${e.localizedMessage}")
                }
                true
            }
        }
    }

    /**
     * Connects WebView fullscreen requests, such as video fullscreen, to showCustomView and
     * exitFullscreen.
     */
    fun createUIControllerWebClient(): MiddlewareWebChromeBase = object : MiddlewareWebChromeBase() {
        override fun onHideCustomView() {
            exitFullscreen()
        }

        override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
            showCustomView(view, callback)
        }
    }

    /**
     * Runs when AgentWeb applies its settings. It appends a bracketed app block with the
     * productId, version name and version code to the existing user agent so pages can recognise
     * this app. It then lets configWebSettings adjust the same WebSettings object.
     */
    private fun createAgentWebClient(): com.just.agentweb.IAgentWebSettings = object : com.just.agentweb.AbsAgentWebSettings() {
        override fun toSetting(webView: WebView): com.just.agentweb.IAgentWebSettings {
            super.toSetting(webView)
            val settings = webSettings
            settings.userAgentString = settings.userAgentString + " SampleAPP(android,20260109," +
                config.productId + "," + AppUtils.getAppVersionName() + "," + AppUtils.getAppVersionCode() + ") "
            configWebSettings(webSettings)
            return this
        }

        override fun bindAgentWebSupport(agentWeb: AgentWeb) {
            // AgentWeb calls this during construction, so mAgentWeb is usable before the builder
            // chain in initAgentWeb returns.
            mAgentWeb = agentWeb
        }
    }

    /**
     * Override hook for subclasses; the default allows mixed http/https content in compatibility
     * mode, turns off password saving and enables DOM storage, then returns the same object it was
     * given.
     */
    open fun configWebSettings(webSettings: WebSettings): WebSettings {
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.savePassword = false
        webSettings.domStorageEnabled = true
        return webSettings
    }

    /**
     * Only the url is used. When supportDownload is on, the url is opened by whatever app handles
     * ACTION_VIEW; otherwise only a toast is shown.
     */
    private val mAgentWebDownloader = DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
        Log.i("MKWebViewFragment", "WebViewClient -- setDownloadListener -- url:$url")
        if (webConfig.supportDownload) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                _mActivity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.show("不支持下载")
            }
        } else {
            ToastUtils.show("禁止下载")
        }
    }

    private val mAgentWebWebviewChromeClient = object : com.just.agentweb.WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            mWebViewListener?.onProgressChanged2(view,newProgress)
            Log.i("Info", "onProgressChanged:")
            // Checking from the first progress update lets the close button appear during loading,
            // before onPageFinished fires.
            if (newProgress >= 1) {
                updateCloseButtonVisibility()
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A null page title falls back to the configured title; with showWebTitle off, the
            // configured title set in initView stays.
            if (webConfig.showWebTitle) {
                mTitleTextView?.text = title ?: webConfig.title
            }
        }

        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            Log.i("Info", "onJsAlert:$url")
            return super.onJsAlert(view, url, message, result)
        }

        // After initAgentWeb a listener is always present, so its return value is used. Returning
        // true tells the WebView that the listener will deliver the result through
        // filePathCallback later.
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            mWebViewListener?.let {
                return it.onShowFileChooser2(fileChooserParams.acceptTypes,filePathCallback)
            }
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }
    }

    fun setWebViewListener(webViewListener: WebViewListener) {
        mWebViewListener = webViewListener
    }

    fun acceptsType(acceptTypes: Array<String>, acceptType: String): Boolean {
        if (acceptTypes.isEmpty()) {
            return true
        }
        for (type in acceptTypes) {
            if (type == acceptType || type == "*/*" || type.isEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * Builds the web stack once per view. It creates the bridge WebView, wires AgentWeb, overrides
     * the file and content settings, registers the JS interface, handlers and listener, and
     * finally registers with the callback.
     */
    fun initAgentWeb(url: String) {
        // The layout must contain fl_content; the non-null assertion below throws if it is
        // missing.
        val flContent = findViewById<FrameLayout>(R.id.fl_content)
        mBridgeWebView = FixedBridgeWebView(context)
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                flContent!!, -1,
                FrameLayout.LayoutParams(-1, -1)
            )
            .useDefaultIndicator(-1, 3)
            .setWebViewClient(createWebViewClient())
            .useMiddlewareWebChrome(createUIControllerWebClient())
            .setPermissionInterceptor(createPermissionInterceptor())
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebChromeClient(mAgentWebWebviewChromeClient)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            .setAgentWebWebSettings(createAgentWebClient())
            .setWebView(mBridgeWebView)
            .createAgentWeb()
            .ready()
            .go(url)
        Log.i("MKWebViewFragment", "加载url = $url")
        mBridgeWebView.isLongClickable = true
        // A listener that returns true consumes the long press. The WebView's own long-press
        // behaviour therefore runs only when supportLongClick is true.
        mBridgeWebView.setOnLongClickListener {
            return@setOnLongClickListener !webConfig.supportLongClick
        }
        mAgentWeb.webCreator.webView.overScrollMode = View.OVER_SCROLL_NEVER
        // The host can switch hardware acceleration off per app; in that case the WebView renders
        // with a software layer.
        if (!MkWebViewManager.callback.isHardwareAccelerationEnabled())
            mAgentWeb.webCreator.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // These lines run after AgentWeb has applied its settings and createAgentWebClient has
        // run, so they take precedence. File-url pages cannot read other files or other origins,
        // while file and content access stay enabled.
        mAgentWeb.agentWebSettings.webSettings.allowFileAccessFromFileURLs = false
        mAgentWeb.agentWebSettings.webSettings.allowUniversalAccessFromFileURLs = false
        mAgentWeb.agentWebSettings.webSettings.allowContentAccess = true
        mAgentWeb.agentWebSettings.webSettings.allowFileAccess = true
        mAgentWeb.agentWebSettings.webSettings.useWideViewPort = true
        mAgentWeb.agentWebSettings.webSettings.loadWithOverviewMode = true
        mAgentWeb.agentWebSettings.webSettings.javaScriptEnabled = true
        mAgentWeb.agentWebSettings.webSettings.databaseEnabled = true
        mAgentWeb.agentWebSettings.webSettings.domStorageEnabled = true
        // The name "AndroidInterface" is the one the script injected in onPageFinished calls.
        mAgentWeb.webCreator.webView.addJavascriptInterface(
            AndroidBridge(
                browserCallBack,
                _mActivity
            ), "AndroidInterface"
        )
        mBridgeWebView.setDownloadListener(mAgentWebDownloader)
        // Returns false for every event, so touches reach the WebView's normal handling.
        mBridgeWebView.setOnTouchListener { _, _ -> false }
        // Replaces any listener that was set through setWebViewListener before initAgentWeb ran.
        // This one builds the camera/file chooser.
        setWebViewListener(object :WebViewListener{
            override fun onProgressChanged2(view: WebView?, newProgress: Int) {
                super.onProgressChanged2(view, newProgress)

            }

            override fun onShowFileChooser2(
                acceptTypes: Array<String>,
                valueCallback: ValueCallback<Array<Uri>>
            ): Boolean {
                // Without an attached context, the request is reported as handled and nothing else
                // happens.
                context?:return true
                // The tip stays visible while the camera permission request is pending; the grant
                // branch dismisses it first.
                PermissionTipView.show(
                    _mActivity,
                    "软件相机权限说明：",
                    "授权通过后，方便用户修改头像等服务"
                ) {}
                //这里要请求权限
                PermissionUtils.requestPermissionsWithCallbacks(_mActivity, true, {
                    PermissionTipView.dismiss()
                    try {
                        // Reading the cache path getters also creates the files if needed. The
                        // authority "<package>.fileprovider" must match a FileProvider declared by
                        // the app, and those paths must be exposed by it, or getUriForFile throws
                        // into the catch below.
                        val imageSourceFile = File(imageCachePath)
                        val videoSourceFile = File(videoCachePath)
                        val authority = "${context!!.packageName}.fileprovider"
                        val mImageSourceUri = FileProvider.getUriForFile(_mActivity, authority, imageSourceFile)
                        val mVedioSourceUri = FileProvider.getUriForFile(_mActivity, authority, videoSourceFile)

                        val intentList = ArrayList<Intent>()
                        // A capture intent is offered only when the accepted types allow that
                        // media. The output uri is attached only when a camera app resolves the
                        // intent, so the result can be read back from the cache file.
                        if (acceptsType(acceptTypes, "image/*")) {
                            val sourceIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            if (sourceIntent.resolveActivity(context!!.packageManager) != null) {
                                sourceIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageSourceUri)
                            }
                            intentList.add(sourceIntent)
                        }
                        if (acceptsType(acceptTypes, "video/*")) {
                            val sourceIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                            if (sourceIntent.resolveActivity(context!!.packageManager) != null) {
                                sourceIntent.putExtra(MediaStore.EXTRA_OUTPUT, mVedioSourceUri)
                            }
                            intentList.add(sourceIntent)
                        }
                        val takeFormFile = Intent(Intent.ACTION_GET_CONTENT)
                        takeFormFile.addCategory(Intent.CATEGORY_OPENABLE)
                        if (acceptTypes.isEmpty() || acceptTypes.size == 1 && acceptTypes[0].isEmpty()) {
                            takeFormFile.type = "*/*"
                        } else {
                            if (acceptTypes.size == 1) {
                                takeFormFile.type = acceptTypes[0]
                            } else {
                                takeFormFile.type = "*/*"
                                takeFormFile.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes)
                            }
                        }
                        intentList.add(takeFormFile)
                        val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.getMediaScannerUri())
                        if (acceptTypes.isEmpty() || acceptTypes.size == 1 && acceptTypes[0].isEmpty()) {
                            pickIntent.type = "*/*"
                        } else {
                            if (acceptTypes.size == 1) {
                                pickIntent.type = acceptTypes[0]
                            } else {
                                pickIntent.type = "*/*"
                                pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes)
                            }
                        }
                        intentList.add(pickIntent)
                        // The chooser wraps pickIntent, and intentList (which also contains
                        // pickIntent) is offered as additional initial entries beside it.
                        val targetIntent = Intent.createChooser(pickIntent, "选择文件")
                        targetIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
                        // A picker returns its uri in data. Camera apps that wrote to EXTRA_OUTPUT
                        // return no data, so the cache files decide instead. A cancelled or failed
                        // result delivers an empty array so the page can open the chooser again.
                        ActivityLauncher.withFragment(this@MKWebViewFragment).startIntentForResult(targetIntent) { resultCode, data ->
                        if (resultCode == Activity.RESULT_OK) {
                        if (data?.data != null) {
                                Log.v(
                                    "MKWebViewFragment",
                                    "MKWebViewFragment # result.getPath()=${data.data?.path}"
                                )

                            valueCallback.onReceiveValue(arrayOf(data.data!!))

                        } else {

                            // The image uri wins only if the image file has content and is at
                            // least as recent as the video file. For example, an empty image file
                            // means the video uri is returned.
                            if (imageSourceFile.length() > 0 && imageSourceFile.lastModified() >= videoSourceFile.lastModified()) {
                                Log.v(
                                    "MKWebViewFragment",
                                    "MKWebViewFragment # result.getPath()=${mImageSourceUri}"
                                )
                                valueCallback.onReceiveValue(arrayOf(mImageSourceUri))
                            } else {
                                Log.v(
                                    "MKWebViewFragment",
                                    "MKWebViewFragment # result.getPath()=${mVedioSourceUri}"
                                )
                                valueCallback.onReceiveValue(arrayOf(mVedioSourceUri))
                            }
                        }
                        } else {
                            valueCallback.onReceiveValue(arrayOf())
                        }

                    }
                } catch (e: Exception) {
                    valueCallback.onReceiveValue(arrayOf())
                    ToastUtils.show(e.localizedMessage)
                }

                }
                ,{
                    // Denial still has to complete the WebView callback; it is done on the main
                    // dispatcher with an empty array.
                    MainScope().launch(Dispatchers.Main) {
                        valueCallback.onReceiveValue(arrayOf())
                    }
                }
                , Manifest.permission.CAMERA
            )

        // Always reports the request as handled, so the WebView waits for valueCallback from one
        // of the branches above.
        return true
            }

        })
        // The handler names below are the contract with the page's JS. The response function may
        // be null when the page sends without expecting a reply, hence the null-safe calls.
        mBridgeWebView.run {
            registerHandler("back") { data, function ->
                exitPage()
            }
            // Accepts "supportRotation", "portrait" or "landscape"; any other value does nothing.
            // The portrait and landscape flags are only ever set to true here, and exitFullscreen
            // reads them, checking landscape first.
            registerHandler("orientation") { orientation, function ->
                when (orientation) {
                    "supportRotation" -> {
                        orientationViewModel.supportRotation = true
                        _mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    }
                    "portrait" -> {
                        webConfig.portrait = true
                        orientationViewModel.supportRotation = false
                        _mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    "landscape" -> {
                        webConfig.landscape = true
                        orientationViewModel.supportRotation = false
                        _mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                }
            }
            // Does nothing and sends no reply when the "camera" function switch is off. Otherwise
            // an explanation view is shown only if the permission is missing. After the grant, the
            // ScanActivity result's "SCAN_RESULT" extra, which may be null, is sent back to the
            // page.
            registerHandler("scan") { data, callBackFunction ->
                if (FunctionSwitch.isEnabled("camera")) {
                    if (!PermissionUtils.isGranted(
                            _mActivity,
                            Manifest.permission.CAMERA
                        )
                    ) {
                        AlertReqPermissionView.show(_mActivity)
                    }
                    PermissionUtils.requestPermissionsWithCallbacks(_mActivity, false, {
                        AlertReqPermissionView.dismiss()

                        ActivityLauncher.withActivity(_mActivity).startForResult(
                            ScanActivity::class.java
                        ) { resultCode, data -> // 在这里处理返回结果
                            callBackFunction.onCallBack(
                                data?.getStringExtra("SCAN_RESULT")
                            )
                        }
                    }, {
                        AlertReqPermissionView.dismiss()
                        ToastUtils.show("在设置中授予相机权限后，才能使用扫码功能")

                    }, Manifest.permission.CAMERA)
                }
            }
            // Expects JSON with a "url" field; an empty map only shows a toast. The page gets no
            // reply on any path.
            registerHandler("downLoadFile") { data, function ->
                val map = GsonUtil.toMap(data)
                if (map.isNotEmpty()) {
                    requestSaveImageFromUrl(map["url"] as String?)
                } else {
                    ToastUtils.show("保存图片数据异常")
                }
            }
            // Expects JSON with an "imageData" data-url string. Parse errors and empty maps are
            // reported back to the page as text instead of being thrown.
            registerHandler("saveImage") { data, function ->
                try {
                    val map = GsonUtil.toMap(data)
                    if (map.isNotEmpty()) {
                        requestSaveBase64Image(map["imageData"] as String?, function)
                    } else {
                        function?.onCallBack("图片数据错误。")
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    function?.onCallBack("数据处理失败:${e.localizedMessage}")
                }

            }
            // Passes the raw payload through, with null turned into "".
            registerHandler("pushFromJson") { data, function ->
                browserCallBack?.pushFromJson(_mActivity, data ?: "")
            }
            // Parses the payload as a SaveDataModel and stores its key/value pair; bad or missing
            // data is ignored, and no reply is sent.
            registerHandler("setLocalFile") { data, function ->
                val model = data?.let { GsonUtil.fromJson(it, SaveDataModel::class.java) }
                if (model != null) {
                    KeyValueStore.putValue(model.key, model.value)
                }
            }
            // The payload itself is the key; a key that was never stored yields "". Nothing is
            // sent when either the key or the reply function is null.
            registerHandler("getLocalFile") { data, function ->
                if (data != null && function != null) {
                    val localData = KeyValueStore.getValue(data, "")
                    function.onCallBack(localData)
                }
            }
            // Shares the ShareModel value as plain text with its title as the chooser title. If
            // starting the share throws, the value is copied to the clipboard instead and a toast
            // tells the user.
            registerHandler("sharedLinks") { data, function ->
                data?.let { GsonUtil.fromJson(it, ShareModel::class.java) }?.let {
                    try {

                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND//设置发送消息
                        intent.putExtra(Intent.EXTRA_TEXT, it.value) //附加数据
                        intent.type = "text/plain" //普通文本

                        // On the two brands matched here, a vendor chooser action is tried first,
                        // with the standard chooser as the fallback if it throws.
                        if (Build.BRAND.lowercase(Locale.getDefault()) == "huawei" || Build.BRAND.lowercase(Locale.getDefault()) == "honor") {
                            try {
                                val intent4 = Intent("com.huawei.intent.action.hwCHOOSER")
                                intent4.putExtra(Intent.EXTRA_INTENT, intent)
                                intent4.putExtra(Intent.EXTRA_TITLE, it.title)
                                startActivity(intent4)
                            } catch (e: Throwable) {
                                startActivity(Intent.createChooser(intent, it.title)) //选择分享
                            }
                        } else {
                            startActivity(Intent.createChooser(intent, it.title)) //选择分享
                        }
                    } catch (e: Throwable) {
                        val systemService = _mActivity.getSystemService(
                            Context.CLIPBOARD_SERVICE
                        ) as ClipboardManager
                        systemService.setText(it.value)
                        ToastUtils.show("打开失败,请已复制下载地址，请到浏览器粘贴打开")
                    }
                }
            }
            // The handlers from here on mostly delegate to browserCallBack, passing the activity,
            // the payload and the response function through unchanged. When there is no callback,
            // nothing runs and no reply is sent.
            registerHandler("AppShareMessage") { data, function ->
                browserCallBack?.onAppShareMessage(_mActivity, data, function)
            }
            registerHandler("checkUpdate") { data, function ->
                browserCallBack?.checkUpdate(_mActivity, data ?: "")
            }
            registerHandler("getDeviceInfo") { data, function ->
                if (function != null) {
                    browserCallBack?.getDeviceInfo(data ?: "", function)
                }
            }
            registerHandler("getAppInfo") { data, function ->
                if (function != null) {
                    browserCallBack?.getAppInfo(data ?: "", function)
                }
            }
            // Replies with the string "true" or "false"; a missing callback counts as "false".
            registerHandler("wechatLoginIn") { data, function ->
                if (function != null) {
                    function.onCallBack(
                        if (browserCallBack?.wechatLoginIn() == true) "true" else "false"
                    )
                }
            }
            // Launches this app's own launch intent if one exists, and replies "true" in either
            // case.
            registerHandler("startChild") { data, function ->
                _mActivity.packageManager.getLaunchIntentForPackage(_mActivity.packageName)?.let { startActivity(it) }
                function?.onCallBack("true")
            }
            // Replies with a JSON object holding only "deviceId", read from the manager's global
            // callback rather than from browserCallBack.
            registerHandler("getAliyunPushService") { data, function ->
                val map = linkedMapOf<String, Any?>(
                    "deviceId" to
                            MkWebViewManager.callback.deviceId
                )
                function?.onCallBack(
                    GsonUtil.toJson(map)
                )
            }
            // Replies "1" when the permission request succeeds and "0" when it fails, through the
            // two small helpers below.
            registerHandler("checkNotificetionPermission") { data, function ->
                PermissionUtils.requestPermissionsWithCallbacks(
                    _mActivity, true, {
                        notificationPermissionGranted(function)
                    }, {
                        notificationPermissionDenied(function)
                    }, "android.permission.NOTIFICATION_SERVICE"
                )
            }
            // The page receives a reply only when the callback returns a non-empty string; a null
            // or empty result leaves the page without a response.
            registerHandler("onLoginSuccess") { data, function ->
                val rsp = browserCallBack?.onLoginSuccess(data, _mActivity)
                if (!rsp.isNullOrEmpty()) {
                    function?.onCallBack(rsp)
                }
            }
            registerHandler("onLogout") { data, function ->
                val rsp = browserCallBack?.onLogout(data, _mActivity)
                if (!rsp.isNullOrEmpty()) {
                    function?.onCallBack(rsp)
                }
            }
            // These getters reply even when browserCallBack is null, in which case the value sent
            // is null.
            registerHandler("onGetLoginInfo") { data, function ->
                function?.onCallBack(
                    this@MKWebViewFragment.browserCallBack?.onGetLoginInfo()
                )
            }
            registerHandler("onGetUserInfo") { data, function ->
                function?.onCallBack(
                    this@MKWebViewFragment.browserCallBack?.onGetUserInfo()
                )
            }
            registerHandler("onGetBindInfo") { data, function ->
                function?.onCallBack(
                    this@MKWebViewFragment.browserCallBack?.onGetBindInfo()
                )
            }
            registerHandler("onUserInfoChange") { data, function ->
                function?.onCallBack(
                    browserCallBack?.onUserInfoChange(data)
                )
            }
            registerHandler("onBindChange") { data, function ->
                function?.onCallBack(
                    browserCallBack?.onBindChange(data)
                )
            }
            registerHandler("onSelectedBindChange") { data, function ->
                function?.onCallBack(
                    browserCallBack?.onSelectedBindChange(data)
                )
            }
            registerHandler("onCommand") { data, function ->
                browserCallBack?.onCommand(data, function)
            }
            registerHandler("onHubCommand") { data, function ->
                browserCallBack?.onHubCommand(data, function)
            }
            registerHandler("onSetSetting") { data, function ->
                browserCallBack?.onSetSetting(data, function)
            }
            // Replies with "" right after triggering the action, so the page is not left waiting
            // for a result that never comes.
            registerHandler("onPermissionSetting") { data, function ->
                browserCallBack?.onPermissionSetting()
                function?.onCallBack("")
            }
            registerHandler("openActivity") { data, function ->
                browserCallBack?.openActivity(_mActivity, data)
                function?.onCallBack("")
            }
            // Both the callback and the response function are needed; if only the function exists,
            // it receives an error message.
            registerHandler("updateUserConfig") { data, function ->
                if (null != browserCallBack && null != function) {
                    browserCallBack?.updateUserConfig(_mActivity, data, function)
                } else {
                    function?.onCallBack("应用异常请重启。")
                }
            }
            // An empty or null payload gets "" back without the callback being asked.
            registerHandler("onGetUserLocationInfo") { data, function ->
                if (!data.isNullOrEmpty()) {
                    function?.onCallBack(
                        browserCallBack?.onGetUserLocationInfo(data)
                    )
                } else {
                    function?.onCallBack("")
                }
            }
            registerHandler("onGetUserConfig") { data, function ->
                function?.onCallBack(
                    browserCallBack?.onGetUserConfig(data ?: "")
                )
            }
            registerHandler("onGetDeviceState") { data, function ->
                function?.onCallBack(
                    browserCallBack?.onGetDeviceState(data ?: "")
                )
            }
            registerHandler("onChangeNewVersion") { data, function ->
                function?.onCallBack(
                    browserCallBack?.onChangeNewVersion(_mActivity)
                )
            }
            registerHandler("onCheckSecurity") { data, function ->
                browserCallBack?.onCheckSecurity(_mActivity, data,function)

            }
            registerHandler("log") { data, function ->
                browserCallBack?.log(data ?: "")
            }
            registerHandler("uselog") { data, function ->
                browserCallBack?.uselog(data ?: "")
            }
            registerHandler("logEvent") { data, function ->
                browserCallBack?.logEvent(data ?: "")
            }
            registerHandler("onDataLoadFinish") { data, function ->
                browserCallBack?.onDataLoadFinish(_mActivity, data)
            }
            registerHandler("googlePayInApp") { data, function ->
                browserCallBack?.googlePayInApp(_mActivity, data ?: "", function)
            }
            registerHandler("getLocalPrice") { data, function ->
                browserCallBack?.getLocalPrice(_mActivity, data ?: "", function)
            }
            registerHandler("oneClickLogin") { data, function ->
                browserCallBack?.oneClickLogin(_mActivity, data)
            }
            registerHandler("openThirdApplication") { data, function ->
                browserCallBack?.openThirdApplication(_mActivity, data)
            }
            registerHandler("refreshDesktopComponentData") { data, function ->
                browserCallBack?.refreshDesktopComponentData(_mActivity, data, function)
            }
            registerHandler("openSupportChat") { data, function ->
                browserCallBack?.openSupportChat(_mActivity, data)
            }
            registerHandler("selectAppFile") { data, function ->
                browserCallBack?.selectAppFile(_mActivity, data, function)
            }
        }
        // Each method pushes one native event to a JS handler through callHandler with an empty
        // response callback, and any exception is printed and swallowed. Most handler names equal
        // the method names; onOAID and onWxResp use listenOAIDChange and listenWechatLogin
        // instead.
        val listener = object : MkWebViewManager.MKBrowserListener {
            override fun aliyunPushService(deviceId: String) {
                try {
                    mBridgeWebView.callHandler(
                        "aliyunPushService",
                        GsonUtil.toJson(linkedMapOf("deviceId" to deviceId))
                    ) {}
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            override fun aliyunReceiver(extraMap: Map<String, Any>) {
                try {
                    mBridgeWebView.callHandler(
                        "aliyunReceiver",
                        GsonUtil.toJson(extraMap)
                    ) {}
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            override fun onOAID(oadi: String) {
                try {
                    mBridgeWebView.callHandler("listenOAIDChange", oadi) {}
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            override fun onRefreshApplyApp(info: String) {
                try {
                    mBridgeWebView.callHandler("onRefreshApplyApp", info) {}
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            override fun onRefreshBindInfo(info: String) {
                try {
                    mBridgeWebView.callHandler("onRefreshBindInfo", info) {}
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            override fun onRefreshDeviceStateInfo(info: String) {
                try {
                    mBridgeWebView.callHandler("onRefreshDeviceStateInfo", info) {}
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            override fun onRefreshLoginInfo(info: String) {
                try {
                    mBridgeWebView.callHandler("onRefreshLoginInfo", info) {}
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            override fun onRefreshServiceUnreadInfo() {
                try {
                    mBridgeWebView.callHandler("onRefreshServiceUnreadInfo", "") {}
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            override fun onRefreshStrategyInfo(info: String) {
                try {
                    mBridgeWebView.callHandler("onRefreshStrategyInfo", info) {}
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            override fun onRefreshUserInfo(info: String) {
                try {
                    mBridgeWebView.callHandler("onRefreshUserInfo", info) {}
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            override fun onRefreshiOSMDMDeviceStateInfo(info: String) {
                try {
                    mBridgeWebView.callHandler("onRefreshiOSMDMDeviceStateInfo", info) {}
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            override fun onWxResp(string: String) {
                try {
                    mBridgeWebView.callHandler("listenWechatLogin", string) {}
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            override fun receiverCommand(info: String) {
                try {
                    mBridgeWebView.callHandler("receiverCommand", info) {}
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

        }
        // Stored so onDestroyView can pass the same instance to onRemoveListener.
        browserListener = listener
        // Registration is keyed by the configured url, which is the same value used later for
        // removal.
        browserCallBack?.onLoadListener(listener, webConfig.url)
        // For urls containing "#/interact", the page's "wakeUpAudioContext" handler is called
        // once, 3000 ms after setup. The delay runs off the main thread, and the switch back to
        // Main is needed because WebView calls must run on the UI thread.
        if (webConfig.url.contains("#/interact")) {
            MainScope().launch(Dispatchers.IO) {
                delay(3000)
                withContext(Dispatchers.Main) {
                    mBridgeWebView.run {
                        callHandler("wakeUpAudioContext", "") {}
                    }
                }
            }
        }
    }

    /**
     * Its method is called from page JS through addJavascriptInterface, which runs it on a
     * WebView-owned thread rather than the UI thread. It forwards a null payload as "".
     */
    class AndroidBridge(
        private val callBack: MkWebViewManager.MKBrowserCallBack?,
        private val activity: Activity
    ) {
        @JavascriptInterface
        fun sendData(data: String?) {
            callBack?.onOldLoginInfo(activity, data ?: "")
        }
    }

    /**
     * Tears down the AgentWeb web lifecycle before the view is released, then unregisters the
     * listener. Requires initAgentWeb to have run, since mAgentWeb is lateinit.
     */
    override fun onDestroyView() {
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroyView()
        browserListener?.let {
            browserCallBack?.onRemoveListener(it, webConfig.url)
        }
    }

    /**
     * Shows the close button only when back would move through web history; with backAlwaysClose
     * set it is always hidden.
     */
    fun updateCloseButtonVisibility() {

        findViewById<View>(R.id.iv_close)?.run {
            visibility =
                if (!webConfig.backAlwaysClose && mBridgeWebView.canGoBack())
                    View.VISIBLE else View.GONE
        }

    }

    /**
     * Tells the callback first, then pops this fragment if the back stack has entries, or finishes
     * the activity otherwise.
     */
    fun exitPage() {
        browserCallBack?.onBackFinish(_mActivity, webConfig.url)
        if (parentFragmentManager.backStackEntryCount > 0) {
            pop()
        } else {
            //释放当前页面
            _mActivity.finish()
        }
    }

    /**
     * Back press order: go back in web history if allowed, else ask for confirmation when
     * finishAlter is set, else leave at once. Returning true means the host never handles back
     * itself.
     */
    override fun onBackPressedSupport(): Boolean {
        if (!webConfig.backAlwaysClose && mBridgeWebView.canGoBack()) {
            mBridgeWebView.goBack()
        } else if (webConfig.finishAlter) {
            ConfirmDialog.show(context, "是否关闭页面") {
                exitPage()
            }
        } else {
            exitPage()
        }
        return true
    }

    /**
     * Accepts a fullscreen view only when none is showing and the view has no parent. It unlocks
     * orientation and covers the decor view, which is assumed to be a FrameLayout. Any other
     * request is answered by telling the WebView that the view is already hidden.
     */
    private fun showCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        if (customView == null && view.parent == null) {
            _mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            (_mActivity.window.decorView as FrameLayout).addView(
                view, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            customView = view
            customViewCallback = callback
            return
        }
        callback.onCustomViewHidden()
    }

    /**
     * Restores orientation by priority: landscape, then portrait, then supportRotation as sensor,
     * then portrait on phones and landscape on tablets. For example, a phone with all flags off
     * returns to portrait.
     */
    private fun exitFullscreen() {
        customView?.let {
            _mActivity.requestedOrientation =
                if (webConfig.landscape)
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else if (webConfig.portrait) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else if (webConfig.supportRotation) ActivityInfo.SCREEN_ORIENTATION_SENSOR
                else if (!DeviceUtils.isTablet()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            (_mActivity.window.decorView as FrameLayout).removeView(it)
            customView = null
        }
    }

    private fun onBackClick() {
        onBackPressedSupport()
    }

    private fun onCloseClick() {
        exitPage()
    }

    /**
     * The ids 1 to 9 must match the branches of onItemSelected. Items are kept only if webConfig
     * contains their id; then back and home (5, 7) need back history, and forward (6) needs
     * forward history. With hiddenWebViewToolTitle set, the caption is empty; otherwise it names
     * the current host.
     */
    private fun onMoreClick() {
        val array1 = arrayListOf(
            MorePopBean(51, "更多", "mkweb_icon_more"),
        )
        val morePopupItemData = arrayListOf(
            MorePopBean(1, "刷新", "mkweb_icon_refresh"),
            MorePopBean(2, "清空缓存刷新", "mkweb_icon_cleanrefresh"),
            MorePopBean(3, "复制链接", "mkweb_icon_copy"),
            MorePopBean(4, "在浏览器中打开", "mkweb_icon_browser"),
            MorePopBean(
                5, "返回上一网页", "mkweb_icon_back"
            ),
            MorePopBean(
                6, "显示下一网页", "mkweb_icon_forward"
            ),
            MorePopBean(7, "返回首页", "mkweb_icon_home"),
            MorePopBean(8, "关闭", "mkweb_icon_close_b"),
            MorePopBean(9, "打开Chrome调试功能", "mkweb_icon_chrome")
        )

        MorePopupView.show(
            context, this@MKWebViewFragment,
            if (webConfig.hiddenWebViewToolTitle) "" else "网页由 ${
                extractHost(
                    mBridgeWebView.url
                )
            } 提供", array1.filter {
                webConfig.containsIds(it.id)
            }.toMutableList(), morePopupItemData.filter {
                webConfig.containsIds(it.id)
            }.filter {
                when (it.id) {
                    5 -> {
                        mBridgeWebView.canGoBack()
                    }
                    6 -> {
                        mBridgeWebView.canGoForward()
                    }
                    7 -> {
                        mBridgeWebView.canGoBack()
                    }
                    else -> true
                }
            }.toMutableList()
        )
    }

    /**
     * Order matters: the config must be loaded before the nav bar and tool button read it, and
     * initAgentWeb runs last with the configured url.
     */
    override fun initView() {
        // the policy is built before detectFileUriExposure() is set, so file URI exposure is not detected
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
        // Missing or unparsable arguments leave the default config in place.
        arguments?.let {
            GsonUtil.fromJson(it.getString("config"), MKWebConfig::class.java)
        }?.let {
            webConfig = it
        }
        //判断是否展示悬浮工具按钮
        val rightTitle = findViewById<SuperTextView>(R.id.tv_right_title)
        val navView = findViewById<ViewGroup>(R.id.common_title)
        navView?.run {
            visibility = if (webConfig.showNav) View.VISIBLE else View.GONE
        }
        rightTitle?.run {
            visibility = if (webConfig.showWebViewTool) View.VISIBLE else View.GONE
        }
        //处理导航栏
        val tv = findViewById<TextView>(R.id.tv_common_title)
        mTitleTextView = tv
        tv?.text = webConfig.title
        findViewById<View>(R.id.iv_back)?.setOnClickListener {
            onBackClick()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            onCloseClick()
        }
        rightTitle?.setOnClickListener {
            onMoreClick()
        }
        // Two styles: inside the nav bar the button is flat white text matched to the bar's
        // height; without the nav bar it is an outlined, translucent button that can be dragged,
        // with a slop of a quarter of dp_18.
        if (webConfig.showWebViewTool) {
            if (webConfig.showNav) {
                rightTitle?.run {
                    setTextColor(Color.WHITE)
                    setStrokeColor(0)
                    setStrokeWidth(0f)
                    setSolid(0)
                    setCorner(0f)
                    setOnTouchListener(null)
                    navView?.let {
                        // Posted because the nav bar has no height until layout has run.
                        it.post {
                            fitViewHeight(rightTitle, it)
                        }
                    }
                }
            } else {
                rightTitle?.run {
                    setTextColor(parseColorString("#777777"))
                    setStrokeColor(parseColorString("#DDDDDD"))
                    setStrokeWidth(
                        getFragmentDimensionPixelSize(R.dimen.dp_1).toFloat()
                    )
                    setSolid(parseColorString("#AFFFFFFF"))
                    setCorner(
                        getFragmentDimensionPixelSize(R.dimen.dp_5).toFloat()
                    )
                    setOnTouchListener(
                        DraggableTouchListener(
                            rightTitle, getFragmentDimensionPixelSize(R.dimen.dp_18) / 4
                        )
                    )
                }
            }
        }
        initAgentWeb(webConfig.url)

    }

    private fun fitViewHeight(self: View, parent: ViewGroup) {
        self.updateLayoutParams {
            height = parent.height
        }
    }

    /**
     * Each read creates the file if needed and returns the same fixed name in filesDirPath, so
     * every new capture overwrites the previous one; subclasses can move the location.
     */
    open val imageCachePath: String
        get() {
            val path = filesDirPath + "/webview_image.jpg"
            FilePathUtils.createOrExistsFile(path)
            return path
        }
    open val videoCachePath: String
        get() {
            val path = filesDirPath + "/webview_video.mp4"
            FilePathUtils.createOrExistsFile(path)
            return path
        }
    open val filesDirPath: String get() = AppContextProvider.getContext().filesDir.absolutePath

    /**
     * Empty data is rejected with a message. Otherwise the storage permission decides between
     * saving the image and sending a denial message.
     */
    fun requestSaveBase64Image(data: String?, function: CallBackFunction?) {
        if (!data.isNullOrEmpty()) {

            PermissionUtils.requestPermissionsWithCallbacks(
                _mActivity, true, {
                    saveBase64ImageToAlbum(data, function)
                }, {

                    storagePermissionDenied(function)
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            function?.onCallBack("图片为空。")
        }
    }

    /**
     * The url is not checked here, and a denied permission produces no message and no reply to the
     * page.
     */
    fun requestSaveImageFromUrl(data: String?) {
        PermissionUtils.requestPermissionsWithCallbacks(
            _mActivity, true, {
                saveImageFromUrl(data, this)
            }, {
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    private fun saveImageFromUrl(url: String?, context: MKWebViewFragment) {
        LogUtils.info("MKWebViewFragment", "保存图片 $url")
        FileUtils.saveImage(context._mActivity, url!!, true)
    }

    /**
     * Expects a data url such as "data:image/png;base64,AAAA" and decodes only the part after the
     * first comma. A payload with no comma throws IndexOutOfBoundsException, and bad base64 throws
     * IllegalArgumentException; both are caught and reported back.
     */
    private fun saveBase64ImageToAlbum(
        imgBase64: String,
        callBackFunction: CallBackFunction?
    ) {
        LogUtils.info("MKWebViewFragment", "保存图片 imgBase64")
        try {
            val bytes = Base64.decode(
                imgBase64.split(",")[1],
                Base64.DEFAULT
            );
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size);
            // decodeByteArray returns null when the bytes are not an image format it can decode,
            // and that case is reported separately from exceptions.
            if (bitmap == null) {
                callBackFunction?.onCallBack("图片Bitmap为空。")
            } else {
                FileUtils.saveBitmap(bitmap, "")
                callBackFunction?.onCallBack("图片保存到相册成功。")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            callBackFunction?.onCallBack("保存失败:${e.localizedMessage}")
        }
    }

    private fun notificationPermissionGranted(callBackFunction: CallBackFunction?) {
        callBackFunction?.onCallBack("1")
    }

    private fun notificationPermissionDenied(call: CallBackFunction?) {
        call?.onCallBack("0")
    }

    private fun storagePermissionDenied(call: CallBackFunction?) {
        call?.onCallBack("请先打开应用存储权限。")
    }

    /**
     * Progress has a no-op default, while the file chooser must be implemented. Returning true
     * obliges the implementer to call the ValueCallback once.
     */
    interface WebViewListener {
        fun onProgressChanged2(view: WebView?, newProgress: Int) {}
        fun onShowFileChooser2(
            acceptTypes: Array<String>,
            valueCallback: ValueCallback<Array<Uri>>
        ): Boolean
    }


    /**
     * pos is the MorePopBean id chosen in onMoreClick, not a list index. Ids with no branch are
     * ignored.
     */
    override fun onItemSelected(pos: Int) {
        when (pos) {
            9 -> {

                // setWebContentsDebuggingEnabled is static, so this enables debugging for every
                // WebView in the process until restart.
                WebView.setWebContentsDebuggingEnabled(true)
                ToastUtils.show("调试已开启")
            }
            1 -> {
                mAgentWeb.urlLoader.reload()
            }
            2 -> {
                // After the empty async block completes, the page is replaced with about:blank and
                // then the configured url, not the current one.
                Coroutine.async {
                }.onSuccess {
                    mAgentWeb.urlLoader.loadUrl("about:blank")
                    mAgentWeb.urlLoader.loadUrl(config.url)
                }
            }
            3 -> {
                val manager = context?.getSystemService(
                    Context.CLIPBOARD_SERVICE
                ) as ClipboardManager?
                val clipData = ClipData.newPlainText(null, mBridgeWebView.url)
                manager?.setPrimaryClip(clipData)
                ToastUtils.show("链接已复制")
            }
            4 -> {

                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(mBridgeWebView.url)
                    )
                    _mActivity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show("不支持打开")
                }
            }
            5 -> {
                mBridgeWebView.goBack()
            }
            6 -> {
                mBridgeWebView.goForward()
            }
            7 -> {
                // Goes to the configured start url directly on the WebView rather than through
                // AgentWeb's url loader.
                mBridgeWebView.loadUrl(webConfig.url)
            }
            8 -> {
                exitPage()
            }
            else -> {}
        }

    }

    companion object {
        /**
         * Serializes the config to JSON under "config", the key initView reads back. The callback
         * is passed through the constructor and is not part of the bundle.
         */
        fun newInstance(
            config: MKWebConfig,
            browserCallBack: MkWebViewManager.MKBrowserCallBack?
        ): MKWebViewFragment {
            val bundle = Bundle()
            bundle.putString("config", GsonUtil.toJson(config))
            return MKWebViewFragment(browserCallBack = browserCallBack).apply {
                arguments = bundle
            }
        }
    }

    /**
     * Drags the tool button vertically and turns a press that stays within the slop into a click.
     * offsetX and offsetY keep the grab point, so the view does not jump to the finger.
     */
    class DraggableTouchListener(
        private val stackView: View,
        private val slop: Int
    ) : View.OnTouchListener {
        private var moved = false
        private var downRawX = 0f
        private var downRawY = 0f
        private var offsetX = 0f
        private var offsetY = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val rawX = event.rawX
            val rawY = event.rawY

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Here moved means the finger is still within the slop; the first move beyond
                    // it sets it to false for the rest of the gesture.
                    moved = true
                    downRawX = rawX
                    downRawY = rawY
                    offsetX = stackView.x - event.rawX
                    offsetY = stackView.y - event.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    // Example with slop 10: down at rawY 500 and view y 300 gives offsetY -200. A
                    // move to 505 is swallowed, while a move to 560 places the view at y 360,
                    // clamped to between 0 and the parent height minus the view height.
                    if (abs(rawX - downRawX) < slop && abs(rawY - downRawY) < slop && moved) {
                        moved = true
                        return true
                    }
                    moved = false
                    val parent = stackView.parent
                    val newX = event.rawX + offsetX
                    var newY = event.rawY + offsetY
                    if (parent is View) {
                        newX.coerceAtLeast(0f).coerceAtMost((parent.width - stackView.width).toFloat())
                        newY = newY.coerceAtLeast(0f).coerceAtMost((parent.height - stackView.height).toFloat())
                    }
                    // only the vertical position follows the drag
                    stackView.y = newY
                }

                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    // A click fires only if the gesture never left the slop; the first condition
                    // compares the horizontal distance only.
                    if ((rawX - downRawX) < slop && moved) {
                        stackView.performClick() // 触发点击事件
                    }
                }

                else -> return false
            }
            return true
        }
    }

    /**
     * Tells the page it was paused through its "onPause" handler; this relies on mBridgeWebView
     * having been created in initView.
     */
    override fun onPause() {
        super.onPause()
        mBridgeWebView.callHandler("onPause", "") {}
    }

    /**
     * Calls the page's "onResume" handler on every resume, including the first one after the view
     * is created.
     */
    override fun onResume() {
        super.onResume()
        mBridgeWebView.callHandler("onResume", "") {}
    }

}
