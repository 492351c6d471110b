/*
 * Carries the state of NewsDetailViewModel.getShortsVideo across suspension. The fields keep its
 * label and locals; invokeSuspend stores the resumed result, sets the sign bit of label and calls
 * getShortsVideo again with this object.
 */
package app.news.detail

import com.zaldatix.android.brivobex.model.News
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ShortsVideoContinuation(
    val viewModel: NewsDetailViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var viewModelRef: NewsDetailViewModel? = null
    var scope: Any? = null
    var exception: Exception? = null
    var list: List<News>? = null
    var iterator: Iterator<News>? = null
    var news: News? = null
    var result: Any? = null

    override fun invokeSuspend(result_: kotlin.Result<Any?>): Any? {
        result = result_
        label = label or Int.MIN_VALUE
        return viewModel.getShortsVideo(this)
    }
}
