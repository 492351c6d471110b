// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search

import app.util.PrefsStore
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Coroutine body that saves an empty search history and publishes that same empty list to
 * viewModel.suggestions.
 */
internal class ClearSearchHistoryContinuation(
    private val viewModel: SearchViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ClearSearchHistoryContinuation(viewModel, completion as Continuation<Any?>?)
    }

    override fun invoke(`p1`: Any?, `p2`: Any?): Any? {
        // Builds a fresh instance and runs it at once. The body never suspends, so this returns
        // Unit.
        return (create(`p1`, `p2` as Continuation<*>) as ClearSearchHistoryContinuation).invokeSuspend(
            Result.success(Unit)
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val liveData = viewModel.suggestions
        // Throws if subscriptions is null, before the history is touched.
        Objects.requireNonNull(viewModel.subscriptions)
        val history = ArrayList<String>()
        // One list instance is both stored and published, so storage and suggestions are both
        // empty afterwards.
        PrefsStore.putArray("key_cache_search_history_list", history)
        liveData.setValue(history)
        return Unit
    }
}
