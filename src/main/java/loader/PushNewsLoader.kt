package loader

import app.holders.SearchHistoryRepository
import com.zaldatix.android.brivobex.model.News

/**
 * Loads the news of a push whose payload does not carry it (history-today pushes): asks the
 * server by push id and notice type, through SearchHistoryRepository.
 */
class PushNewsLoader {
    suspend fun loadNews(pushId: String, noticeType: String): News? =
        SearchHistoryRepository.getInstance().getHistoryTodayNewsForFcm(pushId, noticeType)
}
