package com.zaldatix.android.brivobex.model.ext

import app.news.detail.NewsContentHtmlFragment
import app.selnetix.OneShotEvent
import com.zaldatix.android.brivobex.model.News

/** The event's content, handed out once: a second call gives null. */
fun <T> OneShotEvent<T>.getContent(): T? = getContentIfNotHandled()

/** The news the HTML detail page shows (the base fragment's news). */
var NewsContentHtmlFragment.currentNews: News?
    get() = news
    set(value) {
        news = value
    }

/** How much of the article's text is already held, in percent: the page's read progress. */
var NewsContentHtmlFragment.contentPercent: Int
    get() = readProgress
    set(value) {
        readProgress = value
    }

/** Shows the current news again: hides the voice float first when asked, then rebuilds the list. */
fun NewsContentHtmlFragment.updateContent(hideFloat: Boolean) {
    if (hideFloat) {
        hideFloatView()
    }
    refreshContent()
}
