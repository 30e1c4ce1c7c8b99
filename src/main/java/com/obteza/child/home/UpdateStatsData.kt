package com.obteza.child.home

import android.view.View
import android.widget.ImageView
import com.obteza.child.common.model.AppInfo
import com.briteto.permissionguidance.bean.PermissionBean
import kotlin.jvm.internal.Ref

private fun HomeFragment.updateStatsData(
    completedTasksCount: Int,
    totalDurationMinutes: Int,
    totalScreenTime: Ref.LongRef,
    topAppsInfo: List<AppInfo?>
) {
    // For example, 3 tasks and 45 minutes give "3次 45分钟".
    fetchBinding().tvFocusStats.setText("${completedTasksCount}次 ${totalDurationMinutes}分钟")

    // Without usage permission, screen time is never shown, even if nonzero.
    if (!PermissionBean.usage_permission.isRealPerm(fetchHostActivity())) {
        fetchBinding().tvScreenTime.setText("请先授权")
    } else {
        fetchBinding().tvScreenTime.setText(formatDurationOf(totalScreenTime.element))
    }

    // Top Apps
    val iconViews: List<ImageView> = listOf(fetchBinding().ivTopApp1, fetchBinding().ivTopApp2, fetchBinding().ivTopApp3)
    iconViews.forEach { it.visibility = View.GONE } // Reset all to GONE first
    // Null entries keep their slot hidden, so gaps can appear; entries past the third are ignored.
    topAppsInfo.forEachIndexed { index, appInfo ->
        if (appInfo != null && index < iconViews.size) {
            iconViews[index].setImageDrawable(appInfo.drawable)
            iconViews[index].visibility = View.VISIBLE
        }
    }
}
