package com.obteza.child.permission.activity

import android.content.Context
import android.content.Intent
import app.viewbinding.ActivityBindingDelegate
import com.app.child.common.utils.DeviceActiveUtils
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkwebview.MKWebViewActivity
import com.obteza.child.MkWebMgr
import com.obteza.child.R
import com.obteza.child.databinding.ActivityAgreementSummaryBinding
import com.obteza.child.home.HomeActivity
import config.UrlConfig

/**
 * 隐私协议摘要：同意后进入首页，不同意则退出
 */
class AgreementSummaryActivity : BaseActivity(R.layout.activity_agreement_summary) {

    private val binding: ActivityAgreementSummaryBinding by ActivityBindingDelegate(ActivityAgreementSummaryBinding::class.java, this)

    companion object {
        fun start(context: Context, fromTag: String) {
            LogUtils.logInfo("AgreementSummaryActivity", "start from $fromTag")
            val intent = Intent(context, AgreementSummaryActivity::class.java)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        binding.tvContentUserAgreement.setOnClickListener {
            MKWebViewActivity.open(this, UrlConfig.getUserAgreementUrl(), MkWebMgr)
        }
        binding.tvContentPrivacyAgreement.setOnClickListener {
            MKWebViewActivity.open(this, UrlConfig.getPrivacyUrl(), MkWebMgr)
        }
        binding.btAgree.setOnClickListener {
            DeviceActiveUtils.isPrivacyAgree = true
            HomeActivity.startHomeActivity(this)
            finish()
        }
        binding.btExit.setOnClickListener { finishAffinity() }
    }
}
