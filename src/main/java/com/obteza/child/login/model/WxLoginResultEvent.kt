/*
 * Carries a login result as one string, with data-class equality.
 */
package com.obteza.child.login.model

data class WxLoginResultEvent(val baseRespString: String)
