/*
 * Shows a user's devices in a RecyclerView, one row per UserDeviceModel, and passes row actions
 * back through the two callbacks. The adapter keeps its own mutable copy of the list.
 * replaceDevices swaps all of it and redraws every row, while removeDevice drops one entry and
 * animates only that row. Each bound row is checked against currentModel and currentSn to decide
 * whether to show the current-device badge and whether to offer the overflow menu, whose delete
 * item calls onDeleteClick.
 */
package com.obteza.child.me.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.R
import com.obteza.child.databinding.ItemUserDeviceBinding
import com.obteza.child.login.model.UserDeviceModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UserDeviceAdapter(
    private val currentModel: String,
    private val currentSn: String,
    private val onDeleteClick: (UserDeviceModel) -> Unit,
    private val onDataClick: (UserDeviceModel) -> Unit
) : RecyclerView.Adapter<UserDeviceAdapter.DeviceViewHolder>() {

    /**
     * Owned by the adapter. Change it only through replaceDevices and removeDevice so the notify
     * calls stay in step with the data.
     */
    private val devices = mutableListOf<UserDeviceModel>()
    /**
     * One formatter is shared by all rows, uses the default locale, and HH gives 24-hour times
     * such as 14 rather than 2.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding = ItemUserDeviceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val device = devices[position]
        holder.bind(device)
    }

    override fun getItemCount(): Int = devices.size

    fun replaceDevices(newDevices: List<UserDeviceModel>) {
        devices.clear()
        devices.addAll(newDevices)
        // Old and new lists are not compared, so every visible row is rebound.
        notifyDataSetChanged()
    }

    fun removeDevice(device: UserDeviceModel) {
        // indexOf matches by equals, so the first equal entry goes. A device not found (-1) leaves
        // both the list and the view untouched.
        val index = devices.indexOf(device)
        if (index != -1) {
            devices.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    inner class DeviceViewHolder(private val binding: ItemUserDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(device: UserDeviceModel) {
            // 设置设备名称
            binding.tvDeviceName.text = device.getDisplayName()

            // 设置设备信息
            binding.tvDeviceKey.text = "设备信息：${device.getDeviceKey()}"

            // 设置最后登录时间
            val lastLoginText = if (device.lastLoginTimestamp > 0L) {
                // A positive millisecond timestamp is formatted here. Zero or negative falls
                // through to the lastLoginTime string, and if that is empty the fixed unknown text
                // is shown.
                dateFormat.format(Date(device.lastLoginTimestamp))
            } else if (device.lastLoginTime.isNotEmpty()) {
                device.lastLoginTime
            } else {
                "未知"
            }
            binding.tvLastLoginTime.text = "最后登录：$lastLoginText"

            // 判断是否为当前设备
            val isCurrentDevice = device.isCurrentDevice(currentModel, currentSn)
            binding.tvCurrentDevice.isVisible = isCurrentDevice

            // 判断是否为VIP设备
            binding.tvVipStatus.isVisible = device.available

            // 判断是否可以操作（不能操作当前设备）
            val canOperate = !isCurrentDevice
            // The current device hides the more button, so it cannot be deleted from its own row.
            // Listeners are reassigned on every bind so a recycled holder acts on the device it
            // now shows.
            binding.ivMore.isVisible = canOperate

            // 设置点击监听
            binding.ivMore.setOnClickListener { view ->
                showMenu(view, device)
            }

            // 设置备份/恢复按钮
            binding.btnBackupRestore.setOnClickListener {
                onDataClick(device)
            }
        }

        fun showMenu(view: View, device: UserDeviceModel) {
            val popupMenu = PopupMenu(view.context, view)
            // The menu is inflated fresh for each tap. Only action_delete is handled, and any
            // other item returns false.
            popupMenu.inflate(R.menu.menu_device_operations)

            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.action_delete -> {
                        // Only the callback runs here. The row stays until removeDevice or
                        // replaceDevices is called.
                        onDeleteClick(device)
                        true
                    }

                    else -> false
                }
            }

            popupMenu.show()
        }
    }
}
