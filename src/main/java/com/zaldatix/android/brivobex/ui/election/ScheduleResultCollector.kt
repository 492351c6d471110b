/*
 * Receives the paired schedule list and news page and rebuilds the view model's schedule state
 * from them.
 */
package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.election.ElectionNewType
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.ElectionScheduleResp
import kotlinx.coroutines.flow.FlowCollector

internal class ScheduleResultCollector(
    private val viewModel: ElectionViewModel,
    private val newsType: Int
) : FlowCollector<Pair<ElectionScheduleResp?, PageResponse<News>?>> {
    override suspend fun emit(value: Pair<ElectionScheduleResp?, PageResponse<News>?>) {
        // Clearing the schedules and the stored schedule news first makes each emission replace
        // the old content, so repeated refreshes add no duplicates.
        viewModel.schedules.clear()
        viewModel.deleteNewsByType(ElectionNewType.SCHEDULE.value)
        // A null response, null list or empty list leaves schedules empty.
        value.first?.list?.takeIf { it.isNotEmpty() }?.let(viewModel.schedules::addAll)
        viewModel.applyScheduleNews(value.second, newsType, isTopicMode = false)
    }
}
