/*
 * Mutable shared-media payload fields, defaulting to empty strings or zero.
 */
package com.obteza.child.common.model

class ShareMediaObject {
    public var userName = ""
    public var path = ""
    public var miniprogramType:Int = 0
    public var imageData = ""
    public var webpageUrl = ""
}
