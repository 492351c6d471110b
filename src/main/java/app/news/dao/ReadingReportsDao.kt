package app.news.dao

import com.zaldatix.android.brivobex.model.ReadingReports

/**
 * queryReport returns a non-null value, so the caller expects the id to exist.
 */
interface ReadingReportsDao {
    suspend fun insertReport(news: ReadingReports)

    suspend fun queryReport(id: Long): ReadingReports
}
