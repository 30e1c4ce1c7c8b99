/*
 * Fetches membership products from the server and lets the user pick one and pay through Alipay or
 * WeChat. It then polls the order status and reloads the login state once the user confirms. The
 * chain runs from the pay button through showPaymentMethods and createOrder to
 * onOrderCreatedSuccess, which stores orderNo. Alipay results come back through handleAlipayResult
 * and WeChat results through the EventBus subscriber onWxPayResult; both success paths end in
 * showPaymentSuccessDialog, which reads that orderNo. Closing the page first checks, via the
 * persisted userMemberClaimed flag and the server, whether a new-user free membership can still be
 * claimed, and may offer it before finishing.
 */
package com.obteza.child.me.activity

import android.content.Context
import android.content.Intent
import android.view.View
import api.ApiClient
import com.obteza.child.AppApplication
import com.obteza.child.MkWebMgr
import com.obteza.child.R
import com.app.child.common.utils.DeviceActiveUtils
import com.app.child.common.utils.DeviceUtils
import com.app.child.common.utils.EventBusUtils
import com.obteza.child.databinding.ActivityVipPaymentBinding
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.me.adapter.VipProductAdapter
import com.obteza.child.me.dialog.PaymentMethodDialog
import com.obteza.child.me.dialog.PaymentMethodType
import com.obteza.child.me.dialog.PaymentSuccessDialog
import com.obteza.child.me.manager.AppSettingMgr
import com.obteza.child.me.model.ClaimNewUserMemberResponse
import com.obteza.child.me.model.MallProductItem
import com.obteza.child.me.model.NewUserStatusResponse
import com.obteza.child.me.model.OrderData
import com.obteza.child.me.model.OrderResponse
import com.obteza.child.me.model.OrderStatusResponse
import com.obteza.child.me.model.VipProductItem
import com.obteza.child.me.model.WxPayResultEvent
import com.alipay.sdk.app.AlipayApi
import com.alipay.sdk.app.PayTask
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.http.Response
import com.drabelia.mkbase.logger.LogUtils
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.PreferenceDelegate
import com.app.child.common.utils.toast
import com.drabelia.mkbase.view.CommonLoadView
import com.drabelia.mkwebview.MKWebViewActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import config.UrlConfig
import app.valvavex.ValvaVexDialog
import app.ui.ErrorUtils
import app.ui.getActivityColor
import app.ui.getActivityString
import app.ui.setImmersiveStatusBar
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import rxhttp.toAwait
import app.viewbinding.ActivityBindingDelegate
import java.util.Locale

class VipPaymentActivity : BaseActivity(R.layout.activity_vip_payment) {

