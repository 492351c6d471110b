/*
 * Reacts to a LiveData change in a way that depends on selector. Selectors 0 to 5 treat target as
 * a callback, with 0 routed through PairMediatorLiveData.invokeCallbackSecond. Any other selector
 * treats target as a news detail fragment. It unwraps a News from a OneShotEvent, stores it and
 * copies its details, computes how much of the body has loaded, and refreshes the content.
 */
package com.zaldatix.android.brivobex.model.ext

import app.news.detail.NewsContentHtmlFragment
import androidx.lifecycle.Observer
import com.zaldatix.android.brivobex.model.News
import app.selnetix.OneShotEvent
import kotlin.math.round

/**
 * selector区分使用该Observer的位置；默认分支处理新闻详情的加载结果
 */
class SwitchedObserverH(val target: Any?, val selector: Int) : Observer<Any?> {

    override fun onChanged(inputValue: Any?) {
        when (selector) {
            // For selectors 0 to 5, target must be an (Any?) -> Unit, or the cast throws
            // ClassCastException.
            0 -> PairMediatorLiveData.invokeCallbackSecond(target as (Any?) -> Unit, inputValue)
            1 -> (target as (Any?) -> Unit)(inputValue)
            2 -> (target as (Any?) -> Unit)(inputValue)
            3 -> (target as (Any?) -> Unit)(inputValue)
            4 -> (target as (Any?) -> Unit)(inputValue)
            5 -> (target as (Any?) -> Unit)(inputValue)
            else -> {
                val fragment = target as NewsContentHtmlFragment
                // A null event or an empty event gives a null news, which still triggers a refresh
                // below.
                val event = inputValue as OneShotEvent<*>?
                val news = event?.getContent() as News?
                if (news != null) {
                    // A news id of 0 skips everything, so the fragment is not refreshed.
                    if (news.newsId != 0L) {
                        // The first News received is kept as the fragment's current news and later
                        // ones do not replace it.
                        if (fragment.currentNews == null) {
                            fragment.currentNews = news
                        }
                        fragment.currentNews?.let { news.copyDetailInfo(it) }
                        // 已有正文占全文长度的百分比
                        fragment.contentPercent = try {
                            // Example: 300 characters loaded out of a 1200-character article gives
                            // round(25.0) = 25; anything that throws here sets 0.
                            round(news.content.length * 100.0 / news.contentLength).toInt()
                        } catch (e: Throwable) {
                            0
                        }
                        fragment.updateContent(true)
                    }
                } else {
                    fragment.updateContent(true)
                }
            }

        }
    }
}
