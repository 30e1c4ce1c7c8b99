package com.briteto.permissionguidance.autoclick

import com.app.child.common.utils.ToastUtils

/**
 * 自动点击进度：打开系统设置页前记下当前步骤，无障碍服务按步骤点击；-1 表示空闲
 */
abstract class AutoClickStep {
    @Volatile
    private var step = -1

    fun setStep(step: Int) {
        this.step = step
    }

    fun getStep(): Int = step

    // 回到空闲，重新开始下一轮自动点击
    open fun reset() {
        step = -1
    }
}

object AppAutoStartClick : AutoClickStep()
object RecentAppsManagerLockClick : AutoClickStep()
object AppBackgroundPopupClick : AutoClickStep()
object FloatViewClick : AutoClickStep()
object InstallPermissionClick : AutoClickStep()
object PhonePermissionClick : AutoClickStep()
object PowerBatteryClick : AutoClickStep()
object LocationPermissionClick : AutoClickStep()
object MediaProjectClick : AutoClickStep()
object NotificationUseClick : AutoClickStep()
object PackageUsageStatsClick : AutoClickStep()
object DeviceAdminClick : AutoClickStep()
object NotificationClick : AutoClickStep()
object SmsReadPermissionClick : AutoClickStep()
object PhoneCallLogPermissionClick : AutoClickStep()
object ReadContactsPermissionClick : AutoClickStep()
object AnswerPhoneCallPermissionClick : AutoClickStep()
object RecordAudioPermissionClick : AutoClickStep()
object CameraPermissionClick : AutoClickStep()
object ActicityPermissionClick : AutoClickStep()

/**
 * 超级管控（无线调试）引导：记录已打开的设置页步骤码，并在设置页上提示下一步
 */
object SuperControlWifiClick : AutoClickStep() {

    class TipWindow {
        fun showTip(tip: String) {
            ToastUtils.showShortToast(tip)
        }
    }

    private val tipWindow = TipWindow()

    @Volatile
    private var allowAutoStartStep = 0

    fun getInstance(): SuperControlWifiClick = this

    fun getTipWindow(): TipWindow? = tipWindow

    fun setAllowAutoStartStep(step: Int) {
        allowAutoStartStep = step
    }

    fun getAllowAutoStartStep(): Int = allowAutoStartStep

    override fun reset() {
        super.reset()
        allowAutoStartStep = 0
    }
}
