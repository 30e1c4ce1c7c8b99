package com.obteza.child.login.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import com.drabelia.mkbase.http.Response
import com.drabelia.mkbase.logger.LogUtils
import com.obteza.child.login.model.Banner
import com.obteza.child.login.model.CustomerServiceModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.toAwait

/**
 * 用户数据：首页横幅与客服未读数
 */
class UserDataMgr {

    private object InstanceHolder {
        val instance = UserDataMgr()
    }

    companion object {
        fun getInstance(): UserDataMgr = InstanceHolder.instance
    }

    private val bannerLiveData = MutableLiveData<List<Banner>>()

    /**
     * 客服未读消息数
     */
    val unreadCount = MutableLiveData(0)

    fun getBannerLiveData(): LiveData<List<Banner>> = bannerLiveData

    /**
     * 拉取首页横幅，失败时保留上次的列表
     */
    fun getBanner() {
        MainScope().launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    ApiClient.get("/api/guard/banners")
                        .addHeader("token", LoginMgr.getInstance().loginUserModel?.token ?: "")
                        .toAwait<Response<List<Banner>>>()
                        .await()
                }
                bannerLiveData.value = response.data ?: emptyList()
            } catch (e: Exception) {
                LogUtils.logError("UserDataMgr", "获取横幅失败: ${e.message}")
            }
        }
    }

    /**
     * 刷新客服未读数
     */
    suspend fun refreshCustomerServiceData() {
        val model = withContext(Dispatchers.IO) {
            ApiClient.get("/api/customer-service/unread-count")
                .addHeader("token", LoginMgr.getInstance().loginUserModel?.token ?: "")
                .add("userId", LoginMgr.getInstance().loginUserModel?.userId ?: "")
                .toAwait<CustomerServiceModel>()
                .await()
        }
        unreadCount.value = model.data.unread_count
    }
}
