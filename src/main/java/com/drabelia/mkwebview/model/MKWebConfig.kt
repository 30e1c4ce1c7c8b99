/*
 * Holds the settings for one web view page: orientation, toolbar and title visibility, back and
 * close behaviour, the URL and a product id. Button ids and forbidden protocols are stored as
 * comma-separated strings, and the two query methods match whole entries only. Construction calls
 * SdkFacade.isInitialized() and ignores its result.
 */
package com.drabelia.mkwebview.model

import androidx.annotation.Keep
import sdk.core.SdkFacade

@Keep
class MKWebConfig {
    init {
        SdkFacade.isInitialized()
    }
    /**
     * 是否强制横屏
     */
    var landscape = false

    /**
     * 是否强制竖屏
     */
    var portrait = false

    /**
     * 是否支持多任务
     */
    var useNewTask = false

    /**
     * 是否隐藏工具条
     */
    var hiddenWindowsBar = false
    /**
     * showNav 显示导航栏
     */
    var showNav = true

    var title = ""

    /**
     * 是否显示webview底部菜单
     */
    var showWebViewTool = false

    /**
     * 是否隐藏webView的Title
     */
    var hiddenWebViewToolTitle = false

    /**
     * 点击返回键时是否总是关闭页面
     */
    var backAlwaysClose = false

    /**
     * 执行关闭页面时是否需要弹出对话框
     */
    var finishAlter = false

    /**
     * showWebTitle 是否使用webTitle作为标题
     */
    var showWebTitle = true


    /**
     * An empty id list means every button is shown. Otherwise both sides are wrapped in commas so
     * only whole entries match: with "1,12", id 12 gives ",1,12,".contains(",12,"), which is true,
     * and id 2 gives false.
     */
    fun containsIds(id: Int): Boolean {
        return showWebViewToolIds.isEmpty() || ",$showWebViewToolIds,".contains(",$id,")
    }

    /**
     * Uses the same comma wrapping as containsIds, so a protocol must equal one whole entry of
     * forbiddenExtraProtocol to count as forbidden.
     */
    fun isForbiddenProtocol(protocol: String): Boolean {
        return ",$forbiddenExtraProtocol,".contains(",$protocol,")
    }

    var isOpenTencentX5 = false

    var supportRotation = false

    var url = ""

    var productId = "parent"

    /**
     * 底部工具栏显示的按钮id，逗号分隔；为空时全部显示
     */
    var showWebViewToolIds = ""

    /**
     * 禁止解析的协议
     */
    var forbiddenExtraProtocol = "bdashighdown://"

    /**
     * 是否支持下载文件
     */
    var supportDownload = true

    /**
     * 是否支持长按
     */
    var supportLongClick = true

    /**
     * 是否替换用户参数
     */
    var replaceUserParameter = true
}
