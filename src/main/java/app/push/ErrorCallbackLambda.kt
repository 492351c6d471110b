/*
 * Turns any throwable into a plain onFailure call, and the error itself is discarded.
 */
package app.push

import com.zaldatix.android.brivobex.model.News

class ErrorCallbackLambda(
    private val callback: ResultCallback<News>
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        error.toString()
        callback.onFailure()
    }
}
