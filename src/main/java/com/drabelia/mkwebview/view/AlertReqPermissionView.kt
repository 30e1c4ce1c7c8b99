package com.drabelia.mkwebview.view

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.drabelia.mkwebview.databinding.CustomerServiceReqViewBinding

/**
 * 请求相机权限时在页面顶部显示的用途说明，同一时间只显示一个
 */
object AlertReqPermissionView {

    private var view: View? = null

    fun show(activity: Activity) {
        dismiss()
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val binding = CustomerServiceReqViewBinding.inflate(activity.layoutInflater, content, false)
        binding.tvTipsMsg.text = "相机权限说明：用于扫描二维码"
        content.addView(binding.root, FrameLayout.LayoutParams(-1, -2, Gravity.TOP))
        view = binding.root
    }

    fun dismiss() {
        view?.let { (it.parent as? ViewGroup)?.removeView(it) }
        view = null
    }
}
