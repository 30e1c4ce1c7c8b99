package callback

/**
 * 运行时权限请求结果回调
 */
interface PermissionCallback {
    fun onGranted(permissions: MutableList<String>, allGranted: Boolean)
    fun onDenied(permissions: MutableList<String>, neverAskAgain: Boolean)
}
