/*
 * Ad listener for a news detail fragment. Showing the ad sets the fragment's pending action, and
 * closing it opens the next screen at most once. The shared boolean reference guards this, so
 * later close events for the same reference do nothing.
 */
package app.news.detail

import adhelper.AdEventListener
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment
import kotlin.jvm.internal.Ref

class NewsAdCallback(
    private val owner: Ref.BooleanRef,
    private val mode: Int,
    private val fragment: BaseNewsContentFragment<*>,
    private val news: Any
) : AdEventListener {

    override fun onAdPrepare() {}

    override fun onAdReward(p0: OptAdInfo?, p1: Int) {}

    override fun onAdShow(p0: Int, p1: Double) {
        // Mode 49 gives pending action 3, and any other mode gives 1.
        fragment.pendingAction = if (mode == 49) 3 else 1
    }

    override fun onAdClick(p0: Int, p1: Double) {}

    override fun onAdClosed(returned: Boolean) {
        if (!owner.element) {
            // A close that reports returned as true opens nothing, but it still sets the guard
            // below.
            if (!returned) {
                if (mode == 49) {
                    NewsDetailNavigator.openRelateNews(fragment.requireActivity(), news as News)
                } else {
                    // The current news id falls back to 0 when the fragment has no news.
                    NewsDetailNavigator.openNewsDetailWith(
                        fragment.requireActivity(),
                        news as News,
                        fragment.newsFrom,
                        fragment.searchKey,
                        fragment.loadParam,
                        fragment.news?.newsId ?: 0L,
                        fragment.categoryId
                    )
                }
            }
            owner.element = true
        }
    }
}
