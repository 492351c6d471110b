/*
 * Suspending query that loads the news sharing this item's dayTime and type and puts the list in
 * result.element for the caller.
 */
package app.repository.offline

import com.zaldatix.android.brivobex.model.News
import kotlin.jvm.internal.Ref

class ContinueReadLocalFirstSuspend(
    private val result: Ref.ObjectRef<List<News>>,
    private val repository: NewsRepository,
    private val news: News
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        result.element = repository.db.newsDao().getNewsByDayTime(news.dayTime, news.type)
    }
}
