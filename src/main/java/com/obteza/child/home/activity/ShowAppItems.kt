/*
 * Swaps the items into the whitelist or blacklist adapter and toggles that list's empty label
 * against its RecyclerView.
 */
package com.obteza.child.home.activity

import android.view.View
import com.obteza.child.home.adapter.LockTaskAppSimpleAdapter

/**
 * 在主线程更新应用显示
 */
internal suspend fun showAppItems(
    isWhitelist: Boolean,
    activity: LockTaskSettingActivity,
    appItems: List<LockTaskAppSimpleAdapter.AppItem>
) {
    if (isWhitelist) {
        activity.whitelistAppAdapter.replaceApps(appItems)
        // Exactly one of the two views is visible: the empty label for zero items, the list
        // otherwise.
        activity.whitelistConfigBinding.tvWhitelistEmpty.visibility =
            if (appItems.isEmpty()) View.VISIBLE else View.GONE
        activity.whitelistConfigBinding.rvWhitelistApps.visibility =
            if (appItems.isNotEmpty()) View.VISIBLE else View.GONE
    } else {
        // The blacklist branch mirrors the whitelist one with its own binding.
        activity.blacklistAppAdapter.replaceApps(appItems)
        activity.blacklistConfigBinding.tvBlacklistEmpty.visibility =
            if (appItems.isEmpty()) View.VISIBLE else View.GONE
        activity.blacklistConfigBinding.rvBlacklistApps.visibility =
            if (appItems.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
