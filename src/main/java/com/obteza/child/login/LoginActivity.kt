/*
 * Runs the login screen with five entry points: carrier one-click verification, WeChat, Google,
 * and phone, email or UID forms with sent verification codes. The private loginMode field drives
 * updateLoginLayout, which runs on every resume and after each mode switch, and drops from mode 0
 * to mode 1 when neither WeChat nor carrier verification is available. The form login, WeChat,
 * Google and phone one-click buttons first check the persisted ConfirmLoginAgreement flag; if it
 * is unset, they go through showAgreementDialog, which sets the flag and then runs the held
 * action. Login work for each path is launched on IO coroutines, and WeChat results arrive as
 * EventBus events, so registration in initView must pair with unregistration in onDestroy.
 * loginInProgress blocks repeated one-click attempts until an auth-page exit, a failure or destroy
 * clears it.
 */
package com.obteza.child.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PrivacyBean
import cn.jiguang.verifysdk.api.VerifyListener

import com.obteza.child.AppApplication
import com.obteza.child.MkWebMgr
import com.obteza.child.R
import com.app.child.common.utils.DeviceUtils
import com.app.child.common.utils.EventBusUtils
import com.obteza.child.common.view.ListDialogHelper
import com.obteza.child.databinding.ActivityLoginBinding
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.login.model.WxLoginResultEvent
import com.obteza.child.login.view.NoUnderlineSpan
import com.obteza.child.me.activity.AdminActivity
import com.obteza.child.me.manager.AppSettingMgr
import com.obteza.child.me.manager.Country
import com.obteza.child.permission.model.MessageEvent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.http.Response
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.PreferenceDelegate
import com.drabelia.mkbase.utils.RegexUtils
import com.app.child.common.utils.ToastUtils
import com.drabelia.mkwebview.MKWebViewActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth

import app.ui.ErrorUtils
import app.ui.applyImmersiveWindow
import app.ui.getActivityColor
import app.ui.getActivityDimensionPixelSize
import app.ui.getActivityString

import core.Colors
import sdk.core.Dimens
import sdk.core.SdkFacade

import config.UrlConfig

import api.ApiClient

import playservices.PlayServicesChecker