    companion object {
        private const val TAG = "VipPaymentActivity"

        fun launch(context: Context) {
            // Returns without starting another copy when an activity matching TAG is already
            // running, so repeated taps open only one payment page.
            if (DeviceActiveUtils.isActivityRunning(context, TAG)) {
                return
            }
            val intent = Intent(context, VipPaymentActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Persisted preference shared by all instances; once true, closing the page skips the
         * network check and the claim dialog. It is set after a successful claim or when the
         * server reports the benefit as claimed.
         */
        var userMemberClaimed by PreferenceDelegate("userMemberClaimed", false)
    }

    /**
     * Order number of the latest created order, set in onOrderCreatedSuccess and read when a
     * payment succeeds; a newer order overwrites it.
     */
    private var orderNo: String? = null

    /**
     * Kept so onDestroy can cancel the status polling started by showPaymentSuccessDialog.
     */
    private var orderStatusJob: Job? = null

    private val binding: ActivityVipPaymentBinding by ActivityBindingDelegate(ActivityVipPaymentBinding::class.java, this)

    /**
     * Each selection reported by the adapter refreshes the trial title and pay button text for
     * that item.
     */
    private val productAdapter = VipProductAdapter {
        updatePriceView(it)
    }

    override fun initView() {
        // Needed so onWxPayResult receives WeChat payment results; undone in onDestroy.
        EventBusUtils.registerEventBus(this)
        
        // 注册支付宝
        AlipayApi.registerApp(this, AppApplication.alipayAppId)
        
        clearImage(binding.ivBefore)
        clearImage(binding.ivAfter)
        
        setupClickListeners()
        
        // 设置商品列表
        binding.rvProducts.adapter = productAdapter
        
        // 加载商品数据
        loadProducts()
        
        // 沉浸式状态栏
        setImmersiveStatusBar(
            true,
            AppSettingMgr.instance.isDarkMode(),
            getActivityColor(R.color.background_vip_top)
        )
    }
    
    private fun clearImage(imageView: View) {
    }
    
    private fun setupClickListeners() {
        // 后退按钮
        binding.ivClose.setOnClickListener { 
            checkAndShowClaimDialog(finish = true)
        }
        
        // 订单历史
        binding.tvOrderList.setOnClickListener { 
            OrderListActivity.start(this)
        }
        
        binding.tvClaim.setOnClickListener {
            checkAndShowClaimDialog(finish = false)
        }
        
        // 用户协议
        binding.tvUserAgreement.setOnClickListener {
            MKWebViewActivity.open(this, UrlConfig.getUserAgreementUrl(), MkWebMgr) {
                it.title = getActivityString(R.string.agreement_content_user_agreement)
                it.showWebTitle = false
                it.showNav = true
            }
        }
        
        // 隐私政策
        binding.tvPrivacyPolicy.setOnClickListener {
            MKWebViewActivity.open(this, UrlConfig.getPrivacyUrl(), MkWebMgr) {
                it.title = getActivityString(R.string.agreement_content_privacy_agreement)
                it.showWebTitle = false
                it.showNav = true
            }
        }
        
        // 会员服务协议
        binding.tvMembershipAgreement.setOnClickListener {
            MKWebViewActivity.open(this, UrlConfig.getVipAgreementUrl(), MkWebMgr) {
                it.title = getActivityString(R.string.agreement_content_vip_agreement)
                it.showWebTitle = false
                it.showNav = true
            }
        }
        
        // 立即开通按钮
        binding.btnTry.setOnClickListener {
            // Nothing happens when no product is selected, for example while the list is loading
            // or after it came back empty.
            val selectedProduct = productAdapter.getSelectedItem()
            if (selectedProduct != null) {
                showPaymentMethods(selectedProduct)
            }
        }
    }

    /**
     * 加载商品数据
     */
    private fun loadProducts() {
        // Network work runs on IO; any failure becomes a toast and an empty list, so the adapter
        // is always handed a list.
        MainScope().launch(Dispatchers.IO) {
            
            val products = try {
                val response = ApiClient.get("/api/mall/products")
                    .addHeader("token", LoginMgr.getInstance().loginUserModel?.token ?: "")
                    .addHeader("Accept-Language", Locale.getDefault().language)
                    .add("userId", LoginMgr.getInstance().loginUserModel?.userId ?: "")
                    .add("productTypes", "MEMBERSHIP")
                    .toAwait<Response<List<MallProductItem>>>()
                    .await()
                
                // A response without data is treated as no products rather than as an error.
                val products2 = response.data ?: emptyList()
                convertProducts(products2)
            } catch (e: Exception) {
                "获取商品失败:${ErrorUtils.getErrorMessage(e)}".toast()
                emptyList<VipProductItem>()
            }
            withContext(Dispatchers.Main) {
                productAdapter.submitList(products)
                // After the list is submitted, the adapter's current selection, if any, sets the
                // initial price display.
                productAdapter.getSelectedItem()?.let { item->
                    updatePriceView(item)
                }

            }
        }
    }

    /**
     * 转换商品数据
     */
    private fun convertProducts(mallProducts: List<MallProductItem>): List<VipProductItem> {
        if (mallProducts.isEmpty()) return emptyList()

        // Products are ordered by ascending sort before mapping; sortedWith is stable, so products
        // with equal sort keep the server order.
        return mallProducts.sortedWith(SortComparator()).map { product ->
            // 按原价计算月均价
            val monthlyPrice = if (product.durationMonths > 0) {
                product.originalPrice / product.durationMonths
            } else {
                product.originalPrice
            }
            // The period label is the "periodName" entry of extensionData when that entry is a
            // String; otherwise the product SKU is used.
            val periodName = GsonUtil.toMap(product.extensionData)["periodName"].let { it as? String } ?: product.productSku
            // One-month products get an empty subtitle; others show the real price per period, so
            // realPrice 68.0 becomes "¥68.00/" followed by the period label.
            val savings = if (product.durationMonths == 1) ""
              else "${product.realPrice.formatPrice()}/${periodName}"
            val label = if (product.popular) "最受欢迎" else ""

            VipProductItem(
                productId = product.id,
                title = product.name,
                subTitle = savings,
                rightTop = "${monthlyPrice.formatPrice()}/月",
                rightBottom = product.description,
                badgeText = label,
                isPopular = product.popular,
                periodUnit = periodName,
                realPrice = product.realPrice,
                paymentType = product.paymentType,
                billingType = product.billingType
            )
        }
    }

    // 更新下部价格显示
    private fun updatePriceView(mallProduct: VipProductItem) {
      // The product description doubles as the trial title; an empty description falls back to the
      // default 7-day trial text.
      val trialTip = mallProduct.rightBottom
        binding.tvTrialTitle.text = trialTip.ifEmpty { "免费试用7天" }

        //下部价格
        val tbw = if (mallProduct.realPrice <= 0) "免费试用 ¥0.00" else  {
            val paymentMethod = if (mallProduct.billingType == "SUBSCRIPTION") "订阅" else "购买"
            "$paymentMethod ${mallProduct.realPrice.formatPrice()}"
        }
        binding.btnTry.text = tbw
    }

    // 格式化为 "¥x.xx"
    private fun Double.formatPrice(): String {
        // Locale.US keeps a dot as the decimal separator whatever the device locale, and %.2f
        // rounds to two places, so 9.9 becomes "¥9.90".
        return "¥" + String.format(Locale.US, "%.2f", this)
    }

    /**
     * System back goes through the same claim check as the close button, so the free-member offer
     * can appear before leaving.
     */
    override fun onBackClicked() {
        checkAndShowClaimDialog(finish = true)
    }

    fun showPaymentSuccessDialog() {
        val orderNo = this.orderNo
        // Without an order number there is nothing to poll, so no dialog is shown.
        if (orderNo.isNullOrEmpty()) {
            "订单信息丢失".toast()
            return
        }

        // 显示支付成功对话框
        val dialog = PaymentSuccessDialog(this) {
            loginAndFinish()
        }
        dialog.show()

        // 在主线程中轮询订单状态
        orderStatusJob = MainScope().launch {
            try {
                delay(3000) // 先等待3秒
                val isSuccess = checkOrderStatus(orderNo)

                if (isSuccess) {
                    // 支付成功
                    dialog.showComplete()
                } else {
                    // 再等待3秒并重试
                    delay(3000)
                    val retrySuccess = checkOrderStatus(orderNo)
                    if (retrySuccess) {
                        dialog.showComplete()
                    } else {
                        dialog.showFailure()
                    }
                }
            } catch (e: Exception) {
                // Cancellation from onDestroy is rethrown, so a destroyed page does not switch the
                // dialog to the failure state.
                if (e is CancellationException) throw e
                LogUtils.e(TAG, "订单状态查询异常, $e")
                // 发生异常也显示失败状态
                dialog.showFailure()
            }
        }
    }

    fun loginAndFinish() {
        LoginMgr.getInstance().loginSuccess(false,"vip",this)
        // 关闭当前页面
        finish()
    }

    /**
     * 查询订单状态
     * @param orderNo 订单号
     * @return 是否支付成功
     */
    private suspend fun checkOrderStatus(orderNo: String): Boolean {
        // Runs on IO and catches and logs every error, so callers only ever see true or false.
        return withContext(Dispatchers.IO) {
            try {
                val userID = LoginMgr.getInstance().loginUserModel?.userId ?: ""
                val response = ApiClient.get("/api/mall/order-status")
                    .addHeader("token", LoginMgr.getInstance().loginUserModel?.token ?: "")
                    .add("orderNo", orderNo)
                    .add("userId", userID)
                    .toAwait<Response<OrderStatusResponse>>()
                    .await()

                // Missing data maps to status 0. Only status 3 counts as paid, so a failed or
                // empty response reads as not yet paid.
                val status = response.data?.status ?: 0
                LogUtils.i(TAG, "订单状态查询结果: orderNo=$orderNo, status=$status")

                // 订单状态为成功时返回true
                status == 3
            } catch (e: Exception) {
                LogUtils.e(TAG, "订单状态查询失败: orderNo=$orderNo ," + e)
                false
            }
        }
    }

    /**
     * Set when the user confirms the claim dialog and cleared by onClaimDismissed after a
     * successful claim. While set, closing skips the status check and no new claim dialog opens.
     */
    private var claimInProgress = false

    private fun onClaimDismissed(finish: Boolean) {
        claimInProgress = false
        // A claim started from the close path finishes the page once claiming succeeds; one
        // started from the claim link leaves the page open.
        if (finish) super.finish()
    }

    private fun showNewUserDialog(finish: Boolean) {
        // Stops a second claim dialog from opening while a claim request is running.
        if (claimInProgress) return
        // 显示会员领取对话框
        val dialog = ValvaVexDialog(this).apply {
            setOnConfirmListener {
                claimInProgress = true
                claimNewUserMember {
                    onClaimDismissed(finish)
                }
            }
        }
        dialog.showContent(
            "恭喜您获得新用户会员福利",
            "立即领取三天免费会员，享受完整功能",
            "",
            "立即领取"
        )
    }

    private fun claimNewUserMember(onSuccess: () -> Unit) {
        val userId = LoginMgr.getInstance().loginUserModel?.userId
        // Without a logged-in user the claim stops here and onSuccess is never called.
        if (userId.isNullOrEmpty()) {
            "请先登录".toast()
            return
        }

        // 显示加载状态
        CommonLoadView.show("领取中...")

        MainScope().launch(Dispatchers.IO) {
            try {
                val response = ApiClient.postForm("/api/guard/claim-new-user-member")
                    .addHeader("token", LoginMgr.getInstance().loginUserModel?.token ?: "")
                    .add("userId", userId)
                    .toAwait<ClaimNewUserMemberResponse>()
                    .await()

                withContext(Dispatchers.Main) {
                    CommonLoadView.dismiss()
                    "领取成功".toast()

                    // Login state is refreshed with the "claimNewUserMember" source before the
                    // cached flag is set and the caller's callback runs.
                    LoginMgr.getInstance().loginSuccess(false,"claimNewUserMember",this@VipPaymentActivity)

                    // 更新缓存数据
                    userMemberClaimed = true

                    onSuccess()
                }
            } catch (e: Exception) {
                // On failure only the loader and a toast are handled and onSuccess is not called,
                // so a claim started from the close path leaves the page open.
                withContext(Dispatchers.Main) {
                    CommonLoadView.dismiss()
                    "领取失败: ${ErrorUtils.getErrorMessage(e)}".toast()
                }
            }
        }
    }

    /**
     * 检查新用户会员状态并显示相应对话框
     * @param finish 是否关闭页面
     */
    private fun checkAndShowClaimDialog(finish: Boolean) {
        // With a claim already running, a close request finishes the page at once.
        if (claimInProgress) {
            if (finish) finish()
            return
        }
        // 获取用户信息
        val userId = LoginMgr.getInstance().loginUserModel?.userId
        // Users who are not logged in get no offer; the page just closes when that was requested.
        if (userId.isNullOrEmpty()) {
            if (finish) {
                super.finish()
            }
            return
        }

        // 本地缓存显示已领取时直接关闭
        val hasClaimedAsMember = userMemberClaimed
        // A cached claim skips the network query entirely.
        if (hasClaimedAsMember) {
            LogUtils.i(TAG, "本地缓存显示已领取新用户会员，直接关闭")
            if (finish) {
                super.finish()
            }
            return
        }

        // 查询新用户状态并显示相应的对话框
        MainScope().launch(Dispatchers.IO) {
            try {
                val response = ApiClient.get("/api/guard/new-user-status")
                    .addHeader("token", LoginMgr.getInstance().loginUserModel?.token ?: "")
                    .add("userId", userId)
                    .toAwait<NewUserStatusResponse>()
                    .await()

                // A response without data counts as claimed, so no dialog is shown and the flag is
                // cached as true.
                val claimed = response.data?.claimed ?: true
                LogUtils.i(TAG, "关闭页面时查询新用户状态: claimed=$claimed")

                // 如果服务器返回已领取，更新本地缓存
                if (claimed) {
                    userMemberClaimed = true
                }

                withContext(Dispatchers.Main) {
                    // Only an unclaimed benefit opens the dialog; the page then stays open until
                    // the claim completes.
                    if (!claimed) {
                        // 未领取新用户会员，显示对话框
                        showNewUserDialog(finish)
                    } else {
                        // 已领取，直接关闭页面
                        if (finish) {
                            super@VipPaymentActivity.finish()
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "新用户状态查询失败: ${e.message}")
                // A failed status query never blocks leaving: the page still finishes when that
                // was requested.
                withContext(Dispatchers.Main) {
                    // 发生异常时直接关闭页面
                    if (finish) {
                        super@VipPaymentActivity.finish()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending status polling so it does not touch the dialog after the activity is
        // gone.
        orderStatusJob?.cancel()
        EventBusUtils.unregisterEventBus(this)
    }

    // 微信支付结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPayResult(event: WxPayResultEvent) {
        LogUtils.i(TAG, "onWxPayResult:event=${event.errCode},${event.errStr}")
        // Code 0 starts order polling, -2 shows a cancellation notice, and -1 or any other code
        // shows the code with the error string.
        when (event.errCode) {
            0 -> {
                showPaymentSuccessDialog()
            }
            -1 -> {
                "支付失败：(${event.errCode})${event.errStr}".toast()
            }
            -2 -> {
                "(${event.errCode})支付已取消".toast()
            }
            else -> {
                "支付错误：(${event.errCode})${event.errStr}".toast()
            }
        }
    }

    private fun handleAlipayResult(result: Map<String, String>) {
        // Only resultStatus "9000" is treated as paid. Any other status is toasted with the memo
        // text; a missing status prints as "null" through the string template.
        val resultStatus = result["resultStatus"]
        val memo = result["memo"] ?: ""

        LogUtils.i(TAG, "handleAlipayResult:result=${result}")

        when (resultStatus) {
            "9000" -> {
                showPaymentSuccessDialog()
            }

            else -> {
                "($resultStatus)${memo}".toast()
            }
        }
    }

    private fun showPaymentMethods(product: VipProductItem) {
        // Supported methods come from the product's paymentType. With none, the flow stops with a
        // toast; with exactly one, it skips the chooser and orders directly; with several,
        // PaymentMethodDialog opens.
        val supportedMethods = PaymentMethodType.fromPaymentType(product.paymentType)
        if (supportedMethods.isEmpty()) {
            "暂无可用的支付方式".toast()
            return
        }

        if (supportedMethods.size == 1) {
            createOrder(product, supportedMethods[0])
            return
        }

        // 多种支付方式，显示选择对话框
        val paymentDialog = PaymentMethodDialog(this, supportedMethods) { paymentType ->
            createOrder(product, paymentType)
        }
        paymentDialog.show()
    }

    private fun createOrder(product: VipProductItem, paymentMethod: PaymentMethodType){
        // 获取用户ID
        val userId = LoginMgr.getInstance().loginUserModel?.userId
        if (userId.isNullOrEmpty()) {
            "请先登录".toast()
            return
        }
        // The loader stays up until handleOrderResponse or showOrderError dismisses it.
        CommonLoadView.show("支付中...")
        ApiClient.postForm("/api/mall/orders")
            .addHeader("token", LoginMgr.getInstance().loginUserModel?.token?:"")
            .add("userId", userId)
            .add("productId", product.productId)
            .add("paymentType", paymentMethod.code)
            .add("deviceKey", DeviceUtils.getModelAndDeviceId())
            .asObservable(OrderResponse::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                handleOrderResponse( paymentMethod, response)
            }, { error ->
                showOrderError(error)
            }).isDisposed
    }

    private fun handleOrderResponse(paymentMethod: PaymentMethodType, response: OrderResponse){
        CommonLoadView.dismiss()
        onOrderCreatedSuccess(response.data, paymentMethod)
    }

    private fun showOrderError(error: Throwable){
        CommonLoadView.dismiss()
        ErrorUtils.getErrorMessage(error).toast()
    }

    private fun onOrderCreatedSuccess(orderData: OrderData, paymentMethod: PaymentMethodType) {
        // The order number is stored before the payment app starts, so either result path can poll
        // this order.
        orderNo = orderData.orderNo
        when (paymentMethod) {
            PaymentMethodType.ALIPAY -> {
                // 调起支付宝支付
                MainScope().launch(Dispatchers.IO) {
                    try {
                        val payTask = PayTask(this@VipPaymentActivity)
                        val result = payTask.payV2(orderData.orderString, true)

                        withContext(Dispatchers.Main) {
                            handleAlipayResult(result)
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            "支付失败: ${e.message}".toast()
                        }
                    }
                }
            }

            PaymentMethodType.WECHAT_PAY -> {
                // 调起微信支付
                val req = PayReq()

                req.appId = AppApplication.wechatAppId
                req.partnerId =  orderData.partnerid
                req.prepayId =  orderData.prepayid
                req.packageValue =  orderData.packageValue
                req.nonceStr =  orderData.noncestr
                req.timeStamp =  orderData.timestamp
                req.sign =  orderData.sign

                // A false result and a missing wxApi both lead to the WeChat-install toast.
                val success = AppApplication.wxApi?.sendReq(req)
                if (success != true) {
                    getActivityString(R.string.login_check_wechat_install).toast()
                }
            }

            PaymentMethodType.GOOGLE_PAY -> {
                // Google支付处理
                "准备调用Google支付".toast()

            }
            PaymentMethodType.APPLE_PAY -> {
                // Apple支付处理
                "准备调用Apple支付".toast()

            }
        }
    }

    // 排序比较器：按 sort 字段升序
    class SortComparator : Comparator<MallProductItem> {
        override fun compare(a: MallProductItem, b: MallProductItem): Int {
            // Orders by sort ascending; used only by convertProducts.
            return compareValues(a.sort, b.sort)
        }
    }
}
