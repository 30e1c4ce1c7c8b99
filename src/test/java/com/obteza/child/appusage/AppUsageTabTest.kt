package com.obteza.child.appusage

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.child.common.utils.DeviceActiveUtils
import com.obteza.child.R
import com.obteza.child.appusage.activity.AppUsageLockActivity
import com.obteza.child.appusage.activity.AppUsageRuleActivity
import com.obteza.child.appusage.manager.AppUsageManager
import com.obteza.child.appusage.model.AppUsageRuleEntity
import com.obteza.child.data.model.AppGroupModel
import com.obteza.child.home.HomeActivity
import com.obteza.child.home.model.LockScreenTheme
import com.obteza.child.login.manager.AppDb
import com.obteza.child.login.manager.LogDb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.obteza.child.me.scrollOnScreen
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J10/J11/J13：应用使用标签页、规则编辑页（新建、修改、删除）与使用限制锁屏页 */
@RunWith(RobolectricTestRunner::class)
class AppUsageTabTest {
    private val app = RuntimeEnvironment.getApplication()
    private val pkg = "com.example.game"

    @Before
    fun setUp() {
        AppDb.database.clearAllTables()
        LogDb.getDatabase().clearAllTables()
        installApp(pkg, "Game")
        shadowOf(app.packageManager).setApplicationIcon(pkg, ColorDrawable())
    }

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun View.click(id: Int) = findViewById<View>(id)!!.performClick()
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun save(block: AppUsageRuleEntity.() -> Unit) = runBlocking { AppUsageManager.saveRule(AppUsageRuleEntity().apply(block)) }
    private fun rule(id: Long) = runBlocking { AppUsageManager.getRuleById(id) }

