/*
 * Registers one OrientationEventListener when the singleton is first created. It forwards readings
 * near 0, 90, 180 or 270 degrees, or unknown readings, to a single replaceable listener. Readings
 * between those bands are dropped, and nothing is forwarded while listener is null. Each call to
 * listenOrientation builds and enables another sensor listener on top of the one created in init.
 */
package com.app.child.common.utils

import android.hardware.SensorManager
import android.view.OrientationEventListener
import com.obteza.child.AppApplication

/**
 * Android设备方向监听类
 */
class OrientationUtils {

    var listener: OrientationListener? = null

    companion object {
        const val MAX_SIZE = 8
        /**
         * 获取类的实例
         * @return 设备方向监听实例
         */
        val instance: OrientationUtils = SingletonHolder.instance
    }

    /**
     * Runs once per instance, so the instance holder fixes this to one registration unless
     * listenOrientation is called again.
     */
    init {
        listenOrientation()
    }

    /**
     * 监听设备方向，方向接近0/90/180/270度或无法判断时回调
     */
    fun listenOrientation() {
        kotlin.runCatching {
            val orientationEventListener =
                object : OrientationEventListener(AppApplication.context,SensorManager.SENSOR_DELAY_NORMAL) {
                override fun onOrientationChanged(rotation: Int) {
                    // Each band is about ±9 degrees. For example, 355 and 85 are forwarded but 30
                    // is not. ORIENTATION_UNKNOWN (-1) is reported when the device lies flat.
                    if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN || rotation > 350 || rotation < 10) {
                        listener?.onOrientationChange()
                    } else if (rotation in 81..99) {
                        listener?.onOrientationChange()
                    } else if (rotation in 171..189) {
                        listener?.onOrientationChange()
                    } else if (rotation in 261..279) {
                        listener?.onOrientationChange()
                    }
                }
            }
            // On devices without a usable sensor, the listener is disabled and never calls back.
            if (orientationEventListener.canDetectOrientation()) {
                orientationEventListener.enable()
            } else {
                orientationEventListener.disable()
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    private object SingletonHolder {
        val instance = OrientationUtils()
    }

    /**
     * 设备方向变化后的处理接口
     */
    interface OrientationListener {
        fun onOrientationChange()
    }
}
