/*
 * Returns the host activity's ViewModelStore on each call, so a fragment can reach activity-scoped
 * ViewModels.
 */
package com.drabelia.mkwebview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