    /** 确认框：长按等待进度走完，再点提示框的确定 */
    private fun confirm() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_long_press_time)!!.performLongClick()
        idle(4)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(-1).performClick()
    }

    @Test
    fun tabListsRulesWithTodaysStatsAndOpensTheEditor() {
        val appId = save { ruleName = "Game"; packageNameList = listOf(pkg); restrictionType = 1 }
        save { ruleName = "Screen"; ruleType = 1; restrictionType = 2 }
        runBlocking { AppUsageManager.logTimeLimitLock(appId, pkg, "Game", "禁用") }
        DeviceActiveUtils.isPrivacyAgree = true
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.home_tab.getChildAt(2).performClick()
        val root = home.fragments[2].requireView()
        assertEquals("1 次", waitFor { root.text(R.id.tv_limit_count).takeIf { it == "1 次" } })
        assertEquals("3 分钟", root.text(R.id.tv_saved_time))
        val names = listOf(R.id.rv_app_usage_rules, R.id.rv_screen_usage_rules).map { id ->
            root.findViewById<RecyclerView>(id)!!.apply { measure(0, 0); layout(0, 0, 1000, 1000) }.text(R.id.tv_rule_name)
        }
        assertEquals(listOf("Game", "Screen"), names)
        root.findViewById<RecyclerView>(R.id.rv_app_usage_rules)!!.getChildAt(0).performClick()
        assertEquals(appId, shadowOf(app).nextStartedActivity.getLongExtra("rule_id", 0))

        // 添加要过会员校验（Yqjclib 拒绝）：不打开编辑页；校验之后：屏幕规则已达上限 2 条时只提示
        shadowOf(app).clearNextStartedActivities()
        root.click(R.id.tv_add_usage_rule); idle()
        assertNull(shadowOf(app).nextStartedActivity)
        val tab = home.fragments[2]
        fun behindCheck(name: String) = AppUsageFragment::class.java.getDeclaredMethod(name).apply { isAccessible = true }.invoke(tab)
        behindCheck("checkAppRuleLimitFromView")
        assertEquals(false, waitFor { shadowOf(app).nextStartedActivity }!!.getBooleanExtra("is_screen_rule", true))
        save { ruleName = "Screen 2"; ruleType = 1 }
        behindCheck("checkScreenRuleLimitFromView")
        assertEquals("屏幕使用限制最多只能添加2条规则", waitFor { ShadowToast.getTextOfLatestToast() })
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** 360x640：三条应用规则、一条屏幕规则时，两段规则、两个添加按钮、提示与统计都能随页面滚动看到 */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun everySectionOfTheTabIsReachedByScrolling() {
        repeat(3) { save { ruleName = "Game $it"; packageNameList = listOf(pkg); restrictionType = 1 } }
        save { ruleName = "Screen"; ruleType = 1; restrictionType = 2 }
        DeviceActiveUtils.isPrivacyAgree = true
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.home_tab.getChildAt(2).performClick()
        val root = home.fragments[2].requireView()
        val (apps, screens) = listOf(R.id.rv_app_usage_rules, R.id.rv_screen_usage_rules).map { root.findViewById<RecyclerView>(it)!! }
        waitFor { (apps.childCount == 3 && screens.childCount == 1 && screens.getChildAt(0).text(R.id.tv_rule_name) == "Screen").takeIf { it } }
        val views = (0 until 3).map { apps.getChildAt(it) } + screens.getChildAt(0) +
            listOf(R.id.tv_add_usage_rule, R.id.tv_add_screen_rule, R.id.tv_perm_warning, R.id.tv_limit_count, R.id.tv_saved_time).map { root.findViewById<View>(it)!! }
        views.forEach(::scrollOnScreen)
    }

    @Test
    fun ruleIsCreatedEditedAndDeleted() {
        val page = Robolectric.buildActivity(AppUsageRuleActivity::class.java, Intent().putExtra("is_screen_rule", false)).setup().get()
        val root = page.window.decorView
        root.click(R.id.btn_select_apps)
        val pick = shadowOf(page).nextStartedActivityForResult
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("extra_selected_packages", arrayListOf(pkg)))
        root.click(R.id.rb_time_limit)
        root.click(R.id.tv_time_limit)
        val limit = shadowOf(page).nextStartedActivityForResult
        val json = AppUsageRuleEntity().apply { timeLimitPerDayMap = mapOf(1 to 30) }.timeLimitPerDay
        shadowOf(page).receiveResult(limit.intent, Activity.RESULT_OK, Intent().putExtra("time_limit_map", json))
        waitFor { root.text(R.id.et_rule_name).takeIf { it == "Game" } }
        root.click(R.id.btn_save)
        val id = waitFor { runBlocking { AppUsageManager.getAllRules() }.firstOrNull()?.id }!!
        assertEquals(listOf("Game", 2, listOf(pkg), mapOf(1 to 30)), rule(id)!!.run { listOf(ruleName, restrictionType, packageNameList, timeLimitPerDayMap) })

        val edit = Robolectric.buildActivity(AppUsageRuleActivity::class.java, Intent().putExtra("rule_id", id)).setup().get()
        val editRoot = edit.window.decorView
        waitFor { editRoot.text(R.id.et_rule_name).takeIf { it == "Game" } }
        editRoot.findViewById<EditText>(R.id.et_rule_name)!!.setText("Games")
        editRoot.click(R.id.rb_disabled)
        editRoot.click(R.id.btn_save)
        assertEquals(2, rule(id)!!.restrictionType)
        confirm()
        assertEquals("Games", waitFor { rule(id)!!.takeIf { it.restrictionType == 1 }?.ruleName })

        editRoot.click(R.id.tv_delete)
        confirm(); idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(-1).performClick()
        assertEquals(true, waitFor { (rule(id) == null).takeIf { it } })
    }

    @Test
    fun screenRuleFromTheEditorIsStoredAsAScreenRuleWithItsWhitelist() {
        val page = Robolectric.buildActivity(AppUsageRuleActivity::class.java, Intent().putExtra("is_screen_rule", true)).setup().get()
        val root = page.window.decorView
        root.click(R.id.btn_select_apps)
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("extra_selected_packages", arrayListOf(pkg)))
        root.click(R.id.rb_time_limit)
        root.click(R.id.tv_time_limit)
        val json = AppUsageRuleEntity().apply { timeLimitPerDayMap = mapOf(6 to 150, 7 to 150) }.timeLimitPerDay
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("time_limit_map", json))
        root.click(R.id.btn_save)
        val saved = waitFor { runBlocking { AppUsageManager.getAllRules() }.firstOrNull() }!!
        assertEquals(listOf(1, listOf(pkg)), listOf(saved.ruleType, saved.packageNameList))
    }

    @Test
    fun appsOfPickedGroupsJoinTheRule() {
        AppDb.groupDao().insert(AppGroupModel().apply { groupName = "Games"; groupType = 1; packageNameList = listOf(pkg) })
        val root = Robolectric.buildActivity(AppUsageRuleActivity::class.java).setup().get().window.decorView
        root.click(R.id.btn_select_group)
        val sheet = waitFor { ShadowDialog.getLatestDialog() }!!
        sheet.findViewById<RecyclerView>(R.id.rv_groups)!!.apply { measure(0, 0); layout(0, 0, 1000, 1000) }.getChildAt(0).performClick()
        sheet.findViewById<View>(R.id.btn_confirm)!!.performClick()
        assertEquals("已添加1个应用", waitFor { ShadowToast.getTextOfLatestToast() })
        assertEquals("Game", waitFor { root.text(R.id.et_rule_name).takeIf { it == "Game" } })
    }

    @Test
    fun lockPageShowsReasonThemeAndWhitelistAndSwitchesTheme() {
        val dao = AppDb.lockScreenThemeDao()
        dao.insert(LockScreenTheme().apply { name = "A"; topText = "Top A"; isDefault = true; createTime = 2 })
        val b = dao.insert(LockScreenTheme().apply { name = "B"; topText = "Top B"; createTime = 1 })
        val id = save { ruleName = "Screen"; ruleType = 1; restrictionType = 2; packageNameList = listOf(pkg) }
        AppUsageLockActivity.start(app, id, "今日已达限制", pkg)
        val page = Robolectric.buildActivity(AppUsageLockActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val root = page.window.decorView
        assertEquals("Screen", waitFor { root.text(R.id.tv_rule_name).takeIf { it == "Screen" } })
        assertEquals(listOf("今日已达限制", "白名单列表", "1", "Top A"),
            listOf(R.id.tv_lock_reason, R.id.tv_block_list_label, R.id.tv_whitelist_count, R.id.tv_custom_text_top).map { root.text(it) })

        root.click(R.id.btn_whitelist)
        val list = ShadowDialog.getLatestDialog()
        assertEquals("白名单列表", list.findViewById<TextView>(R.id.tv_list_title)!!.text)
        assertEquals(1, list.findViewById<RecyclerView>(R.id.rv_apps)!!.adapter!!.itemCount)
        list.dismiss()

        root.click(R.id.btn_change_skin)
        val sheet = waitFor { ShadowDialog.getLatestDialog().takeIf { it != list } }!!
        val group = sheet.findViewById<RadioGroup>(R.id.rg_themes)!!
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text == "B" }.isChecked = true
        sheet.findViewById<View>(R.id.btn_confirm)!!.performClick()
        assertEquals(b, waitFor { dao.findCurrent()?.id?.takeIf { it == b } })
        assertEquals("Top B", waitFor { root.text(R.id.tv_custom_text_top).takeIf { it == "Top B" } })
    }
}
