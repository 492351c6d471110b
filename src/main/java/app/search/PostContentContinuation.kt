// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search

import com.zaldatix.android.brivobex.model.News
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PostContentContinuation(
    private val owner: SearchViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * These fields hold SearchViewModel.postContent's locals across a suspension, so it can pick
     * up where it stopped.
     */
    var viewModel: SearchViewModel? = null
    var list: ArrayList<*>? = null
    var iterator: MutableIterator<*>? = null
    var news: News? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit of label before passing this object back marks the call to
        // postContent as a resume.
        this.label = this.label or Int.MIN_VALUE
        return SearchViewModel.postContent(owner, null, this)
    }
}
