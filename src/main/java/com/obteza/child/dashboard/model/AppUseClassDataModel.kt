package com.obteza.child.dashboard.model

class AppUseClassDataModel(tagName: String, packageNames: List<String>, packageNameslabel: String,
                           duration: Long, audioDuration: Long) {
    /**
     * totalDuration is not set by the constructor and stays 0 until it is assigned separately.
     */
    var totalDuration:Long = 0
    var tagName = ""
    var packageNames = emptyList<String>()
    var packageNameslabel = ""
    var duration :Long
    var audioDuration:Long
    init {
        this.tagName = tagName
        this.packageNames = packageNames
        this.packageNameslabel = packageNameslabel
        this.duration = duration
        this.audioDuration = audioDuration
    }
}
