package com.obteza.child.dashboard.model

class AppUseClassDataModel(tagName: String, packageNames: List<String>, packageNameslabel: String,
                           duration: Long, audioDuration: Long) {
    /**
     * TotalDuration is not set by the constructor and stays 0 until it is assigned separately.
     */
    var TotalDuration:Long = 0
    var tagName = ""
    var packageNames = emptyList<String>()
    var packageNameslabel = ""
    var Duration :Long
    var AudioDuration:Long
    init {
        this.tagName = tagName
        this.packageNames = packageNames
        this.packageNameslabel = packageNameslabel
        this.Duration = duration
        this.AudioDuration = audioDuration
    }
}
