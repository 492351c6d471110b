package app.city

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsInfo

/** The trend's first news that is not blocked (DailyTrendingNewsInfo.getNews()), or null. */
val DailyTrendingNewsInfo.news: News?
    get() = getNews()
