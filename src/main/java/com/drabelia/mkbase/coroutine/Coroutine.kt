package com.drabelia.mkbase.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 在IO线程执行任务，成功后在主线程回调 onSuccess
 */
class Coroutine<T> private constructor(block: suspend CoroutineScope.() -> T) {
    private var success: (suspend CoroutineScope.(T) -> Unit)? = null

    init {
        MainScope().launch {
            val result = withContext(Dispatchers.IO) { block() }
            success?.invoke(this, result)
        }
    }

    fun onSuccess(block: suspend CoroutineScope.(T) -> Unit): Coroutine<T> {
        success = block
        return this
    }

    companion object {
        fun <T> async(block: suspend CoroutineScope.() -> T) = Coroutine(block)
    }
}
