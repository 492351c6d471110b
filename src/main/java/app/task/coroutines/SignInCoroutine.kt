/*
 * Completes the daily check-in: the request runs on the IO dispatcher through RetryStateHolder
 * while a popup is shown. The popup is hidden before the result is examined. On failure only a
 * toast is shown. On success the tapped day cell is redrawn as signed in, a news popup is driven
 * from the returned user status, the point balance is refreshed and a completion event is logged.
 * The report dialog for the check-in source opens whatever the outcome.
 */
package app.task.coroutines

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.task.TaskActivity
import ui.dialog.ActionSourceType
import ui.dialog.ReportDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.net.errors.RetryStateHolder
import app.util.NewsCoroutines
import app.util.NewsUiUtils as ToastHelper
import app.util.UpEventHelper

internal class SignInCoroutine(
    private val activity: TaskActivity,
    private val position: Int,
    private val layout: ConstraintLayout,
    private val dayText: TextView,
    private val dayIcon: ImageView,
    private val dividerView: View,
    private val pointsText: TextView,
    private val pointsIcon: ImageView,
    private val dayType: Int,
) {
    
    suspend operator fun invoke() {
        activity.showPopup()
        val result = withContext(Dispatchers.IO) {
            RetryStateHolder.instance.executeWithConfig {
                completeSignIn()
            }
        }
        activity.hidePopup()
        val data = result.data
        if (result.exception != null || data == null) {
            ToastHelper.showToast(activity.getString(R.string.App_Common_Action_Fail))
        } else {
            // Both trailing flags are passed as true so this cell is drawn in its completed state.
            activity.updateSignInItem(
                position,
                layout,
                dayText,
                dayIcon,
                dividerView,
                pointsText,
                pointsIcon,
                dayType,
                true,
                true
            )

            // The exception logger keeps an error from the news popup from stopping the point
            // update and toast that follow.
            withContext(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
                DeepLinkNewsPop(data.data?.userStatus).invoke()
            }
            updateUserPoint(data.data?.userPoints)
            activity.userPointUI(data.data?.userPoints)

            UpEventHelper.reportEventWithValue("Sum_CompletedTask", "Task", "CheckIn")
            ToastHelper.showToastResource(R.string.App_Tasks45)
        }
        // This line sits outside the if/else, so it runs after a failed check-in too.
        ReportDialogFragment.newInstance(ActionSourceType.CHECK_IN).showDialog(activity.supportFragmentManager)
    }
}
