package app.news.dao

import com.zaldatix.android.brivobex.model.ReadingReports

/**
 * queryReport returns null when no report is stored for the id.
 */
interface ReadingReportsDao {
    suspend fun insertReport(news: ReadingReports)

    suspend fun queryReport(id: Long): ReadingReports?
}
