/*
 * Seeds the app's local database with default app groups, one lock-screen theme and lock-task
 * templates, and records success in a persisted flag. initIfNeeded checks the flag, prepares a
 * dialog and starts initDefaultData on an IO coroutine. initDefaultData fills the group, theme and
 * template tables only where rows are missing, so repeated runs add nothing. Group lists come from
 * probing the package manager. The lock-task templates then read those saved groups back from the
 * database, so groups must be written before templates.
 */
package com.obteza.child.home.manager

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.CalendarContract
import android.provider.ContactsContract
import com.obteza.child.AppApplication
import com.obteza.child.appsetting.AppSetting
import com.app.child.common.utils.PackageUtils
import com.obteza.child.data.model.AppGroupModel
import com.obteza.child.home.model.LockScreenTheme
import com.obteza.child.home.model.LockTaskConfig
import com.obteza.child.home.model.TaskTimeItem
import com.obteza.child.home.model.TaskTimeItemTo
import com.obteza.child.login.manager.AppDb
import com.briteto.permissionguidance.model.PermissionGuidanceUtil
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.PreferenceDelegate
import app.valvavex.ValvaVexDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 默认数据初始化管理器。
 *
 * 首次启动时（[defaultDataInited] 为 false）展示一个对话框告知用户正在初始化默认数据，
 * 异步创建白名单/黑名单应用分类、皮肤数据和任务模板，完成后设置 [defaultDataInited] = true。
 */
object DefaultDataInitManager {

    /**
     * Preference under the key "defaultDataInited"; it stays false until a seeding run finishes
     * without throwing.
     */
    private val defaultDataInitedPref = PreferenceDelegate("defaultDataInited", false)
    /**
     * Reads and writes go through the delegate, so the value survives restarts; initIfNeeded
     * returns early when it is true.
     */
    var defaultDataInited by defaultDataInitedPref

    /**
     * Taken from the application context when the object is first touched, so that context must
     * exist before any member here is used.
     */
    private val packageManager: PackageManager = AppApplication.getContext().packageManager

    /**
     * 初始化默认数据：创建应用分类、主题和任务模板。
     * 可在后台协程中调用。
     */
    @Synchronized
    fun initDefaultData() {
        // The method is synchronized on the object, so two overlapping calls run one after the
        // other; the second then sees the rows written by the first and skips every block below.
        val appGroupDao = AppDb.groupDao()
        // Whitelist groups are seeded only when no whitelist group exists at all; if any whitelist
        // group remains, neither default is added again.
        if (appGroupDao.countByGroupType(AppGroupModel.GROUP_TYPE_WHITELIST) == 0) {
            val allowSystemPackages = getDefaultAllowedPackages()
            // The phone-and-messaging group is inserted first and is the only whitelist group
            // flagged as default, which getWhitelistPackages later prefers when building
            // templates.
            appGroupDao.insert(createSmsGroup(allowSystemPackages))
            appGroupDao.insert(createSmsWeChatGroup(allowSystemPackages))
        }
        // Blacklist seeding works the same way: all four groups are added together, and only when
        // no blacklist group exists.
        if (appGroupDao.countByGroupType(AppGroupModel.GROUP_TYPE_BLACKLIST) == 0) {
            appGroupDao.insert(createAlgorithmGroup())
            appGroupDao.insert(createGameGroup())
            appGroupDao.insert(createVideoGroup())
            appGroupDao.insert(createSocialGroup())
        }

        // A single default theme is inserted, and only when the theme table is completely empty.
        val themeDao = AppDb.lockScreenThemeDao()
        if (themeDao.getAll().isEmpty()) {
            val defaultThemes = createDefaultThemes()
            for (defaultTheme in defaultThemes) {
                themeDao.insert(defaultTheme)
            }
        }

        // This block must run after the group blocks above, because createDefaultLockTasks reads
        // the saved whitelist and the game blacklist from the database. Run earlier on a first
        // launch, both lookups would find nothing and every template would get an empty package
        // list.
        val lockTaskDao = AppDb.lockTaskDao()
        // The check uses the same "template" state string that each template sets, so once
        // templates exist this block is skipped.
        if (lockTaskDao.getByState("template").isEmpty()) {
            val defaultLockTasks = createDefaultLockTasks()
            for (defaultLockTask in defaultLockTasks) {
                lockTaskDao.insert(defaultLockTask)
            }
        }
    }

    /**
     * 创建默认的锁屏皮肤。
     */
    private fun createDefaultThemes(): List<LockScreenTheme> =
        listOf(
            LockScreenTheme().apply {
                name = "默认皮肤"
                isDefault = true
            },
        )

