/*
 * Stand-in for AndroidX Privacy Sandbox (androidx.privacysandbox.ads:ads-adservices-java), its
 * Deferred-to-ListenableFuture adapter (CoroutineAdapterKt.asListenableFuture).
 * Why a stand-in: no registry here serves ads-adservices-java. The future completes with the
 * Deferred's value, its failure, or a cancel.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Deferred<T>.asListenableFuture(tag: Any? = "Deferred.asListenableFuture"): ListenableFuture<T> =
    CallbackToFutureAdapter.getFuture { completer ->
        invokeOnCompletion {
            when (it) {
                null -> completer.set(getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(it)
            }
        }
        tag
    }
