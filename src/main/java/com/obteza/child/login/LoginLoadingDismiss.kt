/*
 * Dismisses the shared loading overlay held by CommonLoadView.Instance.
 */
package com.obteza.child.login

import com.drabelia.mkbase.view.CommonLoadView

class LoginLoadingDismiss {

    suspend operator fun invoke() {
        CommonLoadView.Instance.dismiss()
    }
}