    /**
     * 创建默认的锁定任务模板。
     */
    private fun createDefaultLockTasks(): List<LockTaskConfig> {
        // Both lists are read once; the whitelist one is shared by all whitelist templates, the
        // game one by the single blacklist template.
        val smsWhitePkgList = getWhitelistPackages()
        // The lookup uses the exact name that createGameGroup gives its group; if no blacklist
        // group has that name, getGroupPackages falls back to another blacklist group.
        val gameBlackList = getGroupPackages("游戏")
        return listOf(
            LockTaskConfig().apply {
                // Each entry gets a fixed uuid and taskState "template"; only this first template
                // has isDefault set to true.
                uuid = "default_lock_task_template_study_45min"
                taskName = "学习45分钟"
                taskState = "template"
                isDefault = true
                lockType = LockTaskConfig.LOCK_TYPE_WHITELIST
                lockIntensity = LockTaskConfig.LOCK_INTENSITY_NORMAL
                // Every whitelist template receives the same package list, taken from the default
                // whitelist group.
                setWhitelistPackageList(smsWhitePkgList)
                startTimeType = LockTaskConfig.START_TIME_TYPE_IMMEDIATE
                endTimeType = LockTaskConfig.END_TIME_TYPE_COUNTDOWN
                endTiming = 45
            },
            LockTaskConfig().apply {
                uuid = "default_lock_task_template_tomato_25_5_4"
                taskName = "番茄循环学习"
                taskState = "template"
                isDefault = false
                lockType = LockTaskConfig.LOCK_TYPE_WHITELIST
                lockIntensity = LockTaskConfig.LOCK_INTENSITY_NORMAL
                setWhitelistPackageList(smsWhitePkgList)
                startTimeType = LockTaskConfig.START_TIME_TYPE_IMMEDIATE
                endTimeType = LockTaskConfig.END_TIME_TYPE_TOMATO
                tomatoStudyDuration = 25
                tomatoRestDuration = 5
                tomatoCycleCount = 4
            },
            LockTaskConfig().apply {
                uuid = "default_lock_task_template_delay_5_tomato_25_5_4"
                taskName = "稍后番茄循环学习"
                taskState = "template"
                isDefault = false
                lockType = LockTaskConfig.LOCK_TYPE_WHITELIST
                lockIntensity = LockTaskConfig.LOCK_INTENSITY_NORMAL
                setWhitelistPackageList(smsWhitePkgList)
                // The two delayed templates use START_TIME_TYPE_DELAY with startTiming 5 and
                // startTime 0. The immediate templates set neither field.
                startTimeType = LockTaskConfig.START_TIME_TYPE_DELAY
                startTiming = 5
                startTime = 0L
                endTimeType = LockTaskConfig.END_TIME_TYPE_TOMATO
                tomatoStudyDuration = 25
                tomatoRestDuration = 5
                tomatoCycleCount = 4
            },
            LockTaskConfig().apply {
                uuid = "default_lock_task_template_delay_5_study_45min"
                taskName = "稍后学习45分钟"
                taskState = "template"
                isDefault = false
                lockType = LockTaskConfig.LOCK_TYPE_WHITELIST
                lockIntensity = LockTaskConfig.LOCK_INTENSITY_NORMAL
                setWhitelistPackageList(smsWhitePkgList)
                startTimeType = LockTaskConfig.START_TIME_TYPE_DELAY
                startTiming = 5
                startTime = 0L
                endTimeType = LockTaskConfig.END_TIME_TYPE_COUNTDOWN
                endTiming = 45
            },
            LockTaskConfig().apply {
                uuid = "default_lock_task_template_sleep_23_06"
                taskName = "定时睡眠"
                taskState = "template"
                isDefault = false
                lockType = LockTaskConfig.LOCK_TYPE_WHITELIST
                // This is the only template with strict intensity. It repeats on all seven week
                // days from 23:00 to 06:00, so its end time is earlier in the day than its start
                // time.
                lockIntensity = LockTaskConfig.LOCK_INTENSITY_STRICT
                setWhitelistPackageList(smsWhitePkgList)
                startTimeType = LockTaskConfig.START_TIME_TYPE_CYCLE
                setStartTimePerDayList(buildWeeklyTimeItems("23:00"))
                endTimeType = LockTaskConfig.END_TIME_TYPE_CYCLE
                setEndTimePerDayList(buildWeeklyTimeItems("06:00"))
            },
            LockTaskConfig().apply {
                uuid = "default_lock_task_template_morning_no_game_08_12"
                taskName = "上午不玩游戏"
                taskState = "template"
                isDefault = false
                // This is the only blacklist template; it blocks the game group's packages from
                // 08:00 to 12:00 on every week day.
                lockType = LockTaskConfig.LOCK_TYPE_BLACKLIST
                lockIntensity = LockTaskConfig.LOCK_INTENSITY_NORMAL
                setBlacklistPackageList(gameBlackList)
                startTimeType = LockTaskConfig.START_TIME_TYPE_CYCLE
                setStartTimePerDayList(buildWeeklyTimeItems("08:00"))
                endTimeType = LockTaskConfig.END_TIME_TYPE_CYCLE
                setEndTimePerDayList(buildWeeklyTimeItems("12:00"))
            },
        )
    }

