package com.obteza.child.update

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import com.obteza.child.R
import com.obteza.child.databinding.DialogVersionUpdateBinding
import com.obteza.child.update.model.AppCloudModel

/**
 * 版本更新弹窗：点击更新回调 onConfirm，强制更新时不可关闭
 */
class UpdateDialog(activity: Activity) : Dialog(activity, R.style.CustomDialog) {

    private val binding = DialogVersionUpdateBinding.inflate(layoutInflater)
    private var onConfirm: (() -> Unit)? = null

    init {
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvUpdate.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }

    fun setOnConfirm(block: () -> Unit) {
        onConfirm = block
    }

    fun showUpdate(model: AppCloudModel) {
        binding.tvMessage.setText(R.string.newversion)
        binding.ivClose.visibility = if (model.isMustUpdate) View.GONE else View.VISIBLE
        setCancelable(!model.isMustUpdate)
        show()
    }
}
