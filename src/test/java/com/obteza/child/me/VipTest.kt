package com.obteza.child.me

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.valvavex.ValvaVexDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.child.common.utils.DeviceActiveUtils
import com.obteza.child.R
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.me.activity.OrderListActivity
import com.obteza.child.me.activity.VipPaymentActivity
import com.obteza.child.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class VipTest {
    private val server = StandInServer.start().also { System.setProperty("app.host", it.url()) }
    private val login get() = LoginMgr.getInstance().loginUserModel!!

    /** Lets coroutine delays run: advances the main clock while waiting. */
    private fun waitTimed(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    @Before
    fun signedIn() {
        DeviceActiveUtils.isPrivacyAgree = true
        signIn()
        LoginMgr.getInstance().loginUserModel = server.account()
    }

    @After
    fun stop() { server.stop(); System.clearProperty("app.host"); signOutAndDropStaleScreens() }

    @Test
    fun productsListedAnOrderPlacedAndItsStatusPollFindsItUnpaid() {
        val screen = Robolectric.buildActivity(VipPaymentActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvProducts)!!
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("月度会员", "年度会员"), (0..1).map { list.row(it).findViewById<TextView>(R.id.tvTitle)!!.text.toString() })
        assertEquals("购买 ¥18.00", screen.findViewById<TextView>(R.id.btnTry)!!.text)

        screen.findViewById<View>(R.id.btnTry)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnWechatPay)!!.performClick()
        waitFor { server.calls.contains("POST /api/mall/orders") && ShadowToast.getLatestToast() != null }
        // WeChat hands its answer to the app's entry page, which passes it on to this screen
        Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get().onResp(PayResp().apply { errCode = 0 })
        val success = ShadowDialog.getLatestDialog()
        waitTimed { success.findViewById<TextView>(R.id.tvProcessingMessage)!!.text == "处理失败" }
        assertEquals(2, server.calls.count { it == "GET /api/mall/order-status" })
    }

    @Test
    fun closingOffersTheNewUserTrialWhoseClaimTheServerRefuses() {
        val screen = Robolectric.buildActivity(VipPaymentActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.ivClose)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog() is ValvaVexDialog }
        val offer = ShadowDialog.getLatestDialog()
        assertEquals("恭喜您获得新用户会员福利", offer.findViewById<TextView>(R.id.tvTitle)!!.text)
        offer.findViewById<View>(R.id.tvConfirm)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("领取失败") == true }
        assertEquals("领取失败: Payment Required", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing || VipPaymentActivity.userMemberClaimed)

        // 领取成功后本地记下：再关闭不再询问
        VipPaymentActivity.userMemberClaimed = true
        val calls = server.calls.size
        val again = Robolectric.buildActivity(VipPaymentActivity::class.java).setup().get()
        waitFor { server.calls.size > calls } // products
        again.findViewById<View>(R.id.ivClose)!!.performClick()
        assertTrue(again.isFinishing)
        assertEquals(1, server.calls.count { it == "GET /api/guard/new-user-status" })
    }

    @Test
    fun orderListShowsOrdersAndRestoreFlagsPaidMembershipsOfAnotherUid() {
        val order = server.post("/api/mall/orders", "userId=${login.userId}&productId=vip_year&paymentType=ALIPAY", login.token)
        val screen = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvOrders)!!
        screen.findViewById<View>(R.id.btnRestoreSubscription)!!.performClick() // while the first page loads
        waitFor { ShadowToast.getTextOfLatestToast() == "当前设备没有会员购买记录" }
        assertEquals(0, list.adapter!!.itemCount)

        server.markPaid(order.getString("orderNo"))
        screen.findViewById<View>(R.id.btnRestoreSubscription)!!.performClick()
        waitFor { list.adapter!!.itemCount == 1 && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(order.getString("orderNo"), list.row(0).findViewById<TextView>(R.id.tvOrderNo)!!.text.toString().substringAfter(": "))
    }
}
