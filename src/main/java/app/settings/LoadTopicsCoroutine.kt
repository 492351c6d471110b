/*
 * Reads the followed tags from the tag repository, wraps each one's tag value as a normal feed
 * tag, and posts the resulting list to the view model's topics.
 */
package app.settings

import app.settings.TopicListViewModel as TopicsManagerViewModel
import app.city.FeedTag
import app.news.tag.NewsTagRepository

public class LoadTopicsCoroutine(
    private val viewModel: TopicsManagerViewModel
) {
    public suspend fun invoke() {
        val tags = ArrayList<FeedTag.NormalTag>()
        val followTags = NewsTagRepository.getFollowTags()
        for (tag in followTags) {
            tags.add(FeedTag.NormalTag(tag.tag))
        }
        viewModel.topics.postValue(tags)
    }
}
