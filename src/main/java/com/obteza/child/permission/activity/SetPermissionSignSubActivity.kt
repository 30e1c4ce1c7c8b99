package com.obteza.child.permission.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.base.BaseFragment
import com.obteza.child.R
import com.obteza.child.permission.fragments.ManagerPlugFragment
import com.obteza.child.permission.fragments.SuperControlPhoneFragment
import com.obteza.child.permission.fragments.SuperControlPlugFragment
import com.obteza.child.permission.fragments.SuperControlWifiFragment
import com.obteza.child.permission.fragments.UninstallFragment
import com.obteza.child.permission.model.SettingsBean

/**
 * 权限设置子页面：按 SettingsBean 显示超级管控、激活方式、管理插件或解除权限页面
 */
class SetPermissionSignSubActivity : BaseActivity(R.layout.activity_simple_settings_sub) {

    override fun initData() {
        val settingsBean = SettingsBean.valueOf(intent.getStringExtra(KEY_SETTINGS) ?: SettingsBean.supercontrol.name)
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            title = settingsBean.label()
            setNavigationOnClickListener { goBack() }
        }
        // 从权限引导进入无线调试页时，页面显示后自动开始引导
        if (intent.getBooleanExtra(KEY_AUTO, false)) SuperControlWifiFragment.needsRefresh = true
        val fragment = createFragment(settingsBean)
        if (findFragment(fragment.javaClass) == null) loadRootFragment(R.id.fragment_content, fragment)
    }

    companion object {
        private const val KEY_SETTINGS = "settingsBean"
        private const val KEY_AUTO = "auto"

        fun createFragment(settingsBean: SettingsBean): BaseFragment = when (settingsBean) {
            SettingsBean.supercontrol -> SuperControlPlugFragment()
            SettingsBean.supercontrolpc, SettingsBean.supercontrolphone -> SuperControlPhoneFragment()
            SettingsBean.supercontrolwifi -> SuperControlWifiFragment()
            SettingsBean.uninstal -> UninstallFragment()
            else -> ManagerPlugFragment()
        }

        fun start(context: Context, settingsBean: SettingsBean, auto: Boolean = false) {
            val intent = Intent(context, SetPermissionSignSubActivity::class.java)
                .putExtra(KEY_SETTINGS, settingsBean.name)
                .putExtra(KEY_AUTO, auto)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
