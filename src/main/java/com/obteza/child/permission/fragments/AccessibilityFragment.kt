/*
 * Shows the accessibility-permission guide: a guide image, a restricted-settings help button and a
 * tutorial video played in place. The video view and its play cover swap visibility. Tapping the
 * cover reveals the video and starts it from UrlConfig's URL. Completion, an error or returning to
 * the fragment puts the cover back. The help button opens CannotCompletePermissionView for the
 * accessibility bean.
 */
package com.obteza.child.permission.fragments

import android.net.Uri
import android.os.Build
import androidx.core.view.isVisible
import app.viewbinding.FragmentBindingDelegate
import com.obteza.child.R
import com.obteza.child.databinding.FragmentAccessibilityBinding
import com.obteza.child.permission.view.CannotCompletePermissionView
import com.briteto.permissionguidance.bean.PermissionBean
import com.drabelia.mkbase.base.BaseFragment
import config.UrlConfig
import rom.DeviceRomUtil
import com.app.child.common.utils.ToastUtils

/**
 * 无障碍权限
 */
class AccessibilityFragment : BaseFragment(R.layout.fragment_accessibility) {
    private val tag = "AccessibilityFragment"

    private val binding by FragmentBindingDelegate(FragmentAccessibilityBinding::class.java, this)

    /**
     * Resetting on resume means a video left mid-play is not resumed; the cover shows again.
     */
    override fun onResume() {
        super.onResume()
        binding.mVideoView.isVisible = false
        binding.clVideoPlay.isVisible = true
    }

    override fun setupViews() {
        binding.ivGuid.setImageResource(PermissionBean.common_permission_isAccessibility.guidResId())

        binding.btUnableTip.setOnClickListener {
            CannotCompletePermissionView.show(_mActivity, PermissionBean.common_permission_isAccessibility)
        }
        // The button is hidden only on a restricted ROM whose release number is below 13. For
        // example, release "12" there gives 12f and hides it. A release string that doesn't parse
        // as a float counts as 0f and is hidden too.
        binding.btUnableTip.isVisible =
            !DeviceRomUtil.isRestrictedRom() || (Build.VERSION.RELEASE.toFloatOrNull() ?: 0f) >= 13f
        binding.btUnableTip.text = "受限制的设置"

        binding.mVideoView.isVisible = false
        binding.clVideoPlay.isVisible = true
        binding.clVideoPlay.setOnClickListener { view ->
            binding.mVideoView.isVisible = true
            binding.clVideoPlay.isVisible = false
            binding.mVideoView.setVideoURI(Uri.parse(UrlConfig.getVideoUrl()))
            binding.mVideoView.requestFocus()
            binding.mVideoView.start()

            // These listeners are set again on each cover tap, replacing the earlier ones.
            binding.mVideoView.setOnCompletionListener { mp ->
                ToastUtils.showToast("视频播放完成。")
                binding.mVideoView.isVisible = false
                binding.clVideoPlay.isVisible = true
            }

            binding.mVideoView.setOnErrorListener { mp, what, extra ->
                ToastUtils.showToast("视频播放失败:$what")
                binding.mVideoView.isVisible = false
                binding.clVideoPlay.isVisible = true
                // Returning true marks the error as handled, so VideoView shows no dialog of its own
                // and does not call the completion listener.
                true
            }
        }
    }
}
