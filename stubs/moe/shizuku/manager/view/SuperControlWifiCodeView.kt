// Stand-in for moe.shizuku.manager.view.SuperControlWifiCodeView (no published artifact): the floating panel for the
// wireless-debugging pairing code belongs to an ADB pairing engine that is not rebuilt here; show() is the only member
// the app calls, and with no pairing session under way there is nothing to show.
package moe.shizuku.manager.view

object SuperControlWifiCodeView {
    /** 仅在无线调试配对进行中时显示配对码面板；此处没有配对引擎，故不显示 */
    @JvmStatic
    fun show() {}
}
