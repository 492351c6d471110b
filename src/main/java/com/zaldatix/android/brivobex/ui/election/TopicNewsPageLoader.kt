/*
 * Hands a loaded topic news page, which may be null, to the view model's applyScheduleNews with
 * topic mode on, unlike NewsPageLoader.
 */
package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.PageResponse

internal class TopicNewsPageLoader(private val viewModel: ElectionViewModel, private val newsType: Int) {
    suspend operator fun invoke(value: PageResponse<News>?) {
        viewModel.applyScheduleNews(value, newsType, isTopicMode = true)
    }
}
