/*
 * Runs the step-by-step flow that asks the user to grant the permissions in
 * allRequiredPermissions, showing one pending permission at a time with a guide image, an optional
 * explanation fragment and a start button. reloadPermissions rebuilds the list, copies it into the
 * shared PermissionGuidanceManager.permissionList, caches each permission's open state and picks
 * the first one still closed as currentPermission. refreshData then redraws the screen for that
 * permission. startGuard and beginSetNextPermission move the flow forward, and
 * PermissionGuidanceManager calls back here through a listener that is set in onCreate and cleared
 * in onDestroy. The companion object provides the permission lists and launch helpers.
 */
package com.obteza.child.permission.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.obteza.child.AppApplication
import com.obteza.child.R
import com.obteza.child.common.manager.MdmManager
import com.app.child.common.utils.DeviceOwnerUtils
import com.app.child.common.utils.EventBusUtils
import com.app.child.common.utils.ToastUtils
import com.obteza.child.databinding.ActivitySetPermissionRunBinding
import com.obteza.child.log.devicestate.DeviceStateReporter
import com.obteza.child.log.uselog.DeviceUseType
import com.obteza.child.me.manager.AppSettingMgr
import com.obteza.child.permission.adapter.PermissionSetAdapter
import com.obteza.child.permission.fragments.AccessibilityFragment
import com.obteza.child.permission.fragments.ManagerPlugFragment
import com.obteza.child.permission.fragments.SuperControlFragment
import com.obteza.child.permission.model.MessageEvent
import com.obteza.child.permission.model.SettingsBean
import com.briteto.permissionguidance.PermissionGuidanceManager
import com.briteto.permissionguidance.autoclick.AppAutoStartClick
import com.briteto.permissionguidance.autoclick.AppBackgroundPopupClick
import com.briteto.permissionguidance.autoclick.PowerBatteryClick
import com.briteto.permissionguidance.autoclick.RecentAppsManagerLockClick
import com.briteto.permissionguidance.bean.PermissionBean
import com.briteto.permissionguidance.model.PermissionGuidanceModel
import com.briteto.permissionguidance.model.PermissionGuidanceUtil
import com.briteto.permissionguidance.view.PermissionGuideView
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.logger.LogUtils
import com.yqjc.common.Yqjclib
import app.valvavex.ValvaVexDialog
import app.install.InstallFlavorHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moe.shizuku.manager.view.SuperControlWifiCodeView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rom.DeviceRomUtil
import sdk.core.ColorRes
import app.ui.getActivityString
import app.ui.getActivityThemeColor
import app.ui.setImmersiveStatusBar
import usage.UsageRecorder
import app.viewbinding.ActivityBindingDelegate

/**
 * 权限设置Activity
 */
class SetPermissionActivity : BaseActivity(R.layout.activity_set_permission_run)
{
    /**
     * The view binding is created lazily by the delegate for the layout passed to BaseActivity,
     * and every screen update below reads views through it.
     */
    val binding: ActivitySetPermissionRunBinding by ActivityBindingDelegate(
        ActivitySetPermissionRunBinding::class.java,
        this
    )

    /**
     * Found by id in onCreate rather than through the binding, and given the shared adapter.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Holds the dialog opened by showAutoClickResultView, so that opening it again first dismisses
     * the one still on screen.
     */
    private var autoClickWarnDialog: AlertDialog? = null

    /**
     * The permission currently shown. Inside the class this instance field hides the companion
     * property of the same name, so unqualified uses here read and write this field.
     */
    private var currentPermission: PermissionBean? = null

    /**
     * The adapter receives permissionList itself through setNewData, so each refill of the list in
     * reloadPermissions is what the rows display.
     */
    private val adapter = PermissionSetAdapter()
    private val permissionList = ArrayList<PermissionBean>()

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setImmersiveStatusBar(
            true,
            AppSettingMgr.instance.isDarkMode(),
            getActivityThemeColor(ColorRes.mainBackground)
        )

        setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener { goBack() }
        recyclerView = findViewById(R.id.lv_base_function)
        recyclerView?.adapter = adapter
        // Switch rules: turning a switch on is kept only if the permission is already really
        // granted, and otherwise the switch flips back and guidance starts for it. Turning a
        // switch off is refused (forced back on) unless the permission has a locally saved success
        // state and device admin is not granted.
        adapter.listener = object : SwitchChangeListener
        {
            override fun onSwitchChanged(switchCompat: CompoundButton, isCheck: Boolean, position: Int)
            {
                // The position from the adapter indexes permissionList, which is the same list
                // given to the adapter, so a row maps directly to its bean.
                val permissionBean = permissionList[position]
                if (isCheck)
                {
                    // Example: checking the switch of a not yet granted permission resets it to
                    // off, makes that permission current, redraws the screen and runs startGuard
                    // for it.
                    if (!permissionBean.isRealPerm(AppApplication.context))
                    {
                        switchCompat.isChecked = false
                        permissionBean.setRealPerm(false)

                        currentPermission = permissionBean
                        refreshData()
                        startGuard()
                    }
                    return
                }
                if (permissionBean.isLocalSaveSuccessState
                    && !PermissionBean.device_admin.isRealPerm(AppApplication.context)
                )
                {
                    switchCompat.isChecked = false
                    permissionBean.setRealPerm(false)
                    return
                }
                // Any other attempt to uncheck a switch puts it back on.
                switchCompat.isChecked = true
            }
        }

        // Each time the guidance module reports a change, the cached states are rebuilt before the
        // next step is chosen, because beginSetNextPermission reads the cached isOpenStateValue
        // flags.
        PermissionGuidanceManager.setPermissionChangedListener(object :
            PermissionGuidanceManager.OnPermissionChangedListener
        {
            override fun onPermissionChanged()
            {
                reloadPermissions()
                beginSetNextPermission()
            }
        })

        binding.btStartGuard.setOnClickListener {
            startGuard()
        }

        // The fragments are added only on a first creation, because after recreation the restored
        // fragments already exist and adding them again would duplicate them. Index 0 is passed
        // with the three fragments in this order.
        if (savedInstanceState == null)
        {
            loadFragments(
                R.id.fragmentContent, 0,
                ManagerPlugFragment(),
                SuperControlFragment(),
                AccessibilityFragment()
            )
        }

