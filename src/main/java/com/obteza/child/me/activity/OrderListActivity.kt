/*
 * Shows the signed-in user's orders for this device, loaded page by page from the server and
 * filtered by payment status and product category. loadData runs one request at a time, guarded by
 * the loading flag, and reads page, payStatus and productCategory when the request is built. A
 * filter change or pull-to-refresh goes through reloadData, which resets paging. If a load is
 * already running, reloadData only sets reloadPending, and the running load's finally block starts
 * the reload. The scroll listener advances page through loadNextPage, and the first page of a
 * paid-membership query is checked against the logged-in user's display ID.
 */
package com.obteza.child.me.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.ActivityBindingDelegate
import com.obteza.child.R
import com.app.child.common.utils.DeviceActiveUtils
import com.app.child.common.utils.DeviceUtils
import com.obteza.child.common.view.showChoiceDialogCompact
import com.obteza.child.databinding.ActivityOrderListBinding
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.me.adapter.OrderListAdapter
import com.obteza.child.me.model.OrderListItem
import com.obteza.child.me.model.OrderListResponse
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.http.Response
import com.drabelia.mkbase.logger.LogUtils
import com.app.child.common.utils.ToastUtils
import api.ApiClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.toAwait

/**
 * 订单列表页
 * 功能：显示设备订单列表，支持下拉刷新、上拉加载更多，以及支付状态和订单类型筛选
 */
class OrderListActivity : BaseActivity(R.layout.activity_order_list) {
    
    companion object {
        /**
         * 启动订单列表页
         */
        fun start(context: Context) {
            // Launches only when DeviceActiveUtils.isActivityRunning returns false for this name,
            // so a repeated call does not start a second copy of the page.
            if(!DeviceActiveUtils.isActivityRunning(context,"OrderListActivity")){
                val intent = Intent(context, OrderListActivity::class.java)
                context.startActivity(intent)
            }

        }
    }

    private val binding: ActivityOrderListBinding by ActivityBindingDelegate(
        ActivityOrderListBinding::class.java, this
    )
    
    private lateinit var adapter: OrderListAdapter
    
    // 分页相关
    private var page = 1
    private val pageSize = 10
    /**
     * Single-flight guard: set at the start of loadData and cleared only in its finally block, so
     * at most one request is in flight.
     */
    private var loading = false
    // 加载中切换筛选时记下，当前加载结束后按新筛选重新加载
    private var reloadPending = false
    /**
     * Cleared when a page comes back shorter than pageSize, which stops the scroll listener from
     * paging; only reloadData sets it back to true.
     */
    private var hasMore = true
    
    // 筛选条件（0=全部状态，3=已支付）
    private var payStatus = 0
    // 商品类别（空=全部，MEMBERSHIP=会员，PENALTY=罚金）
    private var productCategory = ""

    override fun initViews() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Applies the paid-membership filter in one tap, the same values the two dialogs produce
        // for "已支付" and "会员".
        binding.btnRestoreSubscription.setOnClickListener { filterMembership() }
        
