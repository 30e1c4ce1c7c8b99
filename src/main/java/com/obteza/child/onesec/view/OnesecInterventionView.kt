package com.obteza.child.onesec.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.app.child.common.utils.CommonUtils
import com.drabelia.mkbase.utils.DateUtils
import com.obteza.child.accessibility.ServiceContextHolder
import com.obteza.child.appdata.AppTimeDataManager
import com.obteza.child.databinding.ActivityOnesecInterventionBinding
import com.obteza.child.databinding.PageOnesecInterventionPickerBinding
import com.obteza.child.databinding.PageOnesecInterventionStatsBinding
import com.obteza.child.onesec.manager.OnesecManager
import com.obteza.child.onesec.model.OnesecInterventionLogEntity
import com.obteza.child.onesec.model.OnesecRuleEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * 一秒干预页面：先停顿一秒，再显示今日打开统计；用户可放弃打开，或选好使用时长后延时打开
 */
class OnesecInterventionView : AppCompatActivity() {

    companion object {
        fun setupIntervention(ruleId: Long, packageName: String, appName: String) {
            val context = ServiceContextHolder.context
            context.startActivity(Intent(context, OnesecInterventionView::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("rule_id", ruleId)
                putExtra("package_name", packageName)
                putExtra("app_name", appName)
            })
        }
    }

    private lateinit var binding: ActivityOnesecInterventionBinding
    private lateinit var stats: PageOnesecInterventionStatsBinding
    private lateinit var picker: PageOnesecInterventionPickerBinding
    private var rule: OnesecRuleEntity? = null
    private var packageName2 = ""
    private var appName = ""
    private val startTime = System.currentTimeMillis()
    private var minutes = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnesecInterventionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        packageName2 = intent.getStringExtra("package_name") ?: ""
        appName = intent.getStringExtra("app_name") ?: ""
        stats = PageOnesecInterventionStatsBinding.inflate(layoutInflater, binding.viewPager, false)
        picker = PageOnesecInterventionPickerBinding.inflate(layoutInflater, binding.viewPager, false)
        val pages = listOf<View>(stats.root, picker.root)
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = pages.size
            override fun getItemViewType(position: Int) = position
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                pages[viewType].apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // 一秒的停顿：幕布盖住页面一秒后移开
        binding.curtainOverlay.visibility = View.VISIBLE
        binding.curtainOverlay.postDelayed({ binding.curtainOverlay.visibility = View.GONE }, 1000)
        stats.btnDoNotOpen.setOnClickListener { giveUp() }
        picker.btnDoNotOpen.setOnClickListener { giveUp() }
        stats.btnContinue.setOnClickListener { binding.viewPager.currentItem = 1 }
        picker.btnContinue.setOnClickListener { openLater() }
        mapOf(picker.btnQuick1 to 1, picker.btnQuick2 to 2, picker.btnQuick3 to 3, picker.btnQuick5 to 5)
            .forEach { (button, value) -> button.setOnClickListener { selectMinutes(value) } }
        picker.seekBarDuration.max = 45
        picker.seekBarDuration.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) selectMinutes(progress.coerceAtLeast(1))
            }
            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        loadStats(intent.getLongExtra("rule_id", 0))
    }

    private fun selectMinutes(value: Int) {
        minutes = value
        picker.seekBarDuration.progress = value
        picker.tvSelectedTime.text = "$value 分钟"
    }

    private fun loadStats(ruleId: Long) = lifecycleScope.launch {
        val r = OnesecManager.getRuleById(ruleId)
        rule = r
        selectMinutes((r?.delayDuration ?: minutes).coerceIn(1, 45))
        val todayStart = DateUtils.getTodayStart()
        val today = AppTimeDataManager.getAppTimeUsedToday(packageName2)
        val sinceYesterday = AppTimeDataManager.getScreenTimeline(todayStart - 24 * 3600 * 1000L)[packageName2] ?: 0L
        stats.tvAppName.text = appName
        runCatching { stats.ivAppIcon.setImageDrawable(packageManager.getApplicationIcon(packageName2)) }
        stats.tvInterventionCount.text = "今日第 ${OnesecManager.getTodayStats(ruleId).interceptCount + 1} 次打开"
        stats.tvTodayUsageTime.text = "今日 ${today / 60000} 分钟"
        stats.tvYesterdayUsageTime.text = "昨日 ${(sinceYesterday - today).coerceAtLeast(0) / 60000} 分钟"
        val last = r?.lastInterventionTime ?: 0L
        stats.tvLastUsageTime.text = if (last > 0) "上次 " + SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(last)) else "上次 无"
        picker.tvQuestion.text = "要使用《$appName》多久？"
    }

    /** 放弃打开：记录为已阻止并回到桌面 */
    private fun giveUp() = finishWith(OnesecInterventionLogEntity.RESULT_BLOCKED) {
        CommonUtils.goMyHome(this, "OnesecInterventionView")
    }

    /** 延时打开：在所选分钟后再次干预 */
    private fun openLater() = finishWith(OnesecInterventionLogEntity.RESULT_DELAYED) {
        rule?.let {
            it.delayReminderTime = System.currentTimeMillis() + minutes * 60 * 1000L
            OnesecManager.saveRule(it)
        }
    }

    private fun finishWith(result: Int, action: suspend () -> Unit) = lifecycleScope.launch {
        val r = rule
        val delayed = result == OnesecInterventionLogEntity.RESULT_DELAYED
        OnesecManager.logIntervention(
            intent.getLongExtra("rule_id", 0), packageName2, appName, result,
            waitDuration = ((System.currentTimeMillis() - startTime) / 1000).toInt(),
            isDelayed = delayed, delayMinutes = if (delayed) minutes else 0,
            savedMinutes = OnesecInterventionLogEntity.calculateSavedMinutes(r?.delayDuration ?: 0, result)
        )
        r?.lastInterventionTime = System.currentTimeMillis()
        if (r != null && !delayed) OnesecManager.saveRule(r)
        action()
        finish()
    }
}
