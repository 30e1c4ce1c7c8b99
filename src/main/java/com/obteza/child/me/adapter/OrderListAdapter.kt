/*
 * Shows order records: each row gives product name, payment method with status, order number,
 * amount, creation time, and the order's user ID and device key. The user ID and device key are
 * flagged in an accent color when they differ from the logged-in user or this device. setItems
 * replaces the list, appendItems adds entries at the end and notifies only the new range, and
 * clearItems empties it. A row tap passes that row's order to itemClickListener.
 */
package com.obteza.child.me.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.R
import com.app.child.common.utils.DeviceUtils
import com.obteza.child.login.manager.LoginMgr
import com.obteza.child.me.dialog.PaymentMethodType
import com.obteza.child.me.model.OrderListItem
import com.google.android.material.R as MaterialR
import com.drabelia.mkbase.utils.DateUtils
import sdk.core.ColorRes
import app.ui.getAppColor
import app.ui.getAppThemeColor
import java.util.Locale

class OrderListAdapter : RecyclerView.Adapter<OrderListAdapter.OrderViewHolder>() {

    private val items = mutableListOf<OrderListItem>()
    var itemClickListener: ((OrderListItem) -> Unit)? = null

    fun setItems(newList: List<OrderListItem>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    fun appendItems(newList: List<OrderListItem>) {
        // The start index is taken before adding; e.g. 20 held items plus 10 new gives the
        // inserted range 20 to 29, and an empty list notifies a range of length zero.
        val startPosition = items.size
        items.addAll(newList)
        notifyItemRangeInserted(startPosition, newList.size)
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_order_list, parent, false)
        return OrderViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        
        // 直接在adapter中设置点击事件
        holder.itemView.setOnClickListener {
            // Captures the order from this bind, and the listener is read at tap time, so a null
            // listener simply ignores taps.
            itemClickListener?.invoke(item)
        }
    }

    override fun getItemCount(): Int = items.size

    class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder rather than on every bind; the !! makes a missing id
         * in item_order_list fail when the holder is created.
         */
        private val orderNoView: TextView = view.findViewById(R.id.tvOrderNo)!!
        private val statusView: TextView = view.findViewById(R.id.tvStatus)!!
        private val productNameView: TextView = view.findViewById(R.id.tvProductName)!!
        private val amountView: TextView = view.findViewById(R.id.tvAmount)!!
        private val createTimeView: TextView = view.findViewById(R.id.tvCreateTime)!!
        private val uidView: TextView = view.findViewById(R.id.tvUid)!!
        private val deviceKeyView: TextView = view.findViewById(R.id.tvDeviceKey)!!

        fun bind(order: OrderListItem) {
            productNameView.text = order.productSkuName
            val paymentMethodName = PaymentMethodType.fromCode(order.paymentType)
            statusView.text = "$paymentMethodName ${order.getStatusText()}"
            statusView.setTextColor(
                if (order.status == 3) {
                    getAppThemeColor(MaterialR.attr.colorPrimary)
                } else {
                    getAppThemeColor(ColorRes.viewTextSecondColor)
                }
            )
            orderNoView.text = "订单号: ${order.orderNo}"
            
            // Locale.US keeps a dot as the decimal separator whatever the device locale; e.g. 12.5
            // becomes ¥12.50.
            val formattedAmount = String.format(Locale.US, "¥%.2f", order.totalAmount)
            amountView.text = formattedAmount
            createTimeView.text = DateUtils.formatDate(order.createTimestamp)
            
            val primaryTextColor = getAppThemeColor(ColorRes.viewTextSecondColor)
            val accentTextColor = getAppColor(R.color.text_red)

            val currentUser = LoginMgr.getInstance().userInfoModel
            // With nobody logged in, the order is always shown as belonging to another account.
            if(currentUser != null && order.displayUserId == currentUser.displayUserId){
                uidView.text = "UID：${order.displayUserId}"
                uidView.setTextColor(primaryTextColor)
            } else {
                uidView.text = "非当前账号UID：${order.displayUserId}"
                uidView.setTextColor(accentTextColor)
            }

            // Any string inequality with the key from DeviceUtils.getModelAndDeviceId() labels the
            // order as coming from another device, in the accent color.
            if(order.deviceKey != DeviceUtils.getModelAndDeviceId()){
                deviceKeyView.text = "非当前设备：${order.deviceKey}"
                deviceKeyView.setTextColor(accentTextColor)
            } else {
                deviceKeyView.text = "设备：${order.deviceKey}"
                deviceKeyView.setTextColor(primaryTextColor)
            }
        }
    }
}
