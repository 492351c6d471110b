package app.topic

/**
 * Runs once the topic list has been emptied for a reload: topic news may load again, for no
 * particular city, and the queue handler checks back 50 ms later (one pending message at most).
 */
class TopicReloadRunnable(private val fragment: TopicFragment) : Runnable {
    override fun run() {
        val viewModel = fragment.viewModel
        viewModel.topicLoadable = true
        viewModel.cityId = ""
        val topicName = fragment.topicName
        if (topicName != null) {
            viewModel.loadTopicNews(topicName.id)
        }
        fragment.taskHandler.removeMessages(1)
        fragment.taskHandler.sendEmptyMessageDelayed(1, 50L)
    }
}
