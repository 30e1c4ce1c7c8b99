/*
 * Fills the home stats card with focus count and minutes, screen time, and up to three top-app
 * icons. Screen time is shown only when usage permission is granted.
 */
package com.obteza.child.home

import android.view.View
import android.widget.ImageView
import com.obteza.child.common.model.AppInfo
import com.briteto.permissionguidance.bean.PermissionBean
import kotlin.jvm.internal.Ref

internal fun HomeFragment.updateStatsData(
    completedTasksCount: Int,
    totalDurationMinutes: Int,
    totalScreenTime: Ref.LongRef,
    topAppsInfo: List<AppInfo?>
) {
    binding.tvFocusCount.setText("${completedTasksCount}次 ${totalDurationMinutes}分钟")

    if (!PermissionBean.usage_permission.isRealPerm(requireActivity())) {
        binding.tvScreenTime.setText("请先授权")
    } else {
        // The value is read from the LongRef's element.
        binding.tvScreenTime.setText(formatDuration(totalScreenTime.element))
    }

    // Top Apps
    val iconViews: List<ImageView> = listOf(binding.ivTopAppIcon1, binding.ivTopAppIcon2, binding.ivTopAppIcon3)
    iconViews.forEach { it.visibility = View.GONE } // Reset all to GONE first
    // Entry i fills slot i. Null entries stay hidden and entries past the third are ignored, so
    // [a, null, b, c] shows slots one and three.
    topAppsInfo.forEachIndexed { index, appInfo ->
        if (appInfo != null && index < iconViews.size) {
            iconViews[index].setImageDrawable(appInfo.drawable)
            iconViews[index].visibility = View.VISIBLE
        }
    }
}
