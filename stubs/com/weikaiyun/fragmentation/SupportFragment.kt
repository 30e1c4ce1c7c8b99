// Stand-in for SFragmentation's SupportFragment (not on Maven Central): back handling and pop on the
// AndroidX FragmentManager, only the members this app calls.
package com.weikaiyun.fragmentation

import androidx.fragment.app.Fragment

open class SupportFragment(layoutId: Int = 0) : Fragment(layoutId) {

    /** 返回true表示已处理返回键，宿主不再处理 */
    open fun onBackPressedSupport(): Boolean = false

    /** 当前Fragment出栈 */
    fun pop() {
        parentFragmentManager.popBackStack()
    }
}
