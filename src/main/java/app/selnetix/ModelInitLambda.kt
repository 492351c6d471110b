package app.selnetix

import app.city.LoadMoreScrollListener

/**
 * Builds a LoadMoreScrollListener from logTag and pagingHelper, and resets it before returning it.
 */
internal fun SelneTixFragment.modelInitLambda() =
    LoadMoreScrollListener(logTag, pagingHelper, null).apply { reset() }
