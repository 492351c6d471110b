/*
 * Reports the author of a news item, or its media, and tells the user how the report went.
 * reportName must run in a coroutine. It calls BlockUserHelper.showPopup, sends the request on the
 * IO dispatcher, then calls dismissPopup, and shows a dialog or a toast based on a boolean result.
 */
package app.util

import app.util.NewsUiUtils as ToastHelper
import androidx.fragment.app.FragmentManager
import app.http.api.ApiDelegate
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.dialog.CommonSingleButtonDialog

class ReportUserAction(private val fragmentManager: FragmentManager, private val news: News) {

    suspend fun reportName() {
        BlockUserHelper.showPopup(fragmentManager)
        // Only the network call moves to Dispatchers.IO; the popup, dialog and toast calls stay on
        // the caller's dispatcher.
        val result = withContext(Dispatchers.IO) {
            val response = ApiDelegate.safeRequest { api ->
                when (news.objType) {
                    ObjTypeEnum.Post.type -> {
                        // If realPostContent is null, the request is still sent with user_id 0.
                        val userId = news.realPostContent?.userId ?: 0L
                        api.reportUser(hashMapOf(
                            "type" to 3,
                            "user_id" to userId
                        ))
                    }
                    ObjTypeEnum.Discuss.type -> {
                        val userId = news.realElectionContent?.userId ?: 0L
                        api.reportUser(hashMapOf(
                            "type" to 3,
                            "user_id" to userId
                        ))
                    }
                    else -> {
                        // Any objType other than Post or Discuss reports the media by mediaId
                        // instead of a user.
                        api.reportMedia(hashMapOf(
                            "type" to 3,
                            "media_id" to news.mediaId
                        ))
                    }
                }
            }
            // Success needs both no exception and a data code of 0; null data counts as failure.
            response.exception == null && response.data?.code == 0
        }
        // This runs before the branch below, so both outcomes close the popup first.
        BlockUserHelper.dismissPopup()
        if (result) {
            CommonSingleButtonDialog(
                R.string.App_ReportUserPop_Title,
                R.string.App_ReportUserPop_Tips
            ).show(fragmentManager)
        } else {
            ToastHelper.showToastResource(R.string.App_Report_Submit_Fail)
        }
    }

}
