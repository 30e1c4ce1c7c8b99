/*
 * Lets the user choose a theme and a language and shows the current country. Each choice is saved
 * in AppSettingMgr, and the screen then posts "msg:update_theme". This screen and
 * AllSettingsActivity both subscribe to that event and recreate themselves, so the new night mode
 * or locale is shown. Event bus registration in initView is paired with unregistration in
 * onDestroy.
 */
package com.obteza.child.me.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import com.obteza.child.R
import com.obteza.child.common.view.showChoiceDialogCompact
import com.obteza.child.databinding.ActivityAppSettingBinding
import com.obteza.child.me.manager.AppSettingMgr
import com.obteza.child.permission.model.MessageEvent
import com.drabelia.mkbase.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.getActivityString
import app.viewbinding.ActivityBindingDelegate

class AppSettingActivity : BaseActivity(R.layout.activity_app_setting) {
    val binding: ActivityAppSettingBinding by ActivityBindingDelegate(ActivityAppSettingBinding::class.java, this)

    override fun initView() {
        EventBus.getDefault().register(this)

        // The stored theme is mirrored onto the radio group before the listener is attached, so
        // this initial check does not trigger a save or an event. A stored value outside 0 to 2
        // leaves no button checked.
        when(AppSettingMgr.instance.themeSetting) {
            0 -> if (!binding.rbThemeType0.isChecked) binding.rbThemeType0.isChecked = true
            1 -> if (!binding.rbThemeType1.isChecked) binding.rbThemeType1.isChecked = true
            2 -> if (!binding.rbThemeType2.isChecked) binding.rbThemeType2.isChecked = true
        }
        // Mapping: 0 follows the system, 1 forces light mode and 2 forces dark mode. Each branch
        // does nothing when the value is unchanged, so re-checking the stored button does not post
        // another update and cause another recreate.
        binding.rgThemeType.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbThemeType0) {
                if (AppSettingMgr.instance.themeSetting != 0) {
                    AppSettingMgr.instance.themeSetting = 0
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    EventBus.getDefault().post(MessageEvent("msg:update_theme"))
                }
            } else if (checkedId == R.id.rbThemeType1) {
                if (AppSettingMgr.instance.themeSetting != 1) {
                    AppSettingMgr.instance.themeSetting = 1
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    EventBus.getDefault().post(MessageEvent("msg:update_theme"))
                }
            } else if (checkedId == R.id.rbThemeType2) {
                if (AppSettingMgr.instance.themeSetting != 2) {
                    AppSettingMgr.instance.themeSetting = 2
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    EventBus.getDefault().post(MessageEvent("msg:update_theme"))
                }
            }
        }

        // The label uses the first language entry whose value matches the stored setting and falls
        // back to the follow-system string when none matches.
        binding.ivLanguageValue.text = getActivityString(
            AppSettingMgr.instance.languages.firstOrNull { it.value == AppSettingMgr.instance.languageSetting }?.resId
                ?: R.string.language_followsys,
        )
        binding.ivLanguageValue.setOnClickListener {
            val strings = ArrayList<String>()
            for (language in AppSettingMgr.instance.languages) {
                // A transResId of 0 means the entry has no second name, so only resId is shown.
                // Otherwise the entry reads "name (second name)".
                if (language.transResId == 0) {
                    strings.add(getActivityString(language.resId))
                } else {
                    strings.add(getActivityString(language.resId) + " (" + getActivityString(language.transResId) + ")")
                }
            }
            // This index is -1 when the stored setting matches no entry, and it is passed
            // unchanged as the dialog's preselected item.
            val languageIndex = AppSettingMgr.instance.languages.indexOfFirst { it.value == AppSettingMgr.instance.languageSetting }
            showChoiceDialogCompact(
                getActivityString(com.obteza.child.R.string.login_please_select_language), languageIndex, strings,
            ) { index, _ ->
                AppSettingMgr.instance.languageSetting = AppSettingMgr.instance.languages[index].value
                // The label is refreshed from the setting just saved, using the same lookup and
                // fallback as the initial label.
                binding.ivLanguageValue.text = getActivityString(
                    AppSettingMgr.instance.languages.firstOrNull { it.value == AppSettingMgr.instance.languageSetting }?.resId
                        ?: R.string.language_followsys,
                )
                // The locale is applied before the event is posted, so the screens that recreate
                // on the event load resources in the new language.
                AppSettingMgr.instance.applyLocale(this@AppSettingActivity, true)
                EventBus.getDefault().post(MessageEvent("msg:update_theme"))
            }
        }

        // The country name comes from the entry whose countryCode equals loginFlavor, with the
        // unknown string shown when none matches.
        binding.tvCountryValue.text = getActivityString(
            AppSettingMgr.instance.countries.firstOrNull {it.countryCode == AppSettingMgr.instance.loginFlavor }?.countryName
                ?: R.string.word_unknow
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // This balances the register call in initView, so a destroyed instance no longer receives
        // theme events.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThemeEvent(event: MessageEvent) {
        when (event.id) {
            "msg:update_theme" -> {
                // Recreating reloads resources, so this screen shows the new theme or language.
                // Any other event id is ignored.
                recreate()
            }
        }
    }

    companion object {
        /**
         * 启动页面
         */
        fun start(context: Context){
            // Launches this activity with a plain intent that carries no extras.
            val starter = Intent(context, AppSettingActivity::class.java)
            context.startActivity(starter)
        }
    }
}
