/*
 * Redeems a points-shop item for the user: it shows a popup, sends the item's id to the exchange
 * request on the IO dispatcher through the shared RetryStateHolder, then branches on the result. A
 * failure logs a "Redeem_Failed" event with either the API error code or "no_net", hides the popup
 * and shows a failure toast. A success logs the redemption, refreshes the stored and displayed
 * point balance and shows a success toast before the popup is hidden.
 */
package app.task.coroutines

import com.common.android.coroutinehttp.lib.ApiException
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.TaskPointsGoodsListRsp
import com.zaldatix.android.brivobex.ui.task.TaskActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.net.errors.RetryStateHolder
import app.pay.BillingClientWrapper
import app.util.NewsUiUtils as ToastHelper
import app.util.UpEventHelper

internal class RedeemTaskCoroutine(
    private val activity: TaskActivity,
    private val goods: TaskPointsGoodsListRsp,
) {
    
    suspend operator fun invoke() {
        activity.showPopup()
        val result = withContext(Dispatchers.IO) {
            RetryStateHolder.instance.executeWithConfig {
                exchangePointsGoods(
                    hashMapOf(
                        "item_id" to (goods.itemId ?: 0),
                    )
                )
            }
        }
        val response = result.data
        // A missing body with no exception is also treated as a failure; it falls to the else
        // branch below and is reported as "no_net".
        if (result.exception != null || response == null) {
            // The smart cast here is what lets the exception's code be read in the event.
            if (result.exception is ApiException) {
                UpEventHelper.reportEventVarargs(
                    "Redeem_Failed",
                    "day_type",
                    "${goods.dayType ?: 0}",
                    "Code",
                    "${result.exception.code}"
                )
            } else {
                UpEventHelper.reportEventVarargs(
                    "Redeem_Failed",
                    "day_type",
                    "${goods.dayType ?: 0}",
                    "Code",
                    "no_net"
                )
            }
            activity.hidePopup()
            ToastHelper.showToast(activity.getString(R.string.App_Common_Action_Fail))
        } else {
            UpEventHelper.reportEventWithValue("Redeem_Successful", "day_type", "${goods.dayType ?: 0}")
            val userPointResp = response.data
            updateUserPoint(userPointResp?.userPoints)
            activity.userPointUI(userPointResp?.userPoints)
            ToastHelper.showToast(activity.getString(R.string.App_Tasks41))
            // On success the popup is hidden only when this callback runs, not directly as in the
            // failure branch.
            BillingClientWrapper.launchCallback({ activity.hidePopup() })
        }
    }
}
