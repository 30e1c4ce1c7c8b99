package com.obteza.child.me.model

/**
 * 可备份的数据类型，key 用于区分各项的防重复点击
 */
enum class BackupType(val key: String) {
    FOCUS_TASK_TEMPLATE("focus_task_template"),
    SCHEDULED_TASK("scheduled_task"),
    ONE_SEC_INTERVENTION("one_sec_intervention"),
    SCREEN_TIME_LIMIT("screen_time_limit"),
    APP_CATEGORY("app_category"),
    APP_LOCKSKIN("app_lockskin")
}
