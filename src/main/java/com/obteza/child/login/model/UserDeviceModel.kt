package com.obteza.child.login.model

/**
 * 用户设备信息模型
 * 用于存储单个设备的信息
 */
data class UserDeviceModel(
    /**
     * 设备ID
     */
    val id: String = "",
    
    /**
     * 设备品牌
     */
    val brand: String = "",
    
    /**
     * 设备型号
     */
    val model: String = "",
    
    /**
     * 设备显示名称
     */
    val modelName: String = "",
    
    /**
     * 设备序列号
     */
    val sn: String = "",
    
    /**
     * 最后登录时间（格式化后的时间字符串）
     */
    val lastLoginTime: String = "",
    
    /**
     * 最后登录时间的时间戳
     */
    val lastLoginTimestamp: Long = 0L,
    
    /**
     * 排序字段
     */
    val sort: Int = 0,
    
    /**
     * 是否可用
     */
    val available: Boolean = false
) {

    /**
     * 获取设备唯一标识
     * 组合型号和序列号作为唯一标识
     */
    fun getDeviceKey(): String {
        // Joins model and sn with an underscore; model "A1" and sn "X9" give "A1_X9".
        return "${model}_${sn}"
    }

    /**
     * 获取设备显示名称
     * 优先使用modelName，如果为空则使用brand + model
     */
    fun getDisplayName(): String {
        // Falls back to brand and model joined by one space, e.g. "Brand M1".
        return if (modelName.isNotEmpty()) modelName else "$brand $model"
    }

    /**
     * 检查是否是当前设备
     * @param currentModel 当前设备型号
     * @param currentSn 当前设备序列号
     */
    fun isCurrentDevice(currentModel: String, currentSn: String): Boolean {
        // Matches on model and sn only; id and brand are not compared.
        return model == currentModel && sn == currentSn
    }
}
