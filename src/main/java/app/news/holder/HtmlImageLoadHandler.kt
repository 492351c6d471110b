/*
 * On an HTML image load event, requests ads again with false, but only while the activity isn't
 * finishing and ads were already requested.
 */
package app.news.holder

import com.zaldatix.android.brivobex.core.eventbus.HtmlImageLoadEvent

class HtmlImageLoadHandler(val presenter: NewsWebViewHolder) : (HtmlImageLoadEvent) -> Unit {
    override fun invoke(event: HtmlImageLoadEvent) {
        if (!presenter.activity.isFinishing && presenter.adsRequested.get()) {
            presenter.requestAds(false)
        }
    }
}
