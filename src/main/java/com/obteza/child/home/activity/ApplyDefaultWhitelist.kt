/*
 * Replaces the whitelist with the given packages, hands it to the lock task policy, then redraws
 * the whitelist and the mode-dependent UI.
 */
package com.obteza.child.home.activity

internal suspend fun applyDefaultWhitelist(packages: List<String>, activity: LockTaskSettingActivity) {
    // Empty input changes nothing.
    if (packages.isEmpty()) return

    // 应用默认白名单
    activity.whitelistPackages.clear()
    activity.whitelistPackages.addAll(packages)
    activity.lockTaskPolicy.setWhitelistPackageList(activity.whitelistPackages)

    // 同步UI
    activity.updateAppDisplay(true)

    // 按当前选中的模式刷新
    activity.onModeChanged(activity.binding.rgLockType.checkedRadioButtonId)
}
