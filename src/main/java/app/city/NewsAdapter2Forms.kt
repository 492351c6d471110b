package app.city

import app.news.holder.NewsDetailHolder
import com.zaldatix.android.brivobex.model.News

/** Binds a small related-news row (no emotion, no source), the form NewsAdapter2 calls. */
fun NewsDetailHolder.bind4(news: News) = bindNews(news)