    /**
     * 创建默认的"电话短信"应用分类（作为白名单）。
     */
    private fun createSmsGroup(allowSystemPackages: MutableList<String>) =
        AppGroupModel().apply {
            groupName = "电话短信"
            // Both whitelist groups use sortOrder 0, while the blacklist groups use 0 to 3 in the
            // order they are inserted.
            sortOrder = 0
            groupType = AppGroupModel.GROUP_TYPE_WHITELIST
            isDefault = true
            packageNameList = allowSystemPackages
        }

    /**
     * 创建默认的"电话短信和微信"应用分类（作为白名单）。
     */
    private fun createSmsWeChatGroup(allowSystemPackages: MutableList<String>) =
        AppGroupModel().apply {
            groupName = "电话短信和微信"
            sortOrder = 0
            groupType = AppGroupModel.GROUP_TYPE_WHITELIST
            isDefault = false
            // The home launcher's package is looked up once and cached in AppSetting, so later
            // runs reuse the stored name instead of asking again.
            val appLauncherName = AppSetting.launcherName
            if (appLauncherName.isEmpty()) {
                AppSetting.launcherName =
                    PermissionGuidanceUtil.instance.getSystemHomeLauncher(AppApplication.getContext())
            }
            // The launcher and one more fixed package are added only if they are installed and not
            // already in the list.
            addPackageIfAllowed(allowSystemPackages, AppSetting.launcherName)
            addPackageIfAllowed(allowSystemPackages, "com.tencent.mm")
            packageNameList = allowSystemPackages
        }

    /**
     * 创建默认的"算法信息流"应用分类（作为黑名单）。
     */
    private fun createAlgorithmGroup(): AppGroupModel {
        // Each blacklist builder keeps only those fixed package names that are installed now, so
        // on a device with none of them a group is saved with an empty list.
        val appPackageNameList = mutableListOf<String>()
        addPackageIfAllowed(appPackageNameList, "com.ss.android.ugc.aweme")
        addPackageIfAllowed(appPackageNameList, "com.xingin.xhs")
        addPackageIfAllowed(appPackageNameList, "tv.danmaku.bili")
        addPackageIfAllowed(appPackageNameList, "com.smile.gifmaker")
        addPackageIfAllowed(appPackageNameList, "com.sina.weibo")
        addPackageIfAllowed(appPackageNameList, "com.zhihu.android")
        addPackageIfAllowed(appPackageNameList, "com.zhiliaoapp.musically")
        addPackageIfAllowed(appPackageNameList, "com.instagram.android")
        addPackageIfAllowed(appPackageNameList, "com.twitter.android")
        addPackageIfAllowed(appPackageNameList, "com.reddit.frontpage")
        addPackageIfAllowed(appPackageNameList, "com.google.android.youtube")
        addPackageIfAllowed(appPackageNameList, "com.facebook.katana")
        addPackageIfAllowed(appPackageNameList, "com.snapchat.android")
        addPackageIfAllowed(appPackageNameList, "com.pinterest")
        return AppGroupModel().apply {
            groupName = "算法信息流"
            sortOrder = 0
            groupType = AppGroupModel.GROUP_TYPE_BLACKLIST
            isDefault = true
            packageNameList = appPackageNameList
        }
    }

    /**
     * 创建默认的"游戏"应用分类（作为黑名单）。
     */
    private fun createGameGroup(): AppGroupModel {
        val appPackageNameList = mutableListOf<String>()
        addPackageIfAllowed(appPackageNameList, "com.tencent.tmgp.sgame")
        addPackageIfAllowed(appPackageNameList, "com.tencent.tmgp.pubgmhd")
        addPackageIfAllowed(appPackageNameList, "com.tencent.tmgp.cf")
        addPackageIfAllowed(appPackageNameList, "com.netease.hyxd")
        return AppGroupModel().apply {
            groupName = "游戏"
            sortOrder = 1
            groupType = AppGroupModel.GROUP_TYPE_BLACKLIST
            isDefault = false
            packageNameList = appPackageNameList
        }
    }

