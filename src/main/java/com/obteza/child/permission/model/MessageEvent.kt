/*
 * Defines string ids for app-wide events and an immutable event object carrying an id, an optional
 * payload, an integer type and a message. Only the id is required: the short constructor fills the
 * rest with null, 0 and an empty string. The class only carries these values and does not dispatch
 * or match events itself.
 */
package com.obteza.child.permission.model

class  MessageEvent  {
    companion object {
        const val MSG_UPDATE_Theme= "msg:update_theme"
        const val MSG_UPDATE_DeviceAdmin= "msg:update_DeviceAdmin"
        const val MSG_UPDATE_EXIT_MDM= "msg:update_exit_mdm"
        const val MSG_UPDATE_UserInfo= "msg:update_UserInfo"
        const val MSG_UPDATE_Country= "msg:update_country"
        const val MSG_GO_HOME= "msg:go_home"
        const val MSG_LOGIN_SUCCESS= "msg:login_success"
        const val MSG_RED_FLOWER= "msg:red_flower"
        const val MSG_PERFORM_RECENT= "msg:perform_recent"
        const val MSG_PERFORM_HOME= "msg:perform_home"
        const val MSG_PERFORM_BACK= "msg:perform_back"
        const val MSG_SCREEN_SHOT= "msg:screen_shot"
        const val MSG_KEY_FRAME_SCREEN_SHOT= "msg:keyframe_screen_shot"//关键帧截图
        const val MSG_LOCK_TASK_STATE_CHANGED= "msg:lock_task_state_changed"
        const val MSG_SuspensionOfControl= "msg:SuspensionOfControl"
        const val MSG_LAUNCH_DATEDU= "msg:launch_datedu"
        const val MSG_TASK_ASSIST= "msg:take_assist"
        const val MSG_TASK_ASSIST_POINT= "msg:take_assist_point"
        const val MSG_model_change= "msg:model_change"
        const val MSG_APPLY_SITE= "msg:apply_site"
    }
    /**
     * ID
     */
    val id: String
    /**
     * Untyped payload that receivers must cast; it is null whenever the id-only constructor is
     * used.
     */
    val `object`: Any?
    /**
     * 事件类型
     */

    val type: Int

    /**
     * 消息
     */
    val message: String

    constructor(id: String, `object`: Any?, type: Int, message: String) {
        this.id = id
        this.`object` = `object`
        this.type = type
        this.message = message
    }
    /**
     * Form for signal-only events, such as one tagged MSG_GO_HOME: object is null, type is 0 and
     * message is empty.
     */
    constructor(id: String) {
        this.id = id
        this.`object` = null
        this.type = 0
        this.message = ""
    }

    /**
     * Builds a Java-style debug string; the payload prints through its own toString, or as null
     * when absent.
     */
    override fun toString(): String {
        return "MessageEvent{" +
                "id='" + id + '\'' +
                ", object=" + `object` +
                ", type=" + type +
                ", message='" + message + '\'' +
                '}'
    }
}
