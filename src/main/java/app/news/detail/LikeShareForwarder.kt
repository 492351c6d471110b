/*
 * Passes each news change from the like/share view to the activity's current fragment as a
 * last-paragraph update; with no current fragment, nothing happens.
 */
package app.news.detail

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import com.zaldatix.android.brivobex.widget.LikeShareView

/**
 * 将点赞分享控件的新闻变化转发给当前的详情页
 */
class LikeShareForwarder(val activity: NewsDetailActivity) : LikeShareView.LikeShareListener {
    override fun onNewsChanged(news: News) {
        activity.currentFragment?.also {
            it.updateLastParagraph(news)
        }
    }
}
