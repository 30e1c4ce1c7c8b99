package com.drabelia.mkbase.base

import android.os.Bundle
import com.weikaiyun.fragmentation.SupportActivity

/**
 * 页面基类：onCreate 中设置布局并依次调用初始化钩子；返回键依次经过各返回钩子，默认关闭页面。
 */
open class BaseActivity(private val layoutId: Int) : SupportActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        // 初始化钩子，子类按需重写其一
        initView()
        initViews()
        setupViews()
        onInit()
        setupPage()
        initData()
    }

    open fun initView() {}
    open fun initViews() {}
    open fun setupViews() {}
    open fun onInit() {}
    open fun setupPage() {}
    open fun initData() {}

    // 返回键：未被Fragment处理时交给返回钩子链，最后一环默认出栈或关闭页面
    override fun onBackPressedSupport() = onBackRequested()
    open fun onBackRequested() = onBackClicked()
    open fun onBackClicked() = onBackClick()
    open fun onBackClick() = onBack()
    open fun onBack() = close()
    open fun close() = onCancel()
    open fun onCancel() = goToLauncher()
    open fun goToLauncher() = super.onBackPressedSupport()

    /** 与按下返回键相同 */
    @Suppress("DEPRECATION")
    fun goBack() = onBackPressed()

    /** 添加多个Fragment到容器，显示第 showIdx 个 */
    fun addFragments(containerId: Int, showIdx: Int, vararg fragments: BaseFragment) =
        loadMultipleRootFragment(containerId, showIdx, *fragments)

    fun loadFragments(containerId: Int, showIdx: Int, vararg fragments: BaseFragment) =
        addFragments(containerId, showIdx, *fragments)

    /** 切换显示的Fragment，其余隐藏 */
    fun showFragment(fragment: BaseFragment?) {
        fragment?.let { showHideFragment(it) }
    }
}
