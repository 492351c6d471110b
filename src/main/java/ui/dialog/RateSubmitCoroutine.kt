/*
 * Submits the trimmed review text as feedback, then answers inside RateDialogFragment: a failure
 * toast, or a finished rating followed by a success toast.
 */
package ui.dialog

import app.binding.ContentBinding
import app.http.api.ApiDelegate
import app.net.errors.RetryStateHolder
import app.util.showToast as toast
import com.zaldatix.android.brivobex.R

 suspend fun RateDialogFragment.rateSubmit(binding: ContentBinding) {
    val result = ApiDelegate.execute(RetryStateHolder.getInstance()) {
        it.submitFeedback2(
            hashMapOf(
                "content" to binding.reviewContent.text.toString().trim()
            )
        )
    }
    val data = result.data
    val error = result.exception
    try {
        // A null data value counts as failure even when no exception was recorded.
        if (error != null || data == null) {
            toast(getString(R.string.App_Common_Action_Fail))
        } else {
            showDismissTimer = false
            finishRating(this)
            toast(getString(R.string.App_Ratting_Success))
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
