/*
 * Provides a hidden maintenance screen that shows version, device and ownership status, and after
 * a challenge-response check reveals device-management buttons. The code button builds a
 * six-character challenge from the server time plus the local clock and stores it in preferences.
 * The typed reply must equal an encoding of that challenge plus the server time, read again when
 * the reply is verified. Each check clears the stored challenge, so one challenge serves one
 * attempt. handleRapidTaps in the companion lets another screen open this activity after four taps
 * within one second, and every button is handled in the single onClick.
 */
package com.obteza.child.me.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import config.UrlConfig
import api.ApiClient
import app.ui.getActivityString
import app.ui.ErrorUtils
import app.viewbinding.ActivityBindingDelegate
import com.obteza.child.AppApplication
import com.obteza.child.R
import com.obteza.child.common.manager.MdmManager
import com.app.child.common.utils.CommonUtils
import com.app.child.common.utils.DeviceOwnerUtils
import com.app.child.common.utils.DeviceUtils
import com.app.child.common.utils.KeyboardUtils
import com.app.child.common.utils.Md5Util
import com.app.child.common.utils.PackageUtils
import com.obteza.child.databinding.ActivityAdminBinding
import com.obteza.child.update.VersionUpdateHelper
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.PreferenceDelegate
import com.app.child.common.utils.ToastUtils
import com.yqjc.common.Yqjclib
import io.reactivex.android.schedulers.AndroidSchedulers

class AdminActivity : BaseActivity(R.layout.activity_admin), View.OnClickListener {

    private val binding: ActivityAdminBinding by ActivityBindingDelegate(ActivityAdminBinding::class.java, this)
    /**
     * Backed by preferences under the key lastChallenge, so a generated challenge outlives this
     * activity until a verify attempt resets it to empty.
     */
    private var lastChallenge by PreferenceDelegate("lastChallenge", "")

