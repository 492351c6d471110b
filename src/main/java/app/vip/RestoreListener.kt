/*
 * Handles a purchase restore result on the fragment's lifecycle scope by closing the restore
 * dialog and showing one toast.
 */
package app.vip

import androidx.lifecycle.lifecycleScope
import app.pay.PurchaseCallback
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import kotlinx.coroutines.launch

class RestoreListener(private val fragment: ProductFragment) : PurchaseCallback {
    override fun onResult(success: Boolean, hasOrder: Boolean) {
        fragment.lifecycleScope.launch {
            // A failure to dismiss the dialog is caught and dropped so the result toast still
            // shows.
            try {
                fragment.restoreDialog.dismiss()
            } catch (e: Throwable) {
                e.message
            }
            // Success with an order, success without one, and failure each map to their own
            // message.
            if (success) {
                if (hasOrder) {
                    NewsUiUtils.showToastResource(R.string.App_Subscribe_Recovered)
                } else {
                    NewsUiUtils.showToastResource(R.string.App_Subscribe_No_Order)
                }
            } else {
                NewsUiUtils.showToastResource(R.string.App_Subscribe_Recover_Fail)
            }
        }
    }
}
