package com.obteza.child.login.manager

import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class TimeSecurityManagerTest {
    @Test
    fun secureTimeRunsOnFromTheLastServerTime() {
        val tsm = TimeSecurityManager.getInstance()
        val serverTime = System.currentTimeMillis() - Duration.ofDays(30).toMillis()
        tsm.updateServerTime(serverTime)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5))
        assertEquals(serverTime + Duration.ofMinutes(5).toMillis(), tsm.getSecureCurrentTime())
        assertEquals(serverTime, tsm.getApiUnixTime())
    }
}
