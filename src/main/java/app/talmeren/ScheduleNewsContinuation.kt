/*
 * Continuation object for the fragment's loadPage suspend call. When resumed, it stores the
 * incoming result, marks its label, and re-enters loadPage with itself as the continuation. Its
 * fields hold the values kept between suspensions.
 */
package app.talmeren

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.maps.EventNewsListFragment

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class ScheduleNewsContinuation(val fragment: EventNewsListFragment, continuation: kotlin.coroutines.Continuation<Any?>?) : kotlin.coroutines.jvm.internal.ContinuationImpl(continuation) {
    var owner: EventNewsListFragment? = null
    var newsIterator: Iterator<News>? = null
    var currentNews: News? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw Result payload is kept, which is either the value or its failure wrapper.
        this.result = result.value
        // flag the label so the resumed call continues the state machine
        label = label or Integer.MIN_VALUE
        // Passing this object back lets loadPage read the stored label and result. Whatever
        // loadPage returns becomes this resume step's result.
        return EventNewsListFragment.loadPage(fragment, null, this)
    }
}
