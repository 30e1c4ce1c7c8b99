/*
 * Share message with type, scene, texts and thumbnail, holding a fresh ShareMediaObject by
 * default.
 */
package com.obteza.child.common.model

class ShareMessageModel {
    public var type: Int = 0
    public var scene: Int = 0
    public var title = ""
    public var description = ""
    public var thumbData = ""
    public var mediaObject = ShareMediaObject()
}
