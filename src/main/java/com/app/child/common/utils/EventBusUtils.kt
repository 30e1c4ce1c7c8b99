package com.app.child.common.utils

import org.greenrobot.eventbus.EventBus

object EventBusUtils {
    @JvmStatic
    fun registerEventBus(subscriber: Any){
        try {
            // register runs only when not yet registered, and unregister only when registered. Errors are printed,
            // never thrown.
            if(!EventBus.getDefault().isRegistered(subscriber)){
                EventBus.getDefault().register(subscriber)
            }
        }catch (ex : Throwable){
            ex.printStackTrace()
        }
    }
    @JvmStatic
    fun unregisterEventBus(subscriber: Any){
        try {
            if(EventBus.getDefault().isRegistered(subscriber)){
                EventBus.getDefault().unregister(subscriber)
            }
        }catch (ex : Throwable){
            ex.printStackTrace()
        }
    }
}
