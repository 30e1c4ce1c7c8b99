/*
 * Lets a user reset a forgotten password with either a phone number and SMS code or an email
 * address and emailed code. The constructor flag chooses the mode once, and it stays fixed for the
 * fragment's life. initView shows only the matching input groups and wires the two send-code
 * buttons and the submit button. A successful code request starts a shared 60-second countdown
 * that blocks both send buttons, and submitting runs a coroutine that validates the fields, shows
 * a loading view, posts the reset and returns after two seconds. The subscriptions, the countdown
 * and the reset job are kept in fields so onDestroyView can stop them.
 */
package com.obteza.child.login

import android.os.CountDownTimer
import android.view.View
import com.obteza.child.R
import com.app.child.common.utils.DeviceUtils
import com.obteza.child.databinding.FragmentForgetpwdBinding
import com.obteza.child.me.manager.AppSettingMgr
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.http.Response
import com.drabelia.mkbase.logger.LogUtils
import com.app.child.common.utils.ToastUtils
import com.drabelia.mkbase.utils.RegexUtils
import com.drabelia.mkbase.view.CommonLoadView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.ApiClient
import rxhttp.toAwait
import sdk.core.SdkFacade
import sdk.core.ColorRes
import app.ui.ErrorUtils
import app.ui.applyImmersiveWindow
import app.ui.getFragmentString
import app.ui.getFragmentThemeColor
import app.viewbinding.FragmentBindingDelegate

// 找回密码页面：手机号 + 短信验证码，或邮箱 + 邮件验证码重置密码。
class ForgetPwdFragment(usePhone: Boolean = true) : BaseFragment(R.layout.fragment_forgetpwd) {

    private val logTag = "MainLoginFragment"
    /**
     * Fixed at construction; it decides both which field groups initView shows and which reset
     * method the submit button calls.
     */
    private val usePhoneLogin :Boolean = usePhone
    private val binding by FragmentBindingDelegate(FragmentForgetpwdBinding::class.java, this)
    /**
     * Holds the timer from the latest successful code request so onDestroyView can cancel it; it
     * stays null until a code has been sent.
     */
    private var countDownTimer : CountDownTimer? =null
    /**
     * Collects the send-code subscriptions and is cleared in onDestroyView, so their callbacks,
     * which touch the binding, stop after the view is gone.
     */
    private val disposables = CompositeDisposable()
    /**
     * The most recently launched reset coroutine; onDestroyView checks whether it is still active
     * to decide whether the loading view must be dismissed.
     */
    private var resetJob : Job? = null

    override fun initView() {

        binding.ivBack.setOnClickListener {
            onBackPressedTo()
        }

        // Phone mode shows the phone and SMS-code groups and hides the email ones, and email mode
        // does the reverse. Both send buttons still get listeners below, but only the visible one
        // can be tapped.
        binding.clPhone.visibility = if(usePhoneLogin) View.VISIBLE else View.GONE
        binding.clSmsCode.visibility = if(usePhoneLogin) View.VISIBLE else View.GONE
        binding.clEmail.visibility = if(usePhoneLogin) View.GONE else View.VISIBLE
        binding.clEmailCode.visibility = if(usePhoneLogin) View.GONE else View.VISIBLE

        binding.tvSendSmsCode.setOnClickListener {
            // The format check comes before anything is signed or sent, so an invalid number makes
            // no network call.
            if(!RegexUtils.isMobile(binding.inPhone.text)){
                //手机号码格式不正确请重新输入
                ToastUtils.show(getFragmentString(R.string.login_tip_phonne_number_avild))
                return@setOnClickListener
            }
            // The millisecond timestamp goes into the sign and is also sent as its own field, so
            // the server receives the same value in both places.
            val timeStamp = System.currentTimeMillis().toString()
            val model = DeviceUtils.getModel()
            val sn = DeviceUtils.getDeviceId()
            // The sign is built from the model, the device id, the entered phone number and the
            // timestamp, which are the same values sent in the form.
            val sign = SdkFacade.buildSign(model, sn,binding.inPhone.text.toString(), timeStamp)
            // The result is observed on the main thread because both callbacks show toasts and the
            // success path starts the countdown, which writes to views.
            ApiClient.postForm("/api/guard/signup-captcha-page")
                .add("userName",binding.inPhone.text)
                .add("model",model)
                .add("sn",sn)
                .add("timestamp",timeStamp)
                .add("sign",sign)
                .add("type",3)
                .asObservable(Response::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    //验证码短信发送成功
                    ToastUtils.show(getFragmentString(R.string.login_send_smscode_success))
                    // The countdown starts only after the server accepts the request, so a failure
                    // leaves the button usable for an immediate retry.
                    startCountDown()
                },{
                    //验证码短信发送失败
                    ToastUtils.show(getFragmentString(R.string.login_send_smscode_fail)+"："+ ErrorUtils.getErrorMessage(it))
                }).let { disposables.add(it) }
        }

