/*
 * Suspending query that gathers the mediaId of every stored media row and passes them, with
 * fromNewsId, newsSaveType and id, to findNewsByTypesAndIds. It stores the list in result.element,
 * which the caller reads after invoke returns.
 */
package app.repository.offline

import com.zaldatix.android.brivobex.model.ContinueNewsParameter
import com.zaldatix.android.brivobex.model.News
import kotlin.jvm.internal.Ref

class ContinueReadDetailSecondSuspend(
    private val repository: NewsRepository,
    private val result: Ref.ObjectRef<List<News>>,
    private val parameter: ContinueNewsParameter,
    private val id: Long?
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // Nothing here catches exceptions, so they reach the caller.
        val followTypes = repository.db.newsMediaDao().queryAllMedia().map { it.mediaId }
        result.element = repository.db.newsDao().findNewsByTypesAndIds(
            parameter.fromNewsId,
            parameter.newsSaveType,
            id,
            followTypes
        )
    }
}
