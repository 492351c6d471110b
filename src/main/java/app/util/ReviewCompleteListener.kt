/*
 * Ends the in-app review by calling the optional callback with true when the launch task
 * completes, whether or not that task succeeded.
 */
package app.util

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ReviewCompleteListener(private val doAfterComplete: ((Boolean) -> Unit)?) :
    OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        doAfterComplete?.invoke(true)
    }
}
