/*
 * Takes the collector and the failure but emits nothing into the collector, so the flow it handles
 * ends without a value.
 */
package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.PageResponse
import kotlinx.coroutines.flow.FlowCollector

internal object NewsErrorLogger {
    suspend operator fun invoke(
        fls: FlowCollector<PageResponse<News>>,
        throwable: Throwable
    ) {
        throwable.message
    }
}
