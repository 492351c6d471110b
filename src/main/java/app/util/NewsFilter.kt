package app.util

import com.zaldatix.android.brivobex.model.News

/** Which news items lists leave out: those the user has blocked (BlockUserHelper). */
object NewsFilter {
    fun isFiltered(news: News): Boolean = BlockUserHelper.isNewsBlocked(news)
}
