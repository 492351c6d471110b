/*
 * Shows a BlockUserHelper popup, runs the report on the IO dispatcher, then dismisses the popup
 * and shows a confirmation dialog or failure toast. The UI calls run on the caller's dispatcher,
 * so callers must be on the main thread.
 */
package app.util

import androidx.fragment.app.FragmentManager
import com.zaldatix.android.brivobex.R
import ui.dialog.CommonSingleButtonDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun reportUserHeader(fragmentManager: FragmentManager, userId: Long) {
    BlockUserHelper.showPopup(fragmentManager)
    val result = withContext(Dispatchers.IO) {
        reportUserResult(userId)
    }
    BlockUserHelper.dismissPopup()
    if (result) {
        CommonSingleButtonDialog(
            R.string.App_ReportUserPop_Title,
            R.string.App_ReportUserPop_Tips
        ).show(fragmentManager)
    } else {
        NewsUiUtils.showToastResource(R.string.App_Report_Submit_Fail)
    }
}
