package com.obteza.child.appdata

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import com.obteza.child.AppApplication

/**
 * 前台应用记录：无障碍服务每次窗口切换时写入
 */
object AppDataManager {

    class AppItem(var mPackageName: String?, var mClassName: String?)

    /** 无障碍服务最近一次看到的前台应用 */
    var frontAppItem: AppItem? = null

    /** 从使用记录重新读取当前前台应用（最近一分钟最后一个进入前台的页面），读不到时用 frontAppItem */
    fun loadCurrentItem(): AppItem? {
        val usm = AppApplication.getContext().getSystemService(UsageStatsManager::class.java) ?: return frontAppItem
        val now = System.currentTimeMillis()
        val events = usm.queryEvents(now - 60 * 1000L, now) ?: return frontAppItem
        val event = UsageEvents.Event()
        var item: AppItem? = null
        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) item = AppItem(event.packageName, event.className)
        }
        return item ?: frontAppItem
    }
}
