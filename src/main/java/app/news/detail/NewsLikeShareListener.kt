/*
 * Forwards news changes from a LikeShareView to the detail activity. The activity's current
 * fragment, if there is one, updates its last paragraph.
 */
package app.news.detail

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import com.zaldatix.android.brivobex.widget.LikeShareView

class NewsLikeShareListener(private val activity: NewsDetailActivity) : LikeShareView.LikeShareListener {

    override fun onNewsChanged(news: News) {
        activity.currentFragment?.updateLastParagraph(news)
    }
}
