/*
 * Hands a fragment its host activity's default ViewModel factory, fetched through requireActivity
 * on each call.
 */
package com.drabelia.mkwebview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