    override fun initView() {

        // Hidden on every start; only a successful check in validateResponse makes the
        // device-management buttons visible again.
        binding.layoutOperation.visibility = View.GONE

        binding.btnUpdate.setOnClickListener(this)
        binding.btnGetCode.setOnClickListener(this)
        binding.btnVerify.setOnClickListener(this)
        binding.ivSyncTime.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.btnEnableAdb.setOnClickListener(this)
        binding.btnDisableAdb.setOnClickListener(this)
        binding.btnEnableUsb.setOnClickListener(this)
        binding.btnDisableUsb.setOnClickListener(this)
        binding.btnFactoryReset.setOnClickListener(this)
        binding.btnRemoveForceActivate.setOnClickListener(this)
        binding.btnChangeProducthost.setOnClickListener(this)
        binding.btnChangeTesthost.setOnClickListener(this)
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Caps the input at eight characters: setText calls this method again, that call
                // sees exactly eight characters and changes nothing, and the cursor moves to the
                // end of the cut text.
                val edit: String = binding.etCode.getText().toString()
                if (edit.length > 8) {
                    val str: String = edit.substring(0, 8)
                    LogUtils.d("AdminActivity", "edit = $edit ，str = $str")
                    if(edit != str){
                        binding.etCode.setText(str)
                        binding.etCode.setSelection(str.length)
                    }

                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        
        refreshDeviceInfo()
    }

    private fun refreshDeviceInfo(){
        binding.tvVersionInfo.text = PackageUtils.getInstance().getVersionName(AppApplication.getContext().packageName)
        binding.model.text = DeviceUtils.getModel()
        binding.serialNumber.text = DeviceUtils.getDeviceId()
        binding.tvIsAdminActive.text = DeviceOwnerUtils.isAdminActive.toString()
        binding.tvIsDeviceowner.text = DeviceOwnerUtils.isDeviceOwnerApp.toString()
        binding.tvIsProfileOwner.text = DeviceOwnerUtils.isProfileOwnerApp.toString()

        // Can show a challenge left from an earlier visit, because the value is read back from
        // preferences.
        binding.tvRequestCode.text = lastChallenge

        refreshHostLabel()
    }
    private fun refreshHostLabel(){
        binding.tvCurrentAPI.text = UrlConfig.getCurrentHost()
        binding.networkStatus.text = UrlConfig.getCurrentHost()
    }
    /**
     * 验证响应码
     */
    private fun validateResponse(response: String): Boolean {
        LogUtils.v("AdminActivity", "validateResponse response=$response,lastChallenge=$lastChallenge")
        // 验证应答码
        val expectedResponse = computeExpectedResponse(lastChallenge)
        // The expected value is recomputed from the stored challenge and the server time as it
        // reads now, so the reply matches only if it was made with that same time string; an empty
        // challenge still yields an expected value, built from the server time alone.
        val isValidated = expectedResponse == response
        // 验证后清空挑战码
        lastChallenge = ""
        // Cleared before the result is used, so a failed attempt also needs a new challenge.
        binding.tvRequestCode.text = lastChallenge
        // 验证成功，显示 开启禁用 adb等按钮
        if (isValidated && Yqjclib.isReady()) {
            // Both the match and Yqjclib.isReady must hold; when the library is not ready the time
            // string is empty, and even a matching reply reveals nothing.
            binding.layoutOperation.visibility = View.VISIBLE
            KeyboardUtils.hideKeyboard(binding.etCode)
        }

        LogUtils.v("AdminActivity", "validateResponse isValidated=$isValidated")
        return isValidated
    }
    /**
     * Hashes baseCode with Md5Util, rewrites each lowercase a to f as 1 to 6, and keeps the first
     * six characters; if the digest is lowercase hex, the result is six digits.
     */
    private fun encodeChallenge(baseCode: String): String {
        /**
         * 挑战码计算：MD5 后将 a-f 替换为 1-6，取前 6 位
         */
        return Md5Util.md5(baseCode).replace('a','1')
            .replace('b','2')
            .replace('c','3').replace('d','4')
            .replace('e','5').replace('f','6').substring(0, 6)
    }

    private fun generateChallenge() {
        /**
         * 生成挑战码
         */
        // 获取服务器时间戳
        val timeString = getServiceTime2()
        // Appending the local millisecond clock makes each challenge differ from the last even
        // when the server time string is unchanged or empty.
        val timeMillis = System.currentTimeMillis()
        // 拼接待编码字符串
        var timeStamp = timeString + timeMillis.toString()
        // Example: server time T and clock 5000 give the input T followed by 5000, and its
        // six-character encoding becomes the new stored challenge.
        lastChallenge = encodeChallenge(timeStamp)
    }

    private fun computeExpectedResponse(baseCode: String): String {
        val timeString = getServiceTime2()
        // Here the server time goes after the challenge, whereas generateChallenge puts it before
        // the clock value.
        return encodeChallenge(baseCode + timeString)
    }
    private fun getServiceTime2():String{
        // Returns an empty string when Yqjclib is not ready, so both encodings still run but have
        // no time component.
        if(!Yqjclib.isReady()) return ""
        return Yqjclib.getServiceTime()
    }
    override fun onClick(v: View) {
        if (v.id == R.id.ivBack) {
            finish()
            return
        }else if (v.id == R.id.btn_update) {
            VersionUpdateHelper.instance.checkParentVersion(this, true)
            return
        }else if (v.id == R.id.btnGetCode) {
            generateChallenge()
            binding.tvRequestCode.text = lastChallenge
            return
        }
        else if (v.id == R.id.btn_verify) {
            // When checkThrottle returns true under the key btn_verify with a five-second window,
            // the tap is dropped before any input is read.
            if (CommonUtils.checkThrottle("btn_verify", true, duration = 5000L)) return
            val code: String = binding.etCode.getText().toString()
            // The input watcher caps the text at eight characters, so this branch covers every
            // reply; an empty reply is checked like any other.
            if (code.length <= 8) {
                val isValidated = validateResponse(code)
                if (!isValidated) {
                    ToastUtils.show(getActivityString(R.string.word_check) + " " + getActivityString(R.string.word_failed))
                    return
                }
            }
        }else if (v.id == R.id.ivSyncTime) {

            if (CommonUtils.checkThrottle("ivSyncTime", true, duration = 5000L)) return

            val observable = ApiClient.get("/api/system/unix-time")
                .asObservable(Long::class.java)
                .observeOn(AndroidSchedulers.mainThread())
            observable.subscribe(
                { t ->
                    
                    if (t > 0) {
                        // A result of zero or less does nothing and shows no message; a positive
                        // one is written to the system clock only when this app is device or
                        // profile owner.
                        if (DeviceOwnerUtils.isDeviceOrProfileOwner) {
                            DeviceOwnerUtils.setSystemTime(t)
                            ToastUtils.show(getActivityString(R.string.word_successful))
                        } else {
                            ToastUtils.show("当前权限不支持同步时间")
                        }
                    }
                },
                { t ->
                    
                    ToastUtils.show(ErrorUtils.getErrorMessage(t))
                }
            ).isDisposed
            return
        }
        else if (v.id == R.id.btn_enable_adb) {
            MdmManager.setAdbEnabled(true)
            return
        }else if (v.id == R.id.btn_disable_adb) {
            MdmManager.setAdbEnabled(false)
            return
        }else if (v.id == R.id.btn_enable_usb) {
            MdmManager.setUsbEnabled(true)
            return
        }else if (v.id == R.id.btn_disable_usb) {
            MdmManager.setUsbEnabled(false)
            return
        }else if (v.id == R.id.btn_factory_reset) {
            // factoryReset runs only from the positive button; cancelling or dismissing the dialog
            // does nothing.
            val dialog = androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("是否恢复出厂")
                .setPositiveButton(getActivityString(R.string.word_confirm), DialogInterface.OnClickListener { p0, p1 ->
                    MdmManager.factoryReset()
                })
                .setNegativeButton(getActivityString(R.string.word_cancel), DialogInterface.OnClickListener { p0, p1 ->
                    // 取消操作
                })
                .setCancelable(true)
                .create()
            
            dialog.show()
            return
        }else if (v.id == R.id.btn_remove_force_activate) {
            // The ownership labels are read again 500 ms later on the main looper, after the
            // removal call, and the toast appears only after that update.
            MdmManager.removeForceActivate()
            // 延迟刷新状态
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                {
                    binding.tvIsAdminActive.text = DeviceOwnerUtils.isAdminActive.toString()
                    binding.tvIsDeviceowner.text = DeviceOwnerUtils.isDeviceOwnerApp.toString()
                    binding.tvIsProfileOwner.text = DeviceOwnerUtils.isProfileOwnerApp.toString()
                    ToastUtils.showShortToast("已解除管控权限。")
                },
                500
            )
            return
        }else if (v.id == R.id.btn_change_producthost) {
            // The toast says the change applies after a restart, but refreshHostLabel reads
            // UrlConfig.getCurrentHost again right away.
            UrlConfig.setTestEnvironment(false)
            ToastUtils.show("已切换到线网环境，重启后生效。")
            refreshHostLabel()
            return
        }else if (v.id == R.id.btn_change_testhost) {
            UrlConfig.setTestEnvironment(true)
            ToastUtils.show("已切换到测网环境，重启后生效。")
            refreshHostLabel()
            return
        }
    }

