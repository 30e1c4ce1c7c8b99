/*
 * Immutable share request whose title defaults to a fixed label.
 */
package com.drabelia.mkwebview.model

class ShareModel(val type: String, val value: String, val title: String = "分享内容")
