// Stand-in for SFragmentation's SupportActivity (not on Maven Central): fragment loading, switching and
// back dispatch on the AndroidX FragmentManager, only the members this app calls.
package com.weikaiyun.fragmentation

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

open class SupportActivity : AppCompatActivity() {

    /** 返回键先交给当前显示的 SupportFragment，未处理时再交给 onBackPressedSupport */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val top = supportFragmentManager.fragments.lastOrNull { it is SupportFragment && it.isVisible } as SupportFragment?
        if (top?.onBackPressedSupport() == true) return
        onBackPressedSupport()
    }

    /** 有打开的Fragment（根Fragment不入栈）时出栈，否则关闭页面 */
    open fun onBackPressedSupport() {
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack()
        else ActivityCompat.finishAfterTransition(this)
    }

    fun loadRootFragment(containerId: Int, fragment: Fragment) = loadMultipleRootFragment(containerId, 0, fragment)

    /** 一次添加多个Fragment（以类名为tag），只显示 showPosition 那个 */
    fun loadMultipleRootFragment(containerId: Int, showPosition: Int, vararg fragments: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, f ->
            transaction.add(containerId, f, f.javaClass.name)
            if (i != showPosition) transaction.hide(f)
        }
        transaction.commitNow()
    }

    /** 显示 show，隐藏同一FragmentManager中的其它Fragment */
    fun showHideFragment(show: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.forEach { if (it !== show) transaction.hide(it) }
        transaction.show(show).commitNow()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> findFragment(fragmentClass: Class<T>): T? =
        supportFragmentManager.findFragmentByTag(fragmentClass.name) as T?
}
