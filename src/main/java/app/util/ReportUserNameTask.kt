/*
 * Reports a user from the UI: a popup is shown while the check runs on the IO dispatcher, then
 * removed, and either a confirmation dialog or a failure toast follows.
 */
package app.util

import androidx.fragment.app.FragmentManager
import com.zaldatix.android.brivobex.R
import app.util.NewsUiUtils.showToastResource
import ui.dialog.CommonSingleButtonDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportUserNameTask (
    private val fragmentManager: FragmentManager,
    private val userId: Long) {

    suspend fun run() {
        BlockUserHelper.showPopup(fragmentManager)
        val result = withContext(Dispatchers.IO) { ReportUserNameCheck(userId).check() }
        BlockUserHelper.dismissPopup()
        // False covers errors, missing data and nonzero codes alike, so all of them get the same
        // toast.
        if (result) {
            val dialog = CommonSingleButtonDialog(R.string.App_ReportUserPop_Title, R.string.App_ReportUserPop_Tips)
            dialog.show(fragmentManager)
        } else {
            showToastResource(R.string.App_Report_Submit_Fail)
        }
    }
}
