package api

import com.drabelia.mkbase.ext.NetworkException
import com.drabelia.mkbase.http.Response
import com.obteza.child.login.model.LoginUserModel
import com.obteza.child.login.model.UserDeviceModel
import com.obteza.child.me.callsAfterStartUp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp.toAwait
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val server = StandInServer.start().also { System.setProperty("app.host", it.url()) }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("app.host")
    }

    @Test
    fun postAndGetReachTheServerAndTheEnvelopeParses() = runBlocking {
        val login = ApiClient.postForm("/api/guard/signin-sms").add("userName", "13800000000").add("captcha", "1234")
            .add("model", "M1").add("sn", "SN1").toAwait<Response<LoginUserModel>>().await()
        assertEquals(200, login.code)
        val devices = ApiClient.get("/api/guard/user-devices").addHeader("token", login.data!!.token)
            .toAwait<Response<List<UserDeviceModel>>>().await()
        assertEquals("M1_SN1", devices.data!!.single().getDeviceKey())
        val time = ApiClient.get("/api/system/unix-time").asObservable(Long::class.java).blockingFirst()
        assertTrue(Math.abs(time - System.currentTimeMillis()) < 60_000)
        assertEquals(listOf("POST /api/guard/signin-sms", "GET /api/guard/user-devices", "GET /api/system/unix-time"), server.callsAfterStartUp)
    }

    @Test
    fun unknownTokenIsHttp401() = runBlocking {
        val e = runCatching { ApiClient.get("/api/guard/user-info").addHeader("token", "none").toAwait<Response<Any>>().await() }
        assertEquals(401, (e.exceptionOrNull() as NetworkException).errorCode)
    }
}
