/*
 * Forms the second step of an in-app review. When the ReviewInfo request completes, it either
 * launches the review flow and hands completion to ReviewCompleteListener, or logs the exception
 * and reports false. The callback therefore gets true once the flow finishes and false only when
 * the request fails.
 */
package app.util

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.jalvator.ads.admanager.log.ThrowableLogHelper

class ReviewFlowListener(
    private val reviewManager: ReviewManager,
    private val activity: Activity,
    private val doAfterComplete: ((Boolean) -> Unit)?
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            // task.result is read only in the success branch, because reading it on a failed Task
            // throws.
            val reviewFlow = reviewManager.launchReviewFlow(
                activity,
                task.result
            )
            reviewFlow.addOnCompleteListener(
                ReviewCompleteListener(doAfterComplete)
            )
        } else {
            ThrowableLogHelper.exception(task.exception)
            doAfterComplete?.invoke(false)
        }
    }
}
