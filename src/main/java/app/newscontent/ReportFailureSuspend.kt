/*
 * Stops the fragment's loading indicator, then reports a failure to the callback with null news.
 */
package app.newscontent

import com.common.android.coroutinehttp.lib.ApiException
import com.zaldatix.android.brivobex.model.News

class ReportFailureSuspend(
    private val fragment: UserReactionAndPostFragment,
    private val error: Throwable,
    private val callback: (Int?, News?) -> Unit
) {
    suspend fun report() {
        fragment.cancelLoading()
        // Only an ApiException supplies a code; any other error gives a null code.
        callback.invoke((error as? ApiException)?.code, null)
    }
}
