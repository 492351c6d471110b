/*
 * Passes a loaded news page, which may be null, to the view model's applyScheduleNews for the
 * given news type with topic mode off.
 */
package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.PageResponse

internal class NewsPageLoader(private val viewModel: ElectionViewModel, private val newsType: Int) {
    suspend operator fun invoke(value: PageResponse<News>?) {
        viewModel.applyScheduleNews(value, newsType, isTopicMode = false)
    }
}