    /**
     * 创建默认的"视频"应用分类（作为黑名单）。
     */
    private fun createVideoGroup(): AppGroupModel {
        val appPackageNameList = mutableListOf<String>()
        addPackageIfAllowed(appPackageNameList, "com.qiyi.video")
        addPackageIfAllowed(appPackageNameList, "com.tencent.qqlive")
        addPackageIfAllowed(appPackageNameList, "com.youku.phone")
        addPackageIfAllowed(appPackageNameList, "com.google.android.youtube")
        addPackageIfAllowed(appPackageNameList, "com.netflix.mediaclient")
        addPackageIfAllowed(appPackageNameList, "tv.twitch.android.app")
        addPackageIfAllowed(appPackageNameList, "com.amazon.avod.thirdpartyclient")
        addPackageIfAllowed(appPackageNameList, "com.disney.disneyplus")
        addPackageIfAllowed(appPackageNameList, "com.hulu.plus")
        return AppGroupModel().apply {
            groupName = "视频"
            sortOrder = 2
            groupType = AppGroupModel.GROUP_TYPE_BLACKLIST
            isDefault = false
            packageNameList = appPackageNameList
        }
    }

    /**
     * 创建默认的"社交"应用分类（作为黑名单）。
     */
    private fun createSocialGroup(): AppGroupModel {
        val appPackageNameList = mutableListOf<String>()
        addPackageIfAllowed(appPackageNameList, "com.tencent.mm")
        addPackageIfAllowed(appPackageNameList, "com.tencent.mobileqq")
        addPackageIfAllowed(appPackageNameList, "com.sina.weibo")
        addPackageIfAllowed(appPackageNameList, "com.xingin.xhs")
        addPackageIfAllowed(appPackageNameList, "com.zhihu.android")
        addPackageIfAllowed(appPackageNameList, "com.whatsapp")
        addPackageIfAllowed(appPackageNameList, "org.telegram.messenger")
        addPackageIfAllowed(appPackageNameList, "com.discord")
        addPackageIfAllowed(appPackageNameList, "com.facebook.katana")
        addPackageIfAllowed(appPackageNameList, "com.facebook.orca")
        addPackageIfAllowed(appPackageNameList, "com.instagram.android")
        addPackageIfAllowed(appPackageNameList, "com.twitter.android")
        addPackageIfAllowed(appPackageNameList, "com.snapchat.android")
        addPackageIfAllowed(appPackageNameList, "jp.naver.line.android")
        return AppGroupModel().apply {
            groupName = "社交"
            sortOrder = 3
            groupType = AppGroupModel.GROUP_TYPE_BLACKLIST
            isDefault = false
            packageNameList = appPackageNameList
        }
    }

    /**
     * 获取默认的白名单包名列表（用于锁定任务模板）。
     */
    private fun getWhitelistPackages(): List<String> {
        val appGroupDao = AppDb.groupDao()
        // Prefers the whitelist group flagged as default, then the first whitelist group; with no
        // whitelist group at all, the templates get an empty list.
        val smsAppGroup =
            appGroupDao.getDefaultByGroupType(AppGroupModel.GROUP_TYPE_WHITELIST)
                ?: appGroupDao.getByGroupType(AppGroupModel.GROUP_TYPE_WHITELIST).firstOrNull()
        return smsAppGroup?.packageNameList ?: emptyList()
    }

    /**
     * 获取指定应用分类的包名列表。
     */
    private fun getGroupPackages(groupName: String): List<String> {
        val appGroupDao = AppDb.groupDao()
        // Fallback chain: a blacklist group with this name, else the default blacklist group (the
        // one createAlgorithmGroup builds with isDefault true), else the first blacklist group,
        // else an empty list. For example, if the game group was deleted but the
        // createAlgorithmGroup group exists, the morning template blocks that group's packages
        // instead.
        val appGroup =
            appGroupDao.getByGroupType(AppGroupModel.GROUP_TYPE_BLACKLIST).find { it.groupName == groupName }
                ?: appGroupDao.getDefaultByGroupType(AppGroupModel.GROUP_TYPE_BLACKLIST)
                ?: appGroupDao.getByGroupType(AppGroupModel.GROUP_TYPE_BLACKLIST).firstOrNull()
        return appGroup?.packageNameList ?: emptyList()
    }

