/*
 * Login state; isLoginUser requires the flag plus a non-empty userId and token.
 */
package com.obteza.child.login.model

class LoginUserModel(
) {
    var userId: String = ""
    var isLogin: Boolean = false
    var token: String = ""
    fun isLoginUser():Boolean {
        return isLogin && userId.isNotEmpty() && token.isNotEmpty()
    }
}