        // Registration is needed for onEvent to receive MessageEvent. It is undone in onDestroy.
        EventBusUtils.registerEventBus(this)
    }

    /**
     * Picks the first permission whose cached state is closed, in list order, and reacts to it.
     * Accessibility is handled first, because nothing else advances until it is on. With nothing
     * left, it clears the hand-click marker and schedules a device state report. When the next
     * permission is the same one the user just started by hand, a toast or the auto-click result
     * dialog asks them to finish or confirm it.
     */
    fun beginSetNextPermission()
    {
        PermissionGuideView.dismiss()


        // The start button is re-enabled on every call so the user can always retry from here.
        binding.btStartGuard.isEnabled = true

        //无障碍服务未开启
        if (!PermissionBean.common_permission_isAccessibility.isRealPerm(this))
        {
            LogUtils.logDebug("SetPermissionActivity", "beginSetNextPermission 辅助服务未开启")

            // Waits one second, calls MdmManager.hasAccessibility, waits 100 ms and checks again.
            // Only if accessibility is now on does it return to the main thread and run this
            // method again, skipped if the activity was destroyed meanwhile. Otherwise the flow
            // stops until a later trigger.
            MainScope().launch(Dispatchers.IO)
            {
                delay(1000)
                MdmManager.hasAccessibility()
                delay(100)

                //再次检查辅助服务
                if (PermissionBean.common_permission_isAccessibility.isRealPerm(this@SetPermissionActivity))
                {
                    withContext(Dispatchers.Main) {
                        if (!isDestroyed) beginSetNextPermission()
                    }
                }
            }

            //检查辅助服务后，再进行下一步权限授权
            return
        }


        // The choice uses the cached isOpenStateValue flags set by reloadPermissions, so states
        // must be reloaded before this call to be current.
        val next =
            PermissionGuidanceManager.permissionList.find { !it.isOpenStateValue }
        LogUtils.logDebug(
            "SetPermissionActivity",
            "开始下一个手动授权权限是：$next" +
                    ",currentHandClickPermission =" + PermissionGuidanceManager.currentHandClickPermission
        )
        // Every cached state is open, so the manual step is cleared and the state report is posted
        // with a delay.
        if (next == null)
        {
            PermissionGuidanceManager.currentHandClickPermission = null
            LogUtils.logDebug("SetPermissionActivity", "finishWhenAllOpen 基础权限设置成功")

            DeviceStateReporter.postReportDelayed()
            return
        }

        // Identity comparison: this branch runs only when the hand-click marker refers to the very
        // bean chosen as next.
        if (PermissionGuidanceManager.currentHandClickPermission === next)
        {
            // These two permissions are finished on their own screens, so the toast only points
            // the user to the tip image.
            if (next === PermissionBean.manager_activate || next === PermissionBean.app_super_mdm)
            {
                ToastUtils.show(
                    getActivityString(R.string.click_start_permssion_follow_tipimage
                    )
                )
            } else
            {
                // For other permissions a locally saved success state leads to the confirmation
                // dialog, unless the guidance utility already has its own dialog showing, so two
                // dialogs never stack.
                if (next.isLocalSaveSuccessState)
                {
                    val alertDialog = PermissionGuidanceUtil.instance.alertDialog
                    if (alertDialog != null && alertDialog.isShowing)
                    {
                        return
                    }
                    showAutoClickResultView(next)
                }
            }
        }
    }

    /**
     * Rebuilds the screen state. It refills both the local list and the shared manager list from
     * allRequiredPermissions, caches isOpenState once per bean, gives the list to the adapter, and
     * makes the first closed permission current (null when all are open) before redrawing.
     */
    private fun reloadPermissions()
    {
        permissionList.clear()
        permissionList.addAll(allRequiredPermissions)

        // The shared list is cleared and refilled rather than replaced, so holders of
        // PermissionGuidanceManager.permissionList see the same instance.
        PermissionGuidanceManager.permissionList.clear()
        PermissionGuidanceManager.permissionList
            .addAll(permissionList)

        // The states are evaluated once here and stored, so later filters and finds use these
        // values without querying the system again.
        PermissionGuidanceManager.permissionList.forEach { permissionBean ->
            permissionBean.isOpenStateValue = permissionBean.isOpenState(this)
        }

        adapter.setNewData(permissionList)

        val value = permissionList.firstOrNull {
            !it.isOpenStateValue
        }
        currentPermission = value

        refreshData()
    }

    /**
     * Redraws the screen for currentPermission. When a permission is pending it shows its guide
     * image, explanation and matching fragment. When none is pending it hides the guide area,
     * titles the page with the completed text and records that all permissions were granted.
     */
    fun refreshData()
    {
        if (currentPermission != null)
        {

            // Closes the floating guide view only when it belongs to a different permission.
            PermissionGuideView.dismissIfNotCurrent(currentPermission!!)

            // The title shown below counts the open permissions plus one over the total. Example:
            // 12 listed and 4 open gives "[5/12]" before the label.
            LogUtils.logDebug(
                "SetPermissionActivity",
                "refreshData 当前未授权权限为：" +
                        currentPermission!!.label()
            )
            //显示当前序号和权限名称
            supportActionBar?.title =
                "[${
                    PermissionGuidanceManager.permissionList
                        .filter { it.isOpenStateValue }.size + 1
                }/${
                    PermissionGuidanceManager.permissionList
                        .size
                }] ${currentPermission?.label()}"

            binding.ivGuide.setImageResource(currentPermission!!.guidResId())

            binding.tvPermissionReason.text =
                if (currentPermission != null) currentPermission!!.getPermissionDescription() else null

            // The explanation is visible only when the description text is neither null nor empty.
            binding.tvPermissionReason
                .isVisible = !if (currentPermission != null) currentPermission!!.getPermissionDescription().isNullOrEmpty() else true

            // Only the three permissions that have their own fragment show the fragment container.
            // Location, all-packages and every other permission hide it.
            when (currentPermission)
            {
                //家长管控开启
                PermissionBean.manager_activate -> {
                    binding.fragmentContent.isVisible = true
                    showFragment(findFragment(ManagerPlugFragment::class.java))
                }

                //超级管控开启
                PermissionBean.app_super_mdm -> {
                    binding.fragmentContent.isVisible = true
                    showFragment(findFragment(SuperControlFragment::class.java))
                }

                //无障碍服务开启
                PermissionBean.common_permission_isAccessibility -> {
                    binding.fragmentContent.isVisible = true
                    showFragment(findFragment(AccessibilityFragment::class.java))
                }

                PermissionBean.location_permission -> {
                    binding.fragmentContent.isVisible = false
                }

                PermissionBean.query_all_packages -> {
                    binding.fragmentContent.isVisible = false
                }

                else -> {
                    binding.fragmentContent.isVisible = false
                }
            }

            //显示按钮和引导图
            binding.btStartGuard.isVisible = true
            // The button and guide image are shown again here because the branch with no pending
            // permission hides them.
            binding.ivGuide.isVisible = true

            // Each redraw logs a usage record with the pending permission's label.
            UsageRecorder.record(
                DeviceUseType.SetPermission,
                currentPermission?.label(),
                getActivityString(R.string.start_permssion)
            )
        } else
        {
            // With no pending permission, any floating guide view is closed.
            PermissionGuideView.dismiss()

            //隐藏引导区，文案和按钮
            supportActionBar?.title = "必要基础权限"

            binding.ivGuide.setImageResource(0)
            binding.ivGuide.isVisible = false
            binding.fragmentContent.isVisible = false
            binding.tvPermissionReason.text = ""
            binding.tvPermissionReason.isVisible = false
            binding.btStartGuard.isVisible = false

            UsageRecorder.record(
                DeviceUseType.SetPermission,
                "all",
                getActivityString(R.string.all_authorizations_completed)
            )
        }

    }

    override fun initData()
    {
    }

    /**
     * Returns the same list instance the activity and adapter use, not a copy, so changes made by
     * a caller show up here.
     */
    fun getPermissionList(): ArrayList<PermissionBean>
    {
        return permissionList
    }

    /**
     * Opens an information dialog whose confirm listener does nothing beyond closing it.
     */
    fun showPermissionInfo()
    {
        ValvaVexDialog(this).apply {
            setOnConfirmListener {
            }
        }.showContent(
            "请开启全部必要权限，否则任务与限制将无法生效",
            "本应用所有任务、限制、统计等功能完全在设备本地运行，不会上传、存储或分析用户的使用数据",
            "",
            "知道了"
        )
    }

    /**
     * Inflates the menu that holds the permission-info action handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean
    {
        menuInflater.inflate(R.menu.menu_permission_info, menu)
        return true
    }

    /**
     * The listener is cleared so the guidance manager no longer calls reloadPermissions on a
     * destroyed activity.
     */
    override fun onDestroy()
    {
        super.onDestroy()
        EventBusUtils.unregisterEventBus(this)
        PermissionGuidanceManager.setPermissionChangedListener(null)
    }

    /**
     * Delivered on the main thread, so reloadPermissions can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent)
    {
        LogUtils.logInfo("SetPermissionActivity", "messageEvent = " + messageEvent.id)
        //更新设备管理器权限状态
        if (messageEvent.id == "msg:update_DeviceAdmin" && DeviceOwnerUtils.isDeviceOrProfileOwner)
        {
            //更新UI显示状态
            reloadPermissions()
        }
    }

    override fun onNewIntent(intent: Intent)
    {
        super.onNewIntent(intent)
        // Stores the new intent so that later getIntent calls return it instead of the one the
        // activity was first started with.
        setIntent(intent)
        LogUtils.logVerbose("SetPermissionActivity", "onNewIntent")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        if (item.itemId == R.id.action_permission_info)
        {
            showPermissionInfo()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs every time the user comes back, for example from a system settings page, so a newly
     * granted permission is reflected and the guidance continues from there.
     */
    override fun onResume()
    {
        super.onResume()

        //更新UI权限状态，以通过授权后及时更新页面
        reloadPermissions()

        PermissionGuideView.dismissIfGranted()

        // The Wi-Fi code view is shown only on Android 11 (API level R) and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            SuperControlWifiCodeView.show()
        }
        PermissionGuidanceManager.continueGuidance()
    }

    /**
     * Starts granting the current permission. It first asks the guidance model whether the request
     * succeeds at once, and if so it moves on immediately. Otherwise, manager_activate opens
     * plugin activation and app_super_mdm opens a sub-screen or a skip dialog. When no permission
     * is closed it only reloads.
     */
    fun startGuard()
    {
        LogUtils.logDebug("SetPermissionActivity", "startGuard currentShowPermission = " + currentPermission?.label())
        val permissionBeans = PermissionGuidanceManager.permissionList
        //跳转到去开启界面
        if (permissionBeans.any { permissionBean ->
                !permissionBean.isOpenState(this)
            })
        {
            // When checkRequestPermission reports the permission as granted, the states are
            // reloaded and the next step starts, and the type-specific handling below is skipped.
            currentPermission?.apply {
                // 点击去开启权限，以判断是否真正开启
                val checkRequestPermission =
                    PermissionGuidanceModel.checkRequestPermission(
                        this,
                        this@SetPermissionActivity,
                        this@SetPermissionActivity
                    )
                UsageRecorder.record(
                    DeviceUseType.SetPermission,
                    this.label(),
                    "点击去授权，当前权限开启为:$checkRequestPermission")
                if (checkRequestPermission)
                {
                    reloadPermissions()
                    beginSetNextPermission()
                    return
                }
            }
            currentPermission?.apply {
                when (this)
                {
                    // Both skip flags are reset so the plugin step is not bypassed, then plugin
                    // activation is prompted.
                    PermissionBean.manager_activate -> {
                        //当前权限为mdm开启默认不跳过
                        PermissionGuidanceUtil.instance.setSkip_app_plug_mdm_fragment(false)
                        PermissionGuidanceUtil.instance.setSkip_app_plug_mdm(false)
                        InstallFlavorHelper.promptPluginActivation(this@SetPermissionActivity)
                    }

                    PermissionBean.app_super_mdm -> {
                        // Message choice: an unsupported ROM gets the skip text, a supported ROM
                        // with manager_activate granted gets the media text, and any other case
                        // gets the plain text. The text is shown only in the dialog branch.
                        var t = if (!DeviceRomUtil.isSupportedRom)
                        {
                            getActivityString(R.string.click_start_permssion_app_super_mdm_skip
                            )
                        } else
                        {
                            if (PermissionBean.manager_activate.isRealPerm(this@SetPermissionActivity))
                            {
                                getActivityString(R.string.click_start_permssion_app_super_mdm_media
                                )
                            } else
                            {
                                getActivityString(R.string.click_start_permssion_app_super_mdm
                                )
                            }
                        }

                        // On a supported ROM with neither manager_activate nor
                        // project_media_allowed granted, the Wi-Fi super-control sub-screen opens
                        // instead of the dialog.
                        if (DeviceRomUtil.isSupportedRom &&
                            !PermissionBean.manager_activate.isRealPerm(this@SetPermissionActivity)
                            && !PermissionBean.project_media_allowed.isRealPerm(this@SetPermissionActivity)
                        )
                        {
                            SetPermissionSignSubActivity.start(
                                this@SetPermissionActivity,
                                SettingsBean.supercontrolwifi,
                                true
                            )
                        } else AlertDialog.Builder(this@SetPermissionActivity)
                            .setMessage(t)
                            .setNegativeButton(
                                getActivityString(R.string.skip_and_next
                                ),
                                { dialog, _ ->
                                    dialog.dismiss()
                                    //跳过超级管控授权
                                    PermissionGuidanceUtil.instance
                                        .setSkip_app_super_mdm(true)

                                    // Skipping clears the hand-click marker and reloads before
                                    // resuming guidance, so the next pending permission is chosen
                                    // with the new skip flag in place.
                                    PermissionGuidanceManager.currentHandClickPermission = null
                                    reloadPermissions()
                                    PermissionGuidanceManager.continueGuidance()
                                    LogUtils.logDebug(
                                        "SetPermissionActivity",
                                        "skip app_super_mdm 跳过超级管控授权"
                                    )
                                })
                            .setPositiveButton(
                                getActivityString(R.string.word_cancel
                                ),
                                { dialog, _ ->
                                    PermissionGuidanceUtil.instance
                                        .setSkip_app_super_mdm_fragment(false)
                                    // Assigning the LiveData its own value notifies its observers
                                    // again without changing the state.
                                    DeviceStateReporter.stateLiveData.value =
                                        DeviceStateReporter.stateLiveData.value
                                    dialog.dismiss()
                                })
                            .setCancelable(false)
                            .create()
                            .show()
                    }

                    else -> {
                    }
                }


                // Recorded for every non-null current permission, including those with no branch
                // in the when above.
                UsageRecorder.record(
                    DeviceUseType.SetPermission,
                    getActivityString(R.string.child_device
                    ) + getActivityString(R.string.click_to_grant_permission
                    ) + ":"
                            + this.label()

                )
            }


        } else
        {
            reloadPermissions()
        }
    }

    /**
     * Shows a non-cancelable dialog in which the user confirms that an auto-clicked permission is
     * done or chooses to try again. Both buttons expect a non-null permissionBean.
     */
    fun showAutoClickResultView(permissionBean: PermissionBean?)
    {

        autoClickWarnDialog?.dismiss()
        val view = layoutInflater.inflate(R.layout.view_auto_click_result, null)
        // setContentView is applied to the window after show, once the dialog's window exists,
        // replacing the default dialog content with the inflated view.
        autoClickWarnDialog = AlertDialog.Builder(this).create().apply {
            setCancelable(false);
            setCanceledOnTouchOutside(false)
            show()
            window?.setContentView(view)
        }
        val btSure = view.findViewById<Button>(R.id.bt_sure)!!
        val again = view.findViewById<Button>(R.id.bt_again)!!

        // Confirming clears the finished steps, marks the permission as really granted, clears the
        // hand-click marker and reloads before guidance continues, so the next permission is
        // picked from fresh states.
        btSure.setOnClickListener {
            permissionBean!!.cleanFinishPermissionStep()
            permissionBean.setRealPerm(true)
            PermissionGuidanceManager.currentHandClickPermission = null
            reloadPermissions()
            autoClickWarnDialog?.dismiss()

            PermissionGuidanceManager.continueGuidance()
            LogUtils.logVerbose("SetPermissionActivity", "showAutoClickResultView  autoClickWarnDialog btSure permissionBean =" + permissionBean!!.label())}

        again.setOnClickListener {
            // Try again resets the step counter of all four auto-click helpers to -1 and only
            // closes the dialog. It does not restart the guidance itself.
            AppAutoStartClick.setStep(-1)

            AppBackgroundPopupClick.setStep(-1)

            RecentAppsManagerLockClick.setStep(-1)

            PowerBatteryClick.setStep(-1)



            autoClickWarnDialog?.dismiss()
            LogUtils.logVerbose("SetPermissionActivity", "showAutoClickResultView  autoClickWarnDialog tvAgain permissionBean =" + permissionBean!!.label())
        }
    }

    companion object
    {
        // Returns the permission being auto-clicked when there is one, and otherwise the one
        // started by hand. Both may be null.
        val currentPermission: PermissionBean?
            get()
            {
                val clickPermission = PermissionGuidanceManager.currentAutoClickPermission
                //若当前授权权限，为null，则直接返回当前手动点击的授权权限
                if (clickPermission == null) {
                    return PermissionGuidanceManager.currentHandClickPermission
                }
                return  clickPermission

            }

        /**
         * 需要必须设置的权限列表
         */
        val requiredPermissions: List<PermissionBean>
            get()
            {
                // Six permissions, kept only where needReq() and Yqjclib.a() both return true.
                return listOf(
                    PermissionBean.ignore_battery_optimization,
                    PermissionBean.auto_start,
                    PermissionBean.background_popup,
                    PermissionBean.usage_permission,
                    PermissionBean.float_view_permission,
                    PermissionBean.device_admin
                ).filter { it.needReq() && Yqjclib.a() }
            }

        /**
         * 需要基础设置的权限列表
         */
        val allRequiredPermissions: List<PermissionBean>
            get()
            {
                // The full ordered list. Its order decides which closed permission comes first in
                // reloadPermissions and beginSetNextPermission, and the same filter as
                // requiredPermissions applies.
                return listOf(
                    PermissionBean.common_permission_isAccessibility,
                    PermissionBean.ignore_battery_optimization,
                    PermissionBean.auto_start,
                    PermissionBean.background_popup,
                    PermissionBean.recentapps_manager_lock,
                    PermissionBean.manager_activate,
                    PermissionBean.app_super_mdm,
                    PermissionBean.notification,
                    PermissionBean.usage_permission,
                    PermissionBean.float_view_permission,
                    PermissionBean.notification_use_permission,
                    PermissionBean.device_admin
                ).filter { it.needReq() && Yqjclib.a() }
            }

        // Launches the activity from a coroutine on the main thread. Any exception from
        // startActivity is logged and not rethrown, and a usage record is written only after a
        // successful start.
        fun start(mContext: Context, fromTag: String)
        {
            MainScope().launch(Dispatchers.Main) {
                try
                {
                    val intent = Intent(mContext, SetPermissionActivity::class.java)

                    // NEW_TASK lets a non-activity context start it. BROUGHT_TO_FRONT is added
                    // along with it.
                    intent.addFlags(
                        (Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                    )

                    mContext.startActivity(intent)

                    LogUtils.logDebug(
                        "SetPermissionActivity",
                        "start SetPermissionActivity success. fromTag = " + fromTag
                    )
                    UsageRecorder.record(
                        DeviceUseType.StartActivity,
                        "SetPermissionActivity",
                        "$fromTag ,开启权限"
                    )

                } catch (e: Exception)
                {
                    LogUtils.logError("SetPermissionActivity", "start Exception = $e")
                }

            }
        }

        // Waits delayTime milliseconds on the main thread, then starts the activity with the same
        // flags as start. Throwable is caught and logged, and no usage record is written.
        fun startDelay(context: Context, delayTime: Long, fromTag: String)
        {
            MainScope().launch(Dispatchers.Main) {
                delay(delayTime)

                try
                {
                    val startIntent = Intent(context, SetPermissionActivity::class.java)
                    startIntent.addFlags(
                        (Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                    )

                    context.startActivity(startIntent)

                    LogUtils.logDebug(
                        "SetPermissionActivity",
                        "startDelay SetPermissionActivity success. fromTag = " + fromTag
                    )

                } catch (e: Throwable)
                {
                    LogUtils.logError("SetPermissionActivity", "startDelay Exception = $e")
                }

                // Runs after the start attempt whether it succeeded or failed.
                PermissionGuideView.dismissIfGranted()

                delay(500)
            }
        }

    }
}
