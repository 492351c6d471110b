/*
 * Sends the delete request for the item held by a CommentActionDialog and shows its loading dialog
 * while the call runs on the IO dispatcher. Failure shows a toast. Success shows a toast, posts a
 * DelUserContentEvent with the item's id and type, and closes the dialog.
 */
package ui.dialog

import app.http.api.ApiDelegate
import app.net.errors.RetryStateHolder
import app.util.showToast
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.DelUserContentEvent
import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DelUserContentJob(private val dialog: CommentActionDialog) {
    suspend fun run() {
        dialog.loadingDialog.show(dialog.parentFragmentManager)
        // withContext returns to the caller's dispatcher, so the dialog calls before and after it
        // run there rather than on IO.
        val (rsp, th) = withContext(Dispatchers.IO) {
            ApiDelegate.api(RetryStateHolder) {
                // The id is sent under news_id for both endpoints.
                val map = hashMapOf("news_id" to dialog.objId.toString())
                if (dialog.objType == ObjTypeEnum.Post.type) deleteUgcContent(map) else deleteElectionContent(
                    map
                )
            }
        }
        dialog.loadingDialog.dismiss()
        // A thrown error, a null response, a non-zero code or null data each count as failure.
        if (th != null || rsp == null) {
            showToast(R.string.App_Common_Action_Fail)
        } else {
            if (rsp.code != 0 || rsp.data == null) {
                showToast(R.string.App_Common_Action_Fail)
            } else {
                showToast(R.string.App_Common_Action_Success)
                //send
                val delCmtEvent = DelUserContentEvent(dialog.objId, dialog.objType)
                EventBusHolder.send(delCmtEvent)
                dialog.dismiss()
            }
        }
    }
}
