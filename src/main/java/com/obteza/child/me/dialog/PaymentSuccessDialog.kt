/*
 * A full-width modal shown after payment. It shows a processing message with an animated ellipsis,
 * then switches to a complete or failed state when the caller invokes showComplete or showFailure.
 * Views are bound in onCreate, so those methods need the dialog to have been created first, for
 * example by show(); otherwise the lateinit fields throw. The ellipsis runs as a main-dispatcher
 * coroutine held in ellipsisJob, which completion, failure and dismiss all cancel.
 */
package com.obteza.child.me.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.obteza.child.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 支付成功弹窗
 */
class PaymentSuccessDialog(
    context: Context,
    private val onComplete: () -> Unit
) : Dialog(context, R.style.CustomDialog) {

    private lateinit var tvProcessingMessage: TextView
    private lateinit var tvEllipsis: TextView
    private lateinit var btnComplete: LinearLayout

    private var ellipsisJob: Job? = null
    /**
     * The Main dispatcher lets the coroutine update the TextView directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, which is why it precedes the inflate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_payment_success, null)
        setContentView(view)

        // 设置对话框大小
        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        // 不可取消
        setCancelable(false)
        // Back and outside taps are blocked while processing. showFailure re-enables both but
        // showComplete does not, so after success the button is the way out.
        setCanceledOnTouchOutside(false)

        // 初始化视图
        tvProcessingMessage = view.findViewById(R.id.tvProcessingMessage)!!
        tvEllipsis = view.findViewById(R.id.tvEllipsis)!!
        btnComplete = view.findViewById(R.id.btnComplete)!!

        // 完成按钮点击
        btnComplete.setOnClickListener {
            onComplete()
            dismiss()
        }

        // 开始显示处理中状态
        showProcessing()
    }


    /**
     * 显示处理中状态
     */
    fun showProcessing() {
        tvProcessingMessage.text = "正在为您开通会员权益"
        tvProcessingMessage.visibility = View.VISIBLE
        tvEllipsis.visibility = View.VISIBLE
        btnComplete.visibility = View.GONE

        // 启动省略号动画
        startEllipsisAnimation()
    }

    /**
     * 显示完成状态
     */
    fun showComplete() {
        cancelEllipsisAnimation()
        tvProcessingMessage.text = "会员处理完成"
        tvEllipsis.visibility = View.GONE
        btnComplete.visibility = View.VISIBLE
    }

    /**
     * 显示失败状态
     */
    fun showFailure() {
        cancelEllipsisAnimation()
        tvProcessingMessage.text = "处理失败"
        tvEllipsis.visibility = View.GONE
        btnComplete.visibility = View.VISIBLE
        // 允许取消和关闭
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * 开始省略号动画
     */
    private fun startEllipsisAnimation() {
        // Cancelling the earlier job first stops a second showProcessing call from running two
        // loops over the same text.
        ellipsisJob?.cancel()
        ellipsisJob = scope.launch {
            val ellipsisList = arrayOf(".", "..", "...")
            var index = 0
            while (isActive) {
                tvEllipsis.text = ellipsisList[index]
                // The index cycles 0, 1, 2, 0, showing one, two and three dots, each held 500 ms,
                // so a full cycle takes 1.5 s.
                index = (index + 1) % ellipsisList.size
                delay(500) // 每500ms更新一次
            }
        }
    }

    /**
     * 取消省略号动画
     */
    private fun cancelEllipsisAnimation() {
        ellipsisJob?.cancel()
        ellipsisJob = null
    }

    override fun dismiss() {
        // The job is cancelled before super.dismiss so the loop stops updating a view that is
        // going away.
        cancelEllipsisAnimation()
        super.dismiss()
    }
}
