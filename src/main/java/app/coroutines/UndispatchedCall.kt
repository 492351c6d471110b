@file:JvmName("UndispatchedCall")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import qq.x_2
import qq.z1_2
import vq.y_2

fun <T, R> invokeUndispatched(coroutine: y_2<in T>, result: R, collector: suspend R.() -> T): Any? {
    // The block runs directly on the caller's frame; a thrown error becomes an exceptional state
    val outcome = try {
        @Suppress("UNCHECKED_CAST")
        (collector as (R, Continuation<T>) -> Any?).invoke(result, coroutine)
    } catch (e: Throwable) {
        x_2(e)
    }
    // If the block suspended, the marker goes back without touching the coroutine's state, because
    // it will resume later.
    if (outcome === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    // A finished outcome, including a caught throw wrapped in x_2, is handed to the coroutine. An
    // exceptional state is rethrown instead of returned.
    val state = coroutine.W(outcome)
    return when {
        state === z1_2.b -> COROUTINE_SUSPENDED // completion is still pending
        state is x_2 -> throw state.a
        else -> z1_2.a(state)
    }
}
