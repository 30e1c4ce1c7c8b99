package com.app.child.common.utils

import jc.c

object EventBusUtils {
    @JvmStatic
    fun registerEventBus(subscriber: Any){
        try {
            // p runs only when c.c().j is false, and r only when it is true. Errors are printed,
            // never thrown.
            if(!c.c().j(subscriber)){
                c.c().p(subscriber)
            }
        }catch (ex : Throwable){
            ex.printStackTrace()
        }
    }
    @JvmStatic
    fun unregisterEventBus(subscriber: Any){
        try {
            if(c.c().j(subscriber)){
                c.c().r(subscriber)
            }
        }catch (ex : Throwable){
            ex.printStackTrace()
        }
    }
}