        setupClickListeners()
        setupRecyclerView()
        
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Goes through reloadData rather than loadData so a refresh during a running load is
            // deferred instead of dropped.
            reloadData()
        }
        
        // 默认加载全部订单
        loadData()
    }
    
    /**
     * 设置点击事件
     */
    private fun setupClickListeners() {
        binding.tvSelectPaymentStatus.setOnClickListener {
            showPayStatusDialog()
        }
        
        binding.tvSelectProductType.setOnClickListener {
            showProductCategoryDialog()
        }
    }
    
    /**
     * 设置列表
     */
    private fun setupRecyclerView() {
        adapter = OrderListAdapter()
        binding.rvOrders.layoutManager = LinearLayoutManager(this)
        binding.rvOrders.adapter = adapter
        
        // 滚动监听，实现上拉加载更多
        binding.rvOrders.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // With 10 items loaded, totalCount - 3 is 7, so reaching position 7 requests the
                // next page; the loading and hasMore checks keep repeated scroll events from
                // increasing page more than once.
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                val totalCount = layoutManager.itemCount
                // 当滚动到倒数第3个item时，加载下一页
                if (!loading && hasMore && lastVisiblePosition >= totalCount - 3) {
                    loadNextPage()
                }
            }
        })
    }
    
    /**
     * 加载数据
     */
    private fun loadData() {
        if (loading) return
        
        loading = true
        // The full-screen progress bar appears only for a first page that is not a
        // pull-to-refresh, so the two indicators never show at once.
        if (page == 1 && !binding.swipeRefreshLayout.isRefreshing) {
            binding.progressBar.visibility = View.VISIBLE
        }
        
        lifecycleScope.launch {
            try {
                val userId = LoginMgr.getInstance().loginUserModel?.userId
                val token = LoginMgr.getInstance().loginUserModel?.token
                
                // Returning here still runs the finally block, which clears loading and hides the
                // indicators.
                if (userId.isNullOrEmpty() || token.isNullOrEmpty()) {
                    ToastUtils.showToast("请先登录")
                    return@launch
                }
                
                // The request runs on the IO dispatcher; the adapter and views are updated after
                // withContext returns to the lifecycle scope.
                val response = withContext(Dispatchers.IO) {
                    LogUtils.logDebug("OrderListActivity", "Loading device orders: userId=$userId, deviceKey=${DeviceUtils.getModelAndDeviceId()}, page=$page, size=$pageSize")
                    
                    val request = ApiClient.postForm("/api/mall/orders/list")
                        .addHeader("token", token)
                        .add("page", page.toString())
                        .add("size", pageSize.toString())
                        .add("userId", userId)  // 添加用户ID
                        .add("deviceKey", DeviceUtils.getModelAndDeviceId())  // 使用设备标识符
                        .add("status", payStatus)     // 状态值：0=全部，3=已支付
                        .add("productCategory", productCategory) // 添加商品类别筛选
                    
                    // When the response carries no data, a default OrderListResponse is used so
                    // the paging and empty-state code below still runs.
                    request.toAwait<Response<OrderListResponse>>().await().data ?: OrderListResponse()
                }
                
                // Page 1 replaces the adapter contents and later pages append to them.
                if (page == 1) {
                    adapter.setItems(response.list)
                    // Skipped when a reload is queued, because these results belong to the filter
                    // that was just replaced.
                    if (!reloadPending) checkMembershipOrders(response.list)
                } else {
                    adapter.appendItems(response.list)
                }
                
                // With pageSize 10, a page of 10 keeps paging on and a page of 7 ends it.
                hasMore = response.list.size >= pageSize
                
                // 空态显示
                binding.layoutEmpty.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a destroyed activity does not show a failure toast
                // or change the page state.
                throw e
            } catch (e: Exception) {
                LogUtils.logError("OrderListActivity", "Failed to load device orders: ${e.message}")
                e.printStackTrace()
                ToastUtils.showToast("加载失败: ${e.message}")
                if (page == 1) {
                    binding.layoutEmpty.visibility = View.VISIBLE
                } else {
                    // Undoes the increment from loadNextPage so the next scroll asks for the same
                    // page again.
                    page--
                }
            } finally {
                loading = false
                binding.swipeRefreshLayout.isRefreshing = false
                binding.progressBar.visibility = View.GONE
                // Runs after loading is cleared; otherwise reloadData would see a running load and
                // only set the flag again.
                if (reloadPending) { reloadPending = false; reloadData() }
            }
        }
    }
    
    /**
     * 检查会员订单是否属于当前登录用户
     */
    private fun checkMembershipOrders(list: List<OrderListItem>) {
        // 只在支付状态=已支付且商品类别=MEMBERSHIP时做特殊判断
        if (payStatus == 3 && productCategory == "MEMBERSHIP") {
            // 如果返回结果为空，通知用户没有会员购买记录
            if (list.isEmpty()) {
                // An empty paid-membership result shows this toast instead of the mismatch dialog.
                ToastUtils.showToast("当前设备没有会员购买记录")
                return
            }
            
            // 如果查询到会员但所绑定用户ID和登录的用户ID不等，需要弹窗告知用户
            val currentUserDisplayId = LoginMgr.getInstance().userInfoModel?.displayUserId
            var hasMismatch = false
            
            for (order in list) {
                val orderUserDisplayId = order.displayUserId
                // A missing current display ID counts as a mismatch, and one differing order is
                // enough to show the dialog.
                if (currentUserDisplayId == null || orderUserDisplayId != currentUserDisplayId) {
                    hasMismatch = true
                    break
                }
            }
            
            if (hasMismatch) {
                showMembershipMismatchDialog()
            } else {
                ToastUtils.showToast("请查看当前设备支付成功的会员购买记录")
            }
        }
    }
    
    /**
     * 加载下一页
     */
    private fun loadNextPage() {
        page++
        loadData()
    }
    
    /**
     * 重新加载数据
     */
    private fun reloadData() {
        // During a load this only records the request; the page reset and adapter clear happen
        // when the finally block calls back in.
        if (loading) { reloadPending = true; return }
        page = 1
        hasMore = true
        // Clearing before the request keeps orders from the old filter out of the new list.
        adapter.clearItems()
        loadData()
    }
    
    /**
     * 筛选会员订单
     */
    private fun filterMembership() {
        payStatus = 3
        productCategory = "MEMBERSHIP"
        binding.tvSelectPaymentStatus.text = "已支付"
        binding.tvSelectProductType.text = "会员"
        reloadData()
    }
    
    /**
     * 显示会员订单用户ID不匹配的弹窗
     */
    private fun showMembershipMismatchDialog() {
        AlertDialog.Builder(this)
            .setTitle("💡 温馨提示")
            .setMessage("""
                检测到当前设备的会员购买记录与您当前登录的账号不一致。
                
                • 可能是使用其他账号购买的，请切换到购买时使用的账号查看会员
                
            """.trimIndent())
            .setPositiveButton("我知道了") { dialog, _ -> dialog.dismiss() }
            .setCancelable(true)
            .show()
    }
    
    /**
     * 显示支付状态选择弹窗
     */
    private fun showPayStatusDialog() {
        val options = listOf("全部支付状态", "已支付")
        // Any payStatus other than 0 selects position 1.
        val selectedPosition = if (payStatus == 0) 0 else 1
        
        // The callback maps position 0 to status 0 and any other position to 3, then updates the
        // label and reloads.
        showChoiceDialogCompact(
            "选择支付状态",
            selectedPosition,
            options
        ) { position, _ ->
            payStatus = if (position == 0) 0 else 3
            binding.tvSelectPaymentStatus.text = options[position]
            reloadData()
        }
    }
    
    /**
     * 显示商品类别选择弹窗
     */
    private fun showProductCategoryDialog() {
        val options = listOf("全部商品类型", "会员", "罚金")
        // An empty or unrecognised category selects position 0.
        val selectedPosition = when (productCategory) {
            "MEMBERSHIP" -> 1
            "PENALTY" -> 2
            else -> 0
        }
        
        // The callback maps position 1 to MEMBERSHIP, position 2 to PENALTY and any other position
        // to the empty string, then updates the label and reloads.
        showChoiceDialogCompact(
            "选择订单类型",
            selectedPosition,
            options
        ) { position, _ ->
            productCategory = when (position) {
                1 -> "MEMBERSHIP"
                2 -> "PENALTY"
                else -> ""
            }
            binding.tvSelectProductType.text = options[position]
            reloadData()
        }
    }
}
