package com.obteza.child.onesec

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.child.common.utils.DeviceActiveUtils
import com.obteza.child.R
import com.obteza.child.appsetting.AppSetting
import com.obteza.child.appusage.installApp
import com.obteza.child.appusage.waitFor
import com.obteza.child.home.HomeActivity
import com.obteza.child.login.LoginActivity
import com.obteza.child.login.manager.AppDb
import com.obteza.child.login.manager.LogDb
import com.obteza.child.me.signIn
import com.obteza.child.me.signOutAndDropStaleScreens
import com.obteza.child.onesec.activity.OnesecRuleActivity
import com.obteza.child.onesec.manager.OnesecManager
import com.obteza.child.onesec.model.OnesecRuleEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J14：一秒干预标签页（规则网格与今日统计、为选中的应用添加规则）与规则删除 */
@RunWith(RobolectricTestRunner::class)
class OnesecTabTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun rules() = runBlocking { OnesecManager.getAllRules() }

    @Before
    fun clear() {
        AppDb.database.clearAllTables()
        LogDb.getDatabase().clearAllTables()
        signOutAndDropStaleScreens()
    }

    @After
    fun signOut() = signOutAndDropStaleScreens()

    @Test
    fun gridShowsTodaysStatsAndPickedAppsBecomeRules() {
        installApp("com.example.game", "Game"); installApp("com.example.video", "Video")
        val id = runBlocking { OnesecManager.saveRule(OnesecRuleEntity().apply { ruleName = "Game"; packageName = "com.example.game" }) }
        runBlocking { OnesecManager.logIntervention(id, "com.example.game", "Game", 1, savedMinutes = 5) }
        DeviceActiveUtils.isPrivacyAgree = true
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.home_tab.getChildAt(1).performClick()
        val tab = home.fragments[1] as OnesecFragment
        val root = tab.requireView()
        assertEquals("1 x", waitFor { root.text(R.id.tv_intervention_count).takeIf { it == "1 x" } })
        assertEquals("5 分钟", root.text(R.id.tv_saved_time))
        val grid = root.findViewById<RecyclerView>(R.id.rv_apps)!!.apply { measure(0, 0); layout(0, 0, 1000, 1000) }
        assertEquals(listOf("Game", "5 分钟 已节省"), listOf(grid.text(R.id.tv_app_name), grid.text(R.id.tv_app_time)))
        grid.getChildAt(0).performClick()
        assertEquals(id, shadowOf(app).nextStartedActivity.getLongExtra("rule_id", 0))

        // 未登录时添加先打开登录页；登录后要过会员校验（Yqjclib 拒绝）：不打开应用选择；校验之后：选择页带回的应用各建一条规则，已有的跳过
        shadowOf(home).clearNextStartedActivities()
        root.findViewById<View>(R.id.tv_add_app)!!.performClick(); idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivityForResult.intent.component!!.className)
        signIn()
        root.findViewById<View>(R.id.tv_add_app)!!.performClick(); idle()
        assertNull(shadowOf(home).nextStartedActivityForResult)
        OnesecFragment::class.java.getDeclaredMethod("showAppSelector").apply { isAccessible = true }.invoke(tab)
        val pick = waitFor { shadowOf(home).nextStartedActivityForResult }!!
        assertEquals(listOf("com.example.game"), pick.intent.getStringArrayListExtra("extra_pre_selected"))
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("extra_selected_packages", arrayListOf("com.example.game", "com.example.video")))
        assertEquals("已创建1个新规则，跳过1个已有规则的应用", waitFor { ShadowToast.getTextOfLatestToast() })
        assertEquals(listOf("Game", "Video"), rules().map { it.ruleName }.sorted())
        assertEquals(listOf(true, 25), rules().first { it.ruleName == "Video" }.run { listOf(isEnabled, delayDuration) })
    }

    @Test
    fun appsPastTheRuleLimitGetOnlyTheLimitWarning() {
        installApp("com.example.video", "Video")
        runBlocking { OnesecManager.saveRule(OnesecRuleEntity().apply { ruleName = "Game"; packageName = "com.example.game" }) }
        AppSetting.OnesecRuleLimit.value = 1
        DeviceActiveUtils.isPrivacyAgree = true
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.home_tab.getChildAt(1).performClick()
        (home.fragments[1] as OnesecFragment).createRulesForApps(listOf("com.example.video"))
        val warning = "一秒干预规则数量已达上限1个，无法继续添加"
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == warning } }
        Thread.sleep(200); idle()
        assertEquals(warning, ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Game"), rules().map { it.ruleName })
    }

    @Test
    fun deletingARuleAlsoDropsItsLogs() {
        val id = runBlocking { OnesecManager.saveRule(OnesecRuleEntity().apply { ruleName = "Game"; packageName = "com.example.game" }) }
        runBlocking { OnesecManager.logIntervention(id, "com.example.game", "Game", 1, savedMinutes = 5) }
        val page = Robolectric.buildActivity(OnesecRuleActivity::class.java, Intent().putExtra("rule_id", id)).setup().get()
        page.findViewById<View>(R.id.tv_delete)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_long_press_time)!!.performLongClick()
        idle(4)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(-1).performClick(); idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(-1).performClick()
        assertEquals(true, waitFor { (runBlocking { OnesecManager.getRuleById(id) } == null).takeIf { it } })
        // the logs go just after the rule
        assertEquals(0, waitFor { runBlocking { OnesecManager.getTodayStats(id) }.interceptCount.takeIf { it == 0 } })
    }
}
