package bean

/**
 * 网页“更多”菜单项：id 为点击回调的值，icon 为 mipmap 图标名
 */
data class MorePopBean(val id: Int, val title: String, val icon: String)
