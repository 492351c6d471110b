/*
 * Reports a push-notification click for a news item, but only when the repository returns an item
 * for that id.
 */
package app.base

import app.repository.offline.NewsRepository
import com.zaldatix.android.brivobex.network.event.NewsletterEvent

class PushClickCoroutine(
    private val newsId: Long,
    private val normalPush: Boolean,
    private val position: Int
) {
    suspend operator fun invoke() {
        NewsRepository.instance.getNewsById(newsId)?.let {
            // Normal pushes and local pushes are tagged with different page names.
            val pageFrom = if (normalPush) "normal_push2" else "local_push2"
            NewsletterEvent.onClickNotInterestedEvent(newsId, position, pageFrom)

        }
    }
}
