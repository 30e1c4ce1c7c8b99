package com.drabelia.mkbase.base

import android.content.Context
import android.os.Bundle
import android.view.View
import com.weikaiyun.fragmentation.SupportFragment

/**
 * Fragment基类：由布局id创建视图，视图创建后依次调用初始化钩子。
 */
open class BaseFragment(layoutId: Int) : SupportFragment(layoutId) {

    /** 宿主页面 */
    val _mActivity: BaseActivity
        get() = requireActivity() as BaseActivity

    val mContext: Context
        get() = requireContext()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViews()
        setupViews()
        initListener()
    }

    open fun initView() {}
    open fun initViews() {}
    open fun setupViews() {}
    open fun initListener() {}

    fun <T : View> findViewById(id: Int): T? = view?.findViewById(id)

    /** 交给宿主页面按返回键处理 */
    @Suppress("DEPRECATION")
    fun onBackPressedTo() = _mActivity.onBackPressed()
}