        binding.tvSendEmailCode.setOnClickListener {
            // Follows the same flow as the phone branch, but with another endpoint and capitalised
            // field names; the sign uses the email address in place of the phone number.
            if(!LoginActivity.isValidEmail(binding.inEmail.text)){
                //邮箱地址格式不正确请重新输入
                ToastUtils.show(getFragmentString(R.string.login_tip_email_avild))
                return@setOnClickListener
            }
            val timeStamp = System.currentTimeMillis().toString()
            val model = DeviceUtils.getModel()
            val sn = DeviceUtils.getDeviceId()
            val sign = SdkFacade.buildSign(model, sn,binding.inEmail.text.toString(), timeStamp)
            ApiClient.postForm("/api/guards-overseas/signup-mail-captcha-new")
                .add("MailAddress",binding.inEmail.text)
                .add("Type",0)
                .add("Sign",sign)
                .add("Model",model)
                .add("SN",sn)
                .add("Timestamp",timeStamp)
                .asObservable(Response::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    //验证码邮件发送成功
                    ToastUtils.show(getFragmentString(R.string.login_send_emaicode_success))
                    startCountDown()
                },{
                    //验证码邮件发送失败
                    ToastUtils.show(getFragmentString(R.string.login_send_emaicode_fail)+"："+ ErrorUtils.getErrorMessage(it))
                }).let { disposables.add(it) }
        }

        // The mode flag picks the path, and each path validates its own fields inside its
        // coroutine.
        binding.tvLoginNext.setOnClickListener {
            if(usePhoneLogin){
                resetPasswordByPhone()
            }else{
                resetPasswordByEmail()
            }
        }
    }

    /**
     * Both send buttons are disabled whatever the mode, so the hidden one stays in step with the
     * visible one.
     */
    private fun startCountDown(){
        binding.tvSendSmsCode.isClickable = false
        binding.tvSendEmailCode.isClickable = false
        // Runs 60 000 ms with a 1 000 ms tick. The label shows whole seconds left by integer
        // division, so 59 400 ms shows 59.
        countDownTimer = object : CountDownTimer(1000 * 60.toLong(), 1000) {
            // After the 60 s, both buttons become clickable again and get back their default
            // label.
            override fun onFinish() {
                binding.tvSendSmsCode.isClickable = true
                binding.tvSendEmailCode.isClickable = true
                binding.tvSendSmsCode.text = getFragmentString(R.string.login_Send_verification_code)
                binding.tvSendEmailCode.text = getFragmentString(R.string.login_Send_verification_code)
            }

            override fun onTick(millisUntilFinished: Long) {
                binding.tvSendSmsCode.text = (millisUntilFinished/1000).toString()
                binding.tvSendEmailCode.text = (millisUntilFinished/1000).toString()
            }
        }
        countDownTimer?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops onTick and onFinish from writing to a binding whose view has been
        // destroyed.
        countDownTimer?.cancel()
        disposables.clear()
        // Only an active job can still have the loading view on screen, because every path that
        // shows it also dismisses it before ending, so it is dismissed here before cancelling.
        if(resetJob?.isActive == true){
            CommonLoadView.Instance.dismiss()
        }
        resetJob?.cancel()
    }

    private fun resetPasswordByPhone(){
        // Runs on the IO dispatcher, so showing and dismissing the loading view and navigating
        // back are switched to Main with withContext.
        resetJob = MainScope().launch (Dispatchers.IO) {
            try {
                // Checks run in order: phone format, SMS code, new password, confirmation, then
                // equality. The first one that fails shows its toast and ends the coroutine
                // without a request.
                if(!RegexUtils.isMobile(binding.inPhone.text)){
                    //手机号码格式不正确请重新输入
                    ToastUtils.show(getFragmentString(R.string.login_tip_phonne_number_avild))
                    return@launch
                }

                if(binding.inSmsCode.text.isEmpty()){
                    ToastUtils.show(getFragmentString(R.string.login_tip_smscode_avild))
                    return@launch
                }

                if(binding.inPwd.text.isEmpty()){
                    ToastUtils.show(getFragmentString(R.string.login_input_new_password))
                    return@launch
                }
                if(binding.inConfirmPwd.text.isEmpty()){
                    ToastUtils.show(getFragmentString(R.string.login_input_new_password_again))
                    return@launch
                }
                if(binding.inPwd.text != binding.inConfirmPwd.text){
                    ToastUtils.show(getFragmentString(R.string.login_passwords_donot_match))
                    return@launch
                }
                // The loading view appears only after every check passes, so the early returns
                // never leave it on screen.
                withContext(Dispatchers.Main){
                    CommonLoadView.Instance.show(getFragmentString(R.string.login_resetting_password))
                }

                // await suspends until the response arrives, and anything it throws lands in the
                // catch block below.
                val resetPassResponse= ApiClient.postForm("/api/guards/reset-guard-password")
                    .add("MpCode","SXB")
                    .add("UserName",binding.inPhone.text)
                    .add("Captcha",binding.inSmsCode.text)
                    .add("Password",binding.inPwd.text)
                    .toAwait<Response<Any>>()
                    .await()

                withContext(Dispatchers.Main){
                    CommonLoadView.Instance.dismiss()
                    //密码重置成功
                    ToastUtils.show(getFragmentString(R.string.login_reset_password_successful))
                }

                // Waits 2 s so the success toast can be read before the page is left.
                delay(2000L)
                withContext(Dispatchers.Main){
                    onBackPressedTo()
                }
            }catch (e:Throwable){
                // Dismissing here as well means a failed request does not leave the loading view
                // up. The toast appends the message that ErrorUtils derives from the exception.
                withContext(Dispatchers.Main){
                    CommonLoadView.Instance.dismiss()
                }
                LogUtils.error(logTag,"登录 Throwable = ${e.stackTraceToString()}")
                ToastUtils.show(getFragmentString(R.string.login_reset_password_failed)+":"+ ErrorUtils.getErrorMessage(e))
            }
        }
    }

    private fun resetPasswordByEmail(){
        // Same sequence as resetPasswordByPhone, but with the email address, the email code and
        // the overseas endpoint, and without the MpCode field.
        resetJob = MainScope().launch (Dispatchers.IO) {
            try {
                if(!LoginActivity.isValidEmail(binding.inEmail.text)){
                    //邮箱地址格式不正确请重新输入
                    ToastUtils.show(getFragmentString(R.string.login_tip_email_avild))
                    return@launch
                }

                if(binding.inEmailCode.text.isEmpty()){
                    ToastUtils.show(getFragmentString(R.string.login_tip_emailcode_avild))
                    return@launch
                }

                if(binding.inPwd.text.isEmpty()){
                    ToastUtils.show(getFragmentString(R.string.login_input_new_password))
                    return@launch
                }
                if(binding.inConfirmPwd.text.isEmpty()){
                    ToastUtils.show(getFragmentString(R.string.login_input_new_password_again))
                    return@launch
                }
                if(binding.inPwd.text != binding.inConfirmPwd.text){
                    ToastUtils.show(getFragmentString(R.string.login_passwords_donot_match))
                    return@launch
                }
                withContext(Dispatchers.Main){
                    CommonLoadView.Instance.show(getFragmentString(R.string.login_resetting_password))
                }

                val resetPassResponse= ApiClient.postForm("/api/guards-overseas/reset-guard-password")
                    .add("UserName",binding.inEmail.text)
                    .add("Captcha",binding.inEmailCode.text)
                    .add("Password",binding.inPwd.text)
                    .toAwait<Response<Any>>()
                    .await()

                withContext(Dispatchers.Main){
                    CommonLoadView.Instance.dismiss()
                    //密码重置成功
                    ToastUtils.show(getFragmentString(R.string.login_reset_password_successful))
                }

                delay(2000L)
                withContext(Dispatchers.Main){
                    onBackPressedTo()
                }
            }catch (e:Throwable){
                withContext(Dispatchers.Main){
                    CommonLoadView.Instance.dismiss()
                }
                LogUtils.error(logTag,"登录 Throwable = ${e.stackTraceToString()}")
                ToastUtils.show(getFragmentString(R.string.login_reset_password_failed)+":"+ ErrorUtils.getErrorMessage(e))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the window follows the current dark-mode setting and the
        // theme's main background colour.
        _mActivity.applyImmersiveWindow(true,true, AppSettingMgr.instance.isDarkMode() ,getFragmentThemeColor(ColorRes.mainBackground))
    }
}
