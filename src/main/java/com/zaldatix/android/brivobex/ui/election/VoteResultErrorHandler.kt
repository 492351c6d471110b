/*
 * Ignores the failure entirely and emits nothing into the given collector.
 */
package com.zaldatix.android.brivobex.ui.election

import kotlinx.coroutines.flow.FlowCollector

internal object VoteResultErrorHandler {
    suspend operator fun invoke(
        flow: FlowCollector<*>,
        throwable: Throwable
    ) = Unit
}
