/*
 * Counts true signals in an IntRef that its callers share, and publishes only when the count
 * equals exactly four. Signals after the fourth publish nothing, and nothing here resets the
 * count, so each round needs a fresh IntRef.
 */
package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.PageResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class NewsPageCollector(private val counter: Ref.IntRef, private val viewModel: ElectionViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The merged page is published once the fourth source has reported.
        counter.element++
        if (counter.element == 4) {
            val data = PageResponse<News>().apply {
                // query and feedItems hold whatever NewsPageMerger last stored, so the published
                // page reflects the most recent news response.
                token = viewModel.query
                (list as MutableList<News>).addAll(viewModel.feedItems)
            }
            viewModel.applyCandidateResponse(data)
        }
    }
}