    companion object {
        // 用于存储最近四次点击的时间戳（最近3个 + 当前 = 4个）
        private val recentTapTimes = LongArray(4)

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context, such as the one
         * handed to handleRapidTaps.
         */
        fun start(context: Context) {
            val intent = Intent(context, AdminActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            com.drabelia.mkbase.logger.LogUtils.logInfo("AdminActivity","AdminActivity start")

        }
        /**
         * Keeps the last four tap times in the shared recentTapTimes, oldest first: each call
         * shifts the array left and writes the current uptime at the end. Example: taps at 10000,
         * 10200, 10500 and 10900 ms leave 10000 first, and 10000 >= 10900 - 1000, so the screen
         * opens. A match zeroes the array, so the next opening needs four fresh taps.
         */
        fun handleRapidTaps(context: Context): Boolean {
            // 基于时间戳的快速点击检测（1秒内点击4次），并跳转到AdminActivity
            // 每次点击时执行：移除最旧的，添加第4次点击时间戳
            System.arraycopy(recentTapTimes, 1, recentTapTimes, 0, recentTapTimes.size - 1)
            recentTapTimes[recentTapTimes.size - 1] = android.os.SystemClock.uptimeMillis()
            // 检查是否在1秒内完成了4次点击（最后一次与第一次差值小于1秒）
            if (recentTapTimes[0] >= android.os.SystemClock.uptimeMillis() - 1_000L) {
                recentTapTimes.fill(0L)
                start(context)
                return true
            }
            return false

        }
    }
}
