/*
 * Reports the author or media behind a news item. A popup is shown, and the request runs on the IO
 * dispatcher through RetryStateHolder. The popup is then dismissed, and a dialog or an error toast
 * follows on the caller's context.
 */
package app.util

import androidx.fragment.app.FragmentManager
import app.http.api.ApiDelegateDefaults
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.dialog.CommonSingleButtonDialog

suspend fun reportHeader(manager: FragmentManager, news: News) {
    BlockUserHelper.showPopup(manager)
    val success = withContext(Dispatchers.IO) {
        RetryStateHolder.execute(ApiDelegateDefaults) {
            // Posts and discussions report the user of their content, with 0 when that content or
            // its user id is absent; every other type reports the media id, and all three send
            // type 2.
            if (news.objType == ObjTypeEnum.Post.type) {
                reportUser(
                    hashMapOf(
                        "type" to 2,
                        "user_id" to (news.realPostContent?.userId ?: 0L)
                    )
                )
            } else if (news.objType == ObjTypeEnum.Discuss.type) {
                reportUser(
                    hashMapOf(
                        "type" to 2,
                        "user_id" to (news.realElectionContent?.userId ?: 0L)
                    )
                )
            } else {
                reportMedia(
                    hashMapOf(
                        "type" to 2,
                        "media_id" to news.mediaId
                    )
                )
            }
        }.let { result ->
            val response = result.data
            // Success needs all three: no error, a BaseResponse body and code 0; anything else
            // shows the failure toast.
            result.error == null && response is BaseResponse && response.code == 0
        }
    }
    BlockUserHelper.dismissPopup()
    if (success) {
        CommonSingleButtonDialog(R.string.App_ReportUserPop_Title, R.string.App_ReportUserPop_Tips).show(manager)
    } else {
        NewsUiUtils.showToastResource(R.string.App_Report_Submit_Fail)
    }
}
