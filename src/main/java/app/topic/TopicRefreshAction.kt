/*
 * Pull-to-refresh action that ignores short rapid repeats and reloads the current topic's news by
 * its id; when no topic is set it does nothing.
 */
package app.topic

import app.util.NewsUiUtils

class TopicRefreshAction(val fragment: TopicFragment) : (() -> Unit) {
    override fun invoke() {
        if (NewsUiUtils.isShortRapidTap()){
            return
        }
        fragment.apply {
            topicName?.apply {
                viewModel.loadTopicNews(id)
            }
        }
    }
}
