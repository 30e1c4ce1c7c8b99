/*
 * Singleton client for the current user's device list and device removal. Both calls switch to
 * Dispatchers.IO and take userId and token from LoginMgr's current login model. Listing rethrows
 * failures after logging them. Deletion turns any failure into false.
 */
package com.obteza.child.login.manager

import api.ApiClient
import com.obteza.child.login.model.UserDeviceModel
import com.drabelia.mkbase.http.Response
import com.drabelia.mkbase.logger.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.toAwait

class DeviceMgr {

    /**
     * The holder object is initialized by the JVM on its first access, which gives lazy,
     * thread-safe creation without locking.
     */
    private object InstanceHolder {
        val instance = DeviceMgr()
    }

    companion object {
        fun getInstance(): DeviceMgr = InstanceHolder.instance
    }

    /**
     * 获取当前用户的设备列表
     */
    suspend fun getUserDevices(): List<UserDeviceModel> = withContext(Dispatchers.IO) {
        try {
            // With no logged-in user, empty userId and token are sent instead of failing locally.
            val userId = LoginMgr.getInstance().loginUserModel?.userId ?: ""
            val token = LoginMgr.getInstance().loginUserModel?.token ?: ""

            // 构造请求
            val response = ApiClient.get("/api/guard/user-devices")
                .addHeader("token", token)
                .add("userId", userId)
                .toAwait<Response<List<UserDeviceModel>>>()
                .await()

            // Null data gives an empty list. A failed request is logged and rethrown, so callers can
            // tell a failure from having no devices.
            return@withContext response.data ?: emptyList()
        } catch (e: Exception) {
            LogUtils.logError("DeviceMgr", "获取设备列表失败: ${e.message}")
            throw e
        }
    }

    /**
     * 删除指定设备
     */
    suspend fun deleteDevice(deviceId: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val userId = LoginMgr.getInstance().loginUserModel?.userId ?: ""
            val token = LoginMgr.getInstance().loginUserModel?.token ?: ""

            val response = ApiClient.delete("/api/guard/user-device/$deviceId")
                .addHeader("token", token)
                .add("userId", userId)
                .toAwait<Response<Any>>()
                .await()

            // The result is true only for response code 200. A rejected request and a thrown
            // exception therefore both yield false.
            return@withContext response.code == 200
        } catch (e: Exception) {
            LogUtils.logError("DeviceMgr", "删除设备失败: ${e.message}")
            return@withContext false
        }
    }

}