import app.viewbinding.ActivityBindingDelegate

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class LoginActivity : BaseActivity(R.layout.activity_login) {
    companion object {
        /**
         * Persisted preference keyed "ConfirmLoginAgreement", default false; because it lives in
         * the companion, every instance reads and writes the same value, which onResume and each
         * login button check.
         */
        private val confirmLoginAgreementSetting = PreferenceDelegate("ConfirmLoginAgreement", false)
        var ConfirmLoginAgreement by confirmLoginAgreementSetting

        fun isValidEmail(email: String?): Boolean {
            val emailPattern = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$"
            return email?.matches(emailPattern.toRegex()) == true
        }

        /**
         * Starts the activity with no extra flags; the language picker calls this and then
         * finishes the old instance so the new locale's strings load.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }

        /**
         * Lets code outside the class reach the private binding to read or change this screen's
         * views.
         */
        fun getBindingOf(activity: LoginActivity) = activity.binding
    }

    /**
     * Every view access in this class goes through this binding for activity_login.
     */
    private val binding by ActivityBindingDelegate(ActivityLoginBinding::class.java, this)

    /**
     * Log tag passed to every LogUtils call here.
     */
    val tag = "LoginActivity"

    /**
     * SMS and email each keep their own timer, so both countdowns can run together; onDestroy
     * cancels both.
     */
    private var countDownTimer: CountDownTimer? = null

    private var emailCountDownTimer: CountDownTimer? = null

    /**
     * Request code handed to startActivityForResult and matched in onActivityResult to pick out
     * the Google sign-in result.
     */
    private val requestCodeGoogleSignIn = 9001

    /**
     * Public flag for the one-click flow. startOneClickLogin sets it before opening the auth page
     * and returns early while it is true. A non-6000 result, the back or other-method events, the
     * custom button and onDestroy each clear it.
     */
    var loginInProgress = false

    /**
     * Selects the visible layout; the values follow the comment on login(mode). Starts at 0 and is
     * changed by the tab, toggle and fallback logic.
     */
    private var loginMode = 0

    /// 通过模式登录
    /// 0：一键/三方
    /// 1：手机
    /// 2：邮箱
    /// 3：UID
    fun login(mode: Int) {
        // Each call starts a new MainScope coroutine on Dispatchers.IO and invokes LoginFlow as a
        // function with the mode and this activity, so any view work it does needs the main
        // thread.
        MainScope().launch(Dispatchers.IO) {
            LoginFlow(mode, this@LoginActivity)()
        }
    }

    /**
     * Private String overload used only by the one-click success callback; it hands the carrier
     * token to loginWithToken on an IO coroutine.
     */
    private fun login(token: String) {
        MainScope().launch(Dispatchers.IO) {
            loginWithToken(token)
        }
    }

    /**
     * Called from the Google result with type "Google". Forwards openId, type, name and avatar to
     * loginByThirdPartyFlow on IO, with an empty string as the second argument.
     */
    fun loginByThirdParty(type: String, openId: String, accessKey: String, name: String, avatar: String) {
        MainScope().launch(Dispatchers.IO) {
            loginByThirdPartyFlow(openId, "", type, name, avatar)
        }
    }

    /**
     * Derives visibility from loginMode and two runtime checks. Example: with mode 0, no WeChat
     * and no carrier verification, mode becomes 1. The phone form shows, and the other-methods
     * link is hidden because mode 0 would have nothing to offer.
     */
    private fun updateLoginLayout() {
        // A null wxApi counts as WeChat not installed.
        val wxInstalled = AppApplication.wxApi?.isWXAppInstalled ?: false

        val verifyEnable = JVerificationInterface.checkVerifyEnable(this)

        // The fallback applies only to mode 0; modes 1–3 are kept as chosen.
        if (loginMode == 0) {
            if (!wxInstalled && !verifyEnable) {
                loginMode = 1
            }
        }

        if (loginMode == 0) {
            binding.llOneClickLogin.visibility = View.VISIBLE
            binding.clPhoneLoginForm.visibility = View.GONE
            binding.tvOtherLoginMethods.visibility = View.VISIBLE
        }
        else {
            binding.llOneClickLogin.visibility = View.GONE
            binding.clPhoneLoginForm.visibility = View.VISIBLE
            // In form modes, the link back to mode 0 shows only when at least one quick method
            // exists.
            binding.tvOtherLoginMethods.visibility = if (wxInstalled || verifyEnable) View.VISIBLE else View.GONE
        }

        // In mode 0, each quick button shows only if its method is available, and the Google
        // button is hidden. The early return leaves the form field settings untouched.
        if (loginMode == 0) {
            binding.clPhoneClickLogin.visibility = if (verifyEnable) View.VISIBLE else View.GONE

            binding.clWeiXinLogin.visibility = if (wxInstalled) View.VISIBLE else View.GONE

            binding.clGoogleLogin.visibility = View.GONE

            return
        }

        // The chosen tab is dimmed to 0.5 alpha and the other two are shown at full alpha. Mode 0
        // never gets here because of the return above.
        if (loginMode == 0 || loginMode == 1) {
            binding.llPhone.visibility = View.VISIBLE
            binding.llEmail.visibility = View.GONE
            binding.llUid.visibility = View.GONE
            binding.tvLoginWithPhone.alpha = 0.5f
            binding.tvLoginWithEmail.alpha = 1.0f
            binding.tvLoginWithUid.alpha = 1.0f
        }
        else if (loginMode == 2) {
            binding.llPhone.visibility = View.GONE
            binding.llEmail.visibility = View.VISIBLE
            binding.llUid.visibility = View.GONE
            binding.tvLoginWithPhone.alpha = 1.0f
            binding.tvLoginWithEmail.alpha = 0.5f
            binding.tvLoginWithUid.alpha = 1.0f
        }
        else {
            binding.llPhone.visibility = View.GONE
            binding.llEmail.visibility = View.GONE
            binding.llUid.visibility = View.VISIBLE
            binding.tvLoginWithPhone.alpha = 1.0f
            binding.tvLoginWithEmail.alpha = 1.0f
            binding.tvLoginWithUid.alpha = 0.5f
        }
    }

    /**
     * The message joins three strings as "read-and-agree:user,privacy". Agree persists the flag
     * and then runs the action, so later taps skip the dialog. Refuse only closes the dialog, and
     * the action is dropped.
     */
    fun showAgreementDialog(action: () -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(getActivityString(this@LoginActivity, R.string.agreement_title))
            .setMessage(
                getActivityString(
                    this@LoginActivity,
                    R.string.agreement_read_and_agree
                ) + ":" +
                        getActivityString(this@LoginActivity, R.string.agreement_content_user_agreement) + "," +
                        getActivityString(this@LoginActivity, R.string.agreement_content_privacy_agreement)
            )
            .setPositiveButton(getActivityString(this@LoginActivity, R.string.agreement_agree)) { _, _ ->
                ConfirmLoginAgreement = true

                // Runs after the flag is set, so an action that checks the flag again passes.
                action.invoke()
            }
            .setNegativeButton(getActivityString(this@LoginActivity, R.string.agreement_refuse), null)
            .show()
    }

    /**
     * Blocks taps on the send label for 60 s. onTick shows the whole seconds left, for example
     * 42500 ms shows 42, so the label counts down to 1. onFinish restores the label text and makes
     * it clickable again.
     */
    private fun startSmsCountdown() {
        binding.tvSendSmsCode.isClickable = false

        // SMS and email each have their own timer field. Cancelling first keeps only one timer
        // writing to the SMS label.
        countDownTimer?.cancel()

        // 创建新的定时器
        countDownTimer = object : CountDownTimer(60000L, 1000) {
            // Integer division drops the fraction, so the displayed number rounds down.
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000

                binding.tvSendSmsCode.text = seconds.toString()
            }

            override fun onFinish() {
                binding.tvSendSmsCode.isClickable = true

                binding.tvSendSmsCode.text = getActivityString(this@LoginActivity, R.string.login_Send_verification_code)
            }
        }

        // 启动定时器
        countDownTimer?.start()
    }

    /**
     * Same 60 s, 1 s tick behaviour as the SMS countdown, but on the email label and its own timer
     * field. Cancelling first keeps a single timer per label.
     */
    fun startEmailCountdown() {
        binding.tvSendEmailCode.isClickable = false

        emailCountDownTimer?.cancel()

        // 创建新的定时器
        emailCountDownTimer = object : CountDownTimer(60000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000

                binding.tvSendEmailCode.text = seconds.toString()
            }

            override fun onFinish() {
                binding.tvSendEmailCode.isClickable = true

                binding.tvSendEmailCode.text = getActivityString(this@LoginActivity, R.string.login_Send_verification_code)
            }
        }

        // 启动定时器
        emailCountDownTimer?.start()
    }

    /**
     * Checks Play Services first; any result other than SUCCESS shows a toast and returns without
     * starting sign-in. Otherwise it asks for email on top of the default sign-in, and the result
     * returns to onActivityResult under requestCodeGoogleSignIn.
     */
    fun startGoogleSignIn() {
        val result = PlayServicesChecker.getInstance().checkAvailability(this)

        if (result != ConnectionResult.SUCCESS) {
            ToastUtils.show("设备不支持GooglePlay服务")

            return
        }

        // 配置Google登录
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()

        // 创建Google客户端
        val googleClient = GoogleSignIn.getClient(this, gso)

        // 开始登录流程
        val signInIntent = googleClient.signInIntent

        startActivityForResult(signInIntent, requestCodeGoogleSignIn)
    }

    /**
     * Sends a WeChat auth request with scope snsapi_userinfo and a fixed state. A false return
     * from sendReq, or a null wxApi, shows the install-check toast.
     */
    fun startWechatAuth() {
        val req = SendAuth.Req()

        req.scope = "snsapi_userinfo"

        req.state = "sampleco2025app"

        val result = AppApplication.wxApi?.sendReq(req) ?: false

        if (!result) {
            ToastUtils.show(getActivityString(this@LoginActivity, R.string.login_check_wechat_install))
        }
    }

    override fun initData() {
        super.initData()
    }

    /**
     * runCatching absorbs any failure. A missing input service returns quietly, and when nothing
     * has focus the decor view's window token is used instead.
     */
    fun hideKeyboard() {
        kotlin.runCatching {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

            imm ?: return@runCatching

            var currentView = currentFocus

            if (currentView == null) {
                currentView = window?.decorView ?: return@runCatching
            }

            imm.hideSoftInputFromWindow(currentView.windowToken, 0)
        }
    }

    /**
     * Order matters: the repeat guard, the availability check, a one-time preLogin, setting
     * loginInProgress, opening the auth page with its result and event listeners, and finally
     * building and applying the custom UI config.
     */
    fun startOneClickLogin(type: Int) {
        //防止重复点击
        if (loginInProgress) {
            LogUtils.logWarn(tag, "一键登录正在请求中，请勿重复点击")

            return
        }

        val isSuccess = JVerificationInterface.isInitSuccess()

        LogUtils.logInfo(tag, "初始化结果isSuccess：$isSuccess")

        // The check is only enforced for type 1. Type 1 without verification support shows a toast
        // and stops; any other type continues either way.
        if (JVerificationInterface.checkVerifyEnable(this) || type != 1) {//是否允许获取token，即是否有sim卡可以移动数据
        }
        else {
            ToastUtils.show("当前网络环境不支持认证，请打开移动数据")

            return
        }

        // preLogin is issued only while LoginMgr's flag is false. Its callback sets the flag
        // whatever the code, so later calls skip preLogin.
        if (!LoginMgr.getInstance().loginFlag) {
            JVerificationInterface.preLogin(false, this, 5000) { code: Int, message: String?, operator: JSONObject? ->
                LogUtils.logInfo(tag, "preLogin:onResult:[$code]message=$message")

                LoginMgr.getInstance().loginFlag = true
            }
        }

        // Set before loginAuth so a second tap while the page opens hits the guard above.
        loginInProgress = true //标记一键登录开始

        JVerificationInterface.loginAuth(this, false, object : VerifyListener {
            override fun onResult(code: Int, token: String?, operator: String?, json: JSONObject?) {
                // Only code 6000 counts as success, and the token is passed on only when non-null.
                if (code == 6000) {
                    LogUtils.logInfo(tag, "获取loginToken成功 :code=$code, operator=$operator")

                    if (token != null) {
                        login(token)
                    }
                }
                else {
                    // Any other code clears the flag so the user can retry. Only type 1 shows a
                    // toast; other types are just logged, and the token argument is printed as the
                    // message.
                    loginInProgress = false

                    if (type == 1) ToastUtils.show("登录失败：code=$code, message=$token")

                    LogUtils.logInfo(tag, "登录失败:code=$code, message=$token")
                }
            }
        }, object : AuthPageEventListener {
            override fun onEvent(cmd: Int, msg: String) {
                LogUtils.logInfo(tag, "AuthPageEventListener:[onEvent]. [$cmd] message=$msg")

                // Events 1 and 700 clear the flag and dismiss the page. Event 2 does so only once
                // LoginMgr holds a logged-in user. Any other cmd is only logged.
                when (cmd) {
                    1 -> {
                        //点击返回
                        LogUtils.logInfo(tag, "用户点击返回，取消一键登录")

                        loginInProgress = false //标记一键登录结束

                        JVerificationInterface.dismissLoginAuthActivity()
                    }
                    2 -> {
                        //点击登录按钮事件
                        val user = LoginMgr.getInstance().loginUserModel

                        if (user != null && user.isLoginUser()) {
                            loginInProgress = false //标记一键登录结束

                            JVerificationInterface.dismissLoginAuthActivity()
                        }
                    }
                    700 -> {
                        //点击关闭指定弹窗事件
                        LogUtils.logInfo(tag, "用户点击其他方式登录")

                        loginInProgress = false //标记一键登录结束

                        JVerificationInterface.dismissLoginAuthActivity()
                    }
                }
            }
        })

        // 添加自定义控件
        val loginitem = Button(this)

        loginitem.text = "其他方式登录"

        loginitem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

        loginitem.setTextColor(Color.GRAY) //设置字体颜色

        loginitem.setBackgroundColor(Color.WHITE) //设置背景颜色

        loginitem.gravity = Gravity.CENTER

        loginitem.stateListAnimator = null // 添加没有点击效果

        // 2. 设置相对布局的layout_params参数对象
        val layoutParams = RelativeLayout.LayoutParams(
            getActivityDimensionPixelSize(this@LoginActivity, Dimens.dp_150),
            getActivityDimensionPixelSize(this@LoginActivity, Dimens.dp_40),
        )

        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)       // 横向相对于父容器水平居中的规则

        // The button is 150×40 dp, centred horizontally and pushed 320 dp down from the top of its
        // parent.
        layoutParams.setMargins(0, getActivityDimensionPixelSize(this@LoginActivity, Dimens.dp_320), 0, 0)           // 修改自定义按钮的上边距。

        loginitem.layoutParams = layoutParams       // 把布局参数设置到自定义的按钮上。

        // Agreement entries in display order, user then privacy; each entry's third argument is
        // the separator text placed after its name.
        val privacyNameAndUrlBeanArrayList: MutableList<PrivacyBean> = ArrayList()
        val userAgreement = PrivacyBean("用户许可协议", UrlConfig.getUserAgreementUrl(), "和")
        val privacyAgreement = PrivacyBean("隐私协议", UrlConfig.getPrivacyUrl(), "、")

        privacyNameAndUrlBeanArrayList.add(userAgreement)
        privacyNameAndUrlBeanArrayList.add(privacyAgreement)
        // 构建授权界面
        val uiConfig = JVerifyUIConfig.Builder()
            // 设置为true,状态栏颜色跟导航栏颜色一致
            .setStatusBarColorWithNav(true)
            // 导航栏背景颜色
            .setNavColor(0xffffff)
            // 导航栏标题文字内容
            .setNavText("")
            // 导航栏返回按钮是否隐藏。输入true：隐藏，输入false：不隐藏
            .setNavReturnBtnHidden(true)
            // 设置登录页面logo图片
            .setLogoImgPath("icon_jiechengshuhu_niu")
            // 设置手机号码字体颜色
            .setNumberColor(Color.parseColor("#08C5A8"))
            // 设置登录按钮高度
            .setLogBtnHeight(45)
            //设置隐私条款check框未选中时的图标路径。
            .setUncheckedImgPath("login_noselect")
            //设置隐私条款check框选中时的图标路径。
            .setCheckedImgPath("login_select")
            // 设置隐私条款"登录即同意"的字体颜色和"协议"的字体颜色
            .setAppPrivacyColor(Color.GRAY, Color.parseColor("#0CCEB5"))
            //协议页面
            .setPrivacyNavColor(Color.parseColor("#0CCEB5")) //协议页导航栏颜色
            .setPrivacyStatusBarColorWithNav(true) //修改状态栏
            .setPrivacyTextCenterGravity(true) //条款文字是否居中，默认左对齐
            .setPrivacyCheckboxSize(20) //设置隐私条款勾选框大小
            .enablePrivacyCheckDialog(true)
            .setPrivacyCheckDialogTitleTextSize(16)
            .setPrivacyCheckDialogBackgroundColor(Color.parseColor("#D7D7D7"))
            .setPrivacyCheckDialogOffsetY(200)
            .setPrivacyCheckDialogHeight(180)
              .setPrivacyCheckDialogContentTextPaddingT(10)
              .setPrivacyCheckDialogContentTextSize(13)
            .setPrivacyCheckDialogLogBtnHeight(45)
            .setPrivacyCheckDialogLogBtnWidth(300)
            .setPrivacyNameAndUrlBeanList(privacyNameAndUrlBeanArrayList)
            .addCustomView(
                loginitem,
                true,
                object : JVerifyUIClickCallback {
                    // Clears the guard so the next one-click tap is accepted, then closes the auth
                    // page to reveal this screen.
                    override fun onClicked(context: Context?, view: View?) {
                        LogUtils.logInfo(tag, "点击其他登录方式按钮")

                        loginInProgress = false //标记一键登录结束

                        JVerificationInterface.dismissLoginAuthActivity()
                    }
                }
            )
            .build()

        // Hands the finished config to the verification SDK.
        JVerificationInterface.setCustomUIWithConfig(uiConfig)
    }

    /**
     * Only the Google request code is handled. getResult throws ApiException on failure, which
     * onFailure logs and shows as a toast. An empty account id shows a toast and stops; missing
     * token, photo or name become empty strings.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == requestCodeGoogleSignIn) {
            kotlin.runCatching {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)

                val account = task.getResult(ApiException::class.java)

                val openId = account.id ?: ""
                val accessToken = account.idToken ?: ""
                val avatar = account.photoUrl?.toString() ?: ""
                val name = account.displayName ?: ""

                if (openId.isEmpty()) {
                    ToastUtils.show("没有获取到Google账号信息")

                    return@runCatching
                }

                loginByThirdParty("Google", openId, accessToken, name, avatar)
            }.onFailure {
                LogUtils.logError(tag, "Google sign in failed = $it")

                ToastUtils.show(it.localizedMessage)
            }
        }
    }

    /**
     * Cancelling the timers stops ticks from touching views after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()

        countDownTimer?.cancel()

        emailCountDownTimer?.cancel()

        // 清理一键登录状态
        try {
            // Kept in try so that any exception from the SDK is only logged and doesn't stop the
            // EventBus unregistration below.
            JVerificationInterface.dismissLoginAuthActivity()
            loginInProgress = false
        }
        catch (e: Exception) {
            LogUtils.logError(tag, "清理一键登录状态异常: ${e.message}")
        }

        // Pairs with registerEventBus in initView.
        EventBusUtils.unregisterEventBus(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replaces the stored intent so later getIntent calls see the newest one.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        // Recomputed on each resume, so WeChat or SIM changes made while away show up.
        updateLoginLayout()

        // Brings the checkbox in line with the persisted flag, for example after agreeing through
        // the dialog.
        binding.imgAgreement.setImageResource(
            if (ConfirmLoginAgreement) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background
        )
    }

    /**
     * Delivered on the main thread; the work itself moves to an IO coroutine.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxLoginResult(event: WxLoginResultEvent) {
        LogUtils.logDebug(tag, "onWxLoginResult info = ${event.baseRespString}")

        MainScope().launch(Dispatchers.IO) {
            handleWxLoginResult(event)
        }
    }

    /**
     * EventBus must be registered here before any WxLoginResultEvent can reach onWxLoginResult.
     */
    override fun initView() {
        applyImmersiveWindow(false, false, true, 0)

        EventBusUtils.registerEventBus(this)

        // 点击空白隐藏键盘
        binding.clTop.setOnClickListener {
            hideKeyboard()
        }

        // Returning false leaves the long press unconsumed, so the release also fires the click
        // listener below and calls handleRapidTaps a second time.
        binding.tvTopTitle.setOnLongClickListener {
            AdminActivity.handleRapidTaps(this)

            false
        }

        binding.tvTopTitle.setOnClickListener {
            AdminActivity.handleRapidTaps(this)
        }

        binding.tvLanguage.setOnClickListener {
            val labels = mutableListOf<String>()

            // A label is the language name alone, or "name (translation)" when transResId is
            // non-zero.
            AppSettingMgr.instance.languages.forEach {
                if (it.transResId == 0) {
                    labels += getActivityString(this@LoginActivity, it.resId)
                }
                else {
                    labels += "${getActivityString(this@LoginActivity, it.resId)} (${getActivityString(this@LoginActivity, it.transResId)})"
                }
            }

            val title = getActivityString(this@LoginActivity, R.string.login_please_select_language)

            // Becomes -1 when the saved setting matches no entry.
            val checked = AppSettingMgr.instance.languages.indexOfFirst { it.value == AppSettingMgr.instance.languageSetting }

            // 显示列表选择对话框
            ListDialogHelper.showChoiceDialogCompact(
                activityContext = this@LoginActivity,
                title = title,
                checked = checked,
                optionList = labels,
                showNumberInList = false
            ) { index, _ ->
                AppSettingMgr.instance.languageSetting = AppSettingMgr.instance.languages[index].value

                // After saving and applying the locale, a fresh LoginActivity is started and this
                // one is finished so all strings reload.
                AppSettingMgr.instance.applyLocale(this@LoginActivity, true)

                LoginActivity.launch(this@LoginActivity)

                finish()
            }
        }

        // Each tab sets its mode and re-runs the layout.
        binding.tvLoginWithPhone.setOnClickListener {
            loginMode = 1

            updateLoginLayout()
        }

        binding.tvLoginWithEmail.setOnClickListener {
            loginMode = 2

            updateLoginLayout()
        }

        binding.tvLoginWithUid.setOnClickListener {
            loginMode = 3

            updateLoginLayout()
        }

        // 忘记密码：在登录页上打开找回密码页，邮箱表单时按邮箱找回，其余按手机号
        findViewById<View>(R.id.tvForgetPwd)?.setOnClickListener {
            // Added over the content view and put on the back stack, so Back returns to the login
            // form.
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ForgetPwdFragment(loginMode != 2))
                .addToBackStack(null)
                .commit()
        }

        // Toggles between 0 and 1; from modes 2 or 3 it goes to 0.
        binding.tvOtherLoginMethods.setOnClickListener {
            loginMode = if (loginMode == 0) 1 else 0

            updateLoginLayout()
        }

        binding.imgAgreement.setOnClickListener {
            // Flips the persisted flag and updates the icon at once.
            ConfirmLoginAgreement = !ConfirmLoginAgreement

            binding.imgAgreement.setImageResource(
                if (ConfirmLoginAgreement) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background
            )
        }

        // The text joins six strings. The three link segments are found later with indexOf, which
        // returns the first match, so any earlier occurrence of the same word would move that
        // span.
        var agreement = ""
        agreement += getActivityString(this@LoginActivity, R.string.login_agreement_tip_1) + getActivityString(this@LoginActivity, R.string.word_chinese_mainland)
        agreement += getActivityString(this@LoginActivity, R.string.login_agreement_tip_2) + getActivityString(this@LoginActivity, R.string.agreement_content_user_agreement)
        agreement += getActivityString(this@LoginActivity, R.string.login_agreement_tip_3) + getActivityString(this@LoginActivity, R.string.agreement_content_privacy_agreement)

        val spannableStringBuilder = SpannableString(agreement)

        //change region
        run {
            val startIndex = agreement.indexOf(getActivityString(this@LoginActivity, R.string.word_chinese_mainland))

            val endIndex = startIndex + getActivityString(this@LoginActivity, R.string.word_chinese_mainland).length

            spannableStringBuilder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Region choice is disabled under a CN locale, and the tap does nothing.
                        if (AppSettingMgr.instance.isCnLocale) return

                        val labels = mutableListOf<String>()

                        AppSettingMgr.instance.countries.forEach {
                            labels += getActivityString(this@LoginActivity, it.countryName)
                        }

                        val title = getActivityString(this@LoginActivity, R.string.login_please_select_region)

                        // Becomes -1 when the saved flavour matches no country.
                        val checked = AppSettingMgr.instance.countries.indexOfFirst { it.countryCode == AppSettingMgr.instance.loginFlavor }

                        ListDialogHelper.showChoiceDialog(
                            activityContext = this@LoginActivity,
                            title = title,
                            checked = checked,
                            optionList = labels,
                            showNumberInList = false,
                        ) { i, _ ->
                            AppSettingMgr.instance.loginFlavor = AppSettingMgr.instance.countries[i].countryCode

                            // The toast and the update_country event fire only when a non-CN
                            // country is chosen.
                            if (AppSettingMgr.instance.loginFlavor != Country.CN.countryCode) {
                                ToastUtils.show(getActivityString(this@LoginActivity, R.string.login_success_switch_tip))

                                EventBus.getDefault().post(MessageEvent("msg:update_country"))
                            }
                        }
                    }
                },
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Removes the underline from the region word; the next span colours it white.
            spannableStringBuilder.setSpan(
                NoUnderlineSpan(),
                startIndex,
                endIndex,
                Spanned.SPAN_MARK_MARK
            )

            spannableStringBuilder.setSpan(
                ForegroundColorSpan(getActivityColor(this@LoginActivity, Colors.text_white)),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        //user agreement
        run {
            val startIndex = agreement.indexOf(getActivityString(this@LoginActivity, R.string.agreement_content_user_agreement))

            val endIndex = startIndex + getActivityString(this@LoginActivity, R.string.agreement_content_user_agreement).length

            // Opens the user agreement URL in the web view with the nav bar shown and the page's
            // own title hidden.
            spannableStringBuilder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val url = UrlConfig.getUserAgreementUrl()

                        MKWebViewActivity.open(this@LoginActivity, url, MkWebMgr) {
                            it.title = getActivityString(this@LoginActivity, R.string.agreement_content_user_agreement)

                            it.showWebTitle = false

                            it.showNav = true
                        }
                    }
                },
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            spannableStringBuilder.setSpan(
                NoUnderlineSpan(),
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            spannableStringBuilder.setSpan(
                ForegroundColorSpan(getActivityColor(this@LoginActivity, Colors.main_green)),
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        //privacy agreement
        run {
            val startIndex = agreement.indexOf(getActivityString(this@LoginActivity, R.string.agreement_content_privacy_agreement))

            val endIndex = startIndex + getActivityString(this@LoginActivity, R.string.agreement_content_privacy_agreement).length

            // Same setup as the user agreement, but for the privacy URL and title.
            spannableStringBuilder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val url = UrlConfig.getPrivacyUrl()

                        MKWebViewActivity.open(this@LoginActivity, url, MkWebMgr) {
                            it.title = getActivityString(this@LoginActivity, R.string.agreement_content_privacy_agreement)

                            it.showWebTitle = false

                            it.showNav = true
                        }
                    }
                },
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            spannableStringBuilder.setSpan(
                NoUnderlineSpan(),
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            spannableStringBuilder.setSpan(
                ForegroundColorSpan(getActivityColor(this@LoginActivity, Colors.main_green)),
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        binding.tvAgreementTip.text = spannableStringBuilder
        // ClickableSpan only receives taps when this movement method is set.
        binding.tvAgreementTip.movementMethod = LinkMovementMethod.getInstance()

        binding.tvSendSmsCode.setOnClickListener {
            // The phone number must pass RegexUtils.isMobile before any request is sent.
            if (!RegexUtils.isMobile(binding.inPhone.text)) {
                ToastUtils.show(getActivityString(this@LoginActivity, R.string.login_tip_phonne_number_avild))

                return@setOnClickListener
            }

            val ts = System.currentTimeMillis().toString()
            val model = DeviceUtils.getModel()
            val sn = DeviceUtils.getDeviceId()
            val username = binding.inPhone.text
            // The same timestamp string is both signed and sent, so the signed values and the
            // request parameters stay consistent.
            val sign = SdkFacade.buildSign(model, sn, username, ts)

            // Sends type 3. On success it shows a toast, starts the 60 s countdown and hides the
            // keyboard. On error it shows the fail text followed by ErrorUtils' message.
            ApiClient
                .get("/api/guard/signup-captcha-page")
                .add("userName", username)
                .add("model", model)
                .add("sn", sn)
                .add("timestamp", ts)
                .add("sign", sign)
                .add("type", 3)
                .asObservable(Response::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtils.show(getActivityString(this@LoginActivity, R.string.login_send_smscode_success))

                    startSmsCountdown()

                    hideKeyboard()
                }, { throwable ->
                    val msg = getActivityString(this@LoginActivity, R.string.login_send_smscode_fail)

                    ToastUtils.show("$msg：${ErrorUtils.getErrorMessage(throwable)}")
                })
                .isDisposed
        }

        binding.tvSendEmailCode.setOnClickListener {
            // isValidEmail also rejects an empty field.
            if (!isValidEmail(binding.inEmail.text)) {
                ToastUtils.show(getActivityString(this@LoginActivity, R.string.login_tip_email_avild))

                return@setOnClickListener
            }

            val ts = System.currentTimeMillis().toString()
            val model = DeviceUtils.getModel()
            val sn = DeviceUtils.getDeviceId()
            val username = binding.inEmail.text
            val sign = SdkFacade.buildSign(model, sn, username, ts)

            // The email endpoint uses capitalised parameter names and Type 0; success and error
            // handling match the SMS path.
            ApiClient
                .get("/api/guards-overseas/signup-mail-captcha-new")
                .add("MailAddress", username)
                .add("Type", 0)
                .add("Sign", sign)
                .add("Model", model)
                .add("SN", sn)
                .add("Timestamp", ts)
                .asObservable(Response::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtils.show(getActivityString(this@LoginActivity, R.string.login_send_emaicode_success))

                    startEmailCountdown()

                    hideKeyboard()
                }, { throwable ->
                    val msg = getActivityString(this@LoginActivity, R.string.login_send_emaicode_fail)

                    ToastUtils.show("$msg：${ErrorUtils.getErrorMessage(throwable)}")
                })
                .isDisposed
        }

        binding.tvLoginNext.setOnClickListener {
            if (ConfirmLoginAgreement) {
                // Passes the current loginMode; in the dialog branch the lambda reads loginMode
                // when Agree is tapped.
                login(loginMode)
            }
            else {
                showAgreementDialog { login(loginMode) }
            }
        }

        // WeChat, Google and phone one-click all follow the same agreement-first pattern as the
        // login button.
        binding.clWeiXinLogin.setOnClickListener {
            if (ConfirmLoginAgreement) {
                startWechatAuth()
            }
            else {
                showAgreementDialog { startWechatAuth() }
            }
        }

        binding.clGoogleLogin.setOnClickListener {
            if (ConfirmLoginAgreement) {
                startGoogleSignIn()
            }
            else {
                showAgreementDialog { startGoogleSignIn() }
            }
        }

        binding.clPhoneClickLogin.setOnClickListener {
            if (ConfirmLoginAgreement) {
                // Type 1 turns on the availability check and the failure toasts in
                // startOneClickLogin.
                startOneClickLogin(1)
            }
            else {
                showAgreementDialog {  startOneClickLogin(1) }
            }
        }
    }
}
