/*
 * Shows the about screen: the toolbar's navigation icon closes the activity, and each row opens a
 * page. Four rows pass a URL from UrlConfig, together with MkWebMgr, to MKWebViewActivity.open.
 * The application-log row starts LogFileManageActivity instead.
 */
package com.obteza.child.me.activity

import android.content.Context
import android.content.Intent
import config.UrlConfig
import app.ui.getActivityString
import app.viewbinding.ActivityBindingDelegate
import com.obteza.child.MkWebMgr
import com.obteza.child.R
import com.obteza.child.databinding.ActivityAboutUsBinding
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkwebview.MKWebViewActivity

/**
 * 关于我们页面
 */
class AboutUsActivity : BaseActivity(R.layout.activity_about_us) {
    
    private val binding: ActivityAboutUsBinding by ActivityBindingDelegate(ActivityAboutUsBinding::class.java, this)

    companion object {
        // Starts the screen with a plain intent that has no extras and no flags, so the caller's
        // context must be one that can launch an activity without FLAG_ACTIVITY_NEW_TASK.
        fun start(context: Context) {
            val intent = Intent(context, AboutUsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        // 返回按钮
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // 关于网页版
        binding?.clAboutWeb?.setOnClickListener {
            // Unlike the three agreement rows, this call passes no config block, so the page keeps
            // MKWebViewActivity's default title and navigation settings.
            MKWebViewActivity.open(this, UrlConfig.getWebUrl(), MkWebMgr)
        }

        // 用户协议
        binding?.clUserAgreement?.setOnClickListener {
            MKWebViewActivity.open(this, UrlConfig.getUserAgreementUrl(), MkWebMgr) { config ->
                config.title = getActivityString(R.string.agreement_content_user_agreement)
                // A fixed localized string replaces the page's own title, and the navigation bar
                // stays visible; the privacy and membership rows below use the same settings with
                // their own strings.
                config.showWebTitle = false
                config.showNav = true
            }
        }

        // 隐私协议
        binding?.clPrivacyAgreement?.setOnClickListener {
            MKWebViewActivity.open(this, UrlConfig.getPrivacyUrl(), MkWebMgr) { config ->
                config.title = getActivityString(R.string.agreement_content_privacy_agreement)
                config.showWebTitle = false
                config.showNav = true
            }
        }

        // 会员协议
        binding?.clVipAgreement?.setOnClickListener {
            MKWebViewActivity.open(this, UrlConfig.getVipAgreementUrl(), MkWebMgr) { config ->
                config.title = getActivityString(R.string.agreement_content_vip_agreement)
                config.showWebTitle = false
                config.showNav = true
            }
        }

        // 应用日志
        binding?.clAppLog?.setOnClickListener {
            // 跳转到日志文件管理页面
            LogFileManageActivity.start(this)
        }
    }

}
