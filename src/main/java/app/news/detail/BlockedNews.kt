package app.news.detail

import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.model.News

/** Whether the news is hidden because its user or media is blocked. */
fun BlockUserHelper.isBlocked(news: News): Boolean = isNewsBlocked(news)
