package app.home

import app.lifecycle.CleanCacheCoroutine
import kotlin.coroutines.CoroutineContext

/** Runs the cache clean-up in the given context and returns once it (and all it started) is done. */
internal suspend fun withContext(context: CoroutineContext, cleanup: CleanCacheCoroutine) =
    kotlinx.coroutines.withContext(context) { cleanup() }
