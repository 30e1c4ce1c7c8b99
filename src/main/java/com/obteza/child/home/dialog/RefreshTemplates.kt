/*
 * Delegates straight to the dialog's refreshTemplateViews, adding no logic of its own.
 */
package com.obteza.child.home.dialog

/**
 * 模板加载完成后刷新显示
 */
internal fun LockTaskConfigDialog.refreshTemplates() {
    refreshTemplateViews()
}
