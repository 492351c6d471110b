/*
 * Adapts one lambda to both the AndroidX activity-result callback and the Play services success
 * listener, forwarding each result unchanged.
 */
package app.notice.permission

import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnSuccessListener

class ResultCallbackAdapter<T>(
    private val callback: (T) -> Unit
) : ActivityResultCallback<T>, OnSuccessListener<T> {

    override fun onActivityResult(result: T) {
        callback(result)
    }

    override fun onSuccess(result: T) {
        callback(result)
    }
}