    /**
     * 获取默认允许的系统应用包名列表。
     */
    private fun getDefaultAllowedPackages(): MutableList<String> {
        // Builds the base allow list from the system packages that handle seven intents:
        // messaging, dialer, contact picker, calendar insert, calculator and two alarm actions.
        val allowSystemPackages = mutableListOf<String>()
        val checkAllowSystemPkgIntentArray =
            mutableListOf(
                Intent().apply {
                    action = "android.intent.action.MAIN"
                    addCategory("android.intent.category.APP_MESSAGING")
                },
                Intent().apply {
                    action = Intent.ACTION_DIAL
                },
                Intent(Intent.ACTION_PICK).apply {
                    setType(ContactsContract.Contacts.CONTENT_TYPE)
                },
                Intent(Intent.ACTION_INSERT).apply {
                    data = CalendarContract.Events.CONTENT_URI
                },
                Intent().apply {
                    action = "android.intent.action.MAIN"
                    addCategory("android.intent.category.APP_CALCULATOR")
                },
                Intent("android.intent.action.SHOW_ALARMS"),
                Intent("android.intent.action.SET_ALARM"),
            )
        // Each intent is queried inside its own try, so a failing query drops only that intent's
        // results and the loop moves on to the next.
        for (intent in checkAllowSystemPkgIntentArray) {
            try {
                // MATCH_ALL asks for every matching activity rather than only a chosen default.
                val resolveInfoList =
                    packageManager
                        .queryIntentActivities(intent, PackageManager.MATCH_ALL)
                for (resolveInfo in resolveInfoList) {
                    val prevPkgName = resolveInfo.activityInfo.packageName
                    // Handlers that are not system packages are skipped, so a third-party dialer
                    // or messaging app is never added here.
                    if (!PackageUtils.getInstance().isSystemPackageName(prevPkgName)) {
                        continue
                    }
                    // Several intents can resolve to the same package, so repeats are skipped to
                    // keep each package in the list once.
                    if (allowSystemPackages.contains(prevPkgName)) {
                        continue
                    }
                    resolveInfo.loadLabel(packageManager)
                    allowSystemPackages.add(prevPkgName)
                }
            } catch (e: Exception) {
            }
        }
        // The app's own package is appended last, so it is always in the allowed list even when
        // every query fails.
        val selfPkg = "com.obteza.child"
        if (!allowSystemPackages.contains(selfPkg)) {
            allowSystemPackages.add(selfPkg)
        }
        LogUtils.logInfo("DefaultDataInitManager", "默认允许使用列表为 defaultAllowPackage mAllowSystemPackages = $allowSystemPackages")
        return allowSystemPackages
    }

    /**
     * Adds packageName only if it is installed on this device and not already in packages. The
     * list is changed in place and nothing is returned.
     */
    private fun addPackageIfAllowed(
        packages: MutableList<String>,
        packageName: String,
    ) {
        if (PackageUtils.getInstance().isPackageInstalled(packageName) && !packages.contains(packageName)) {
            packages.add(packageName)
        }
    }

    /**
     * 构建默认的每周时间点列表。
     */
    private fun buildWeeklyTimeItems(timeString: String) =
        (1..7).map { day ->
            TaskTimeItem().apply {
                // Example: buildWeeklyTimeItems("23:00") yields seven items with weekDay 1 through
                // 7, each holding a one-element times list whose timeString is "23:00".
                weekDay = day
                val timeItem = TaskTimeItemTo().apply { this.timeString = timeString }
                times = listOf(timeItem)
            }
        }

    /**
     * 检查是否需要初始化数据，如需初始化则显示提示并异步执行。
     *
     * @param activity 当前 Activity（用于显示对话框）
     */
    fun initIfNeeded(activity: Activity) {
        // Once a run has succeeded, the flag is true and the method returns here, before any
        // dialog setup.
        if (defaultDataInited) return
        // The dialog is configured so that neither the back key nor a touch outside dismisses it.
        val valvaVexDialog =
            ValvaVexDialog(activity).apply {
                showContent(
                    "已为您初始化一些数据",
                    "包含白名单和黑名单应用分类、皮肤数据和专注任务模板",
                    "",
                    "我知道了",
                )
                setOnConfirmListener { }
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
        // Seeding runs on the IO dispatcher and does not block the caller. The flag is written
        // only when a run finishes, so two quick calls can each start a run. The synchronized
        // method and its emptiness checks keep the second run from adding rows again.
        MainScope().launch(Dispatchers.IO) {
            try {
                initDefaultData()
                // Set only after initDefaultData returns normally.
                defaultDataInited = true
            } catch (ta: Throwable) {
                LogUtils.logError("DefaultDataInitManager", "initDefaultDataIfEmpty failed: $ta")
                // Any failure leaves the flag false, so the next initIfNeeded call tries again and
                // reseeds only the parts still missing.
                defaultDataInited = false
            }
        }
    }
}
