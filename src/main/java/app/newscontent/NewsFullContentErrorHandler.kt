/*
 * Ends a failed full-content load by stopping the fragment's loading, then passes the ApiException
 * code, or null otherwise, with no news.
 */
package app.newscontent

import com.common.android.coroutinehttp.lib.ApiException
import com.zaldatix.android.brivobex.model.News

class NewsFullContentErrorHandler(
    private val fragment: UserReactionAndPostFragment,
    private val throwable: Throwable,
    private val callback: (Int?, News?) -> Unit
) {
    /**
     * Same as invoke, under a named method.
     */
    suspend fun handle() = invoke()

    suspend operator fun invoke() {
        fragment.cancelLoading()
        val exception = (throwable as? ApiException)?.code
        callback(exception, null)
    }
}
