/*
 * Ends the fragment's loading, then calls back with the ApiException code (null for other errors)
 * and no news.
 */
package app.newscontent

import com.common.android.coroutinehttp.lib.ApiException
import com.zaldatix.android.brivobex.model.News

class NewsErrorDeliverSuspend(
    private val fragment: UserReactionAndPostFragment,
    private val error: Throwable,
    private val callback: (Int?, News?) -> Unit
) {
    fun deliver() = execute()

    fun execute() {
        fragment.cancelLoading()
        val code = (error as? ApiException)?.code
        callback.invoke(code, null)
    }
}
