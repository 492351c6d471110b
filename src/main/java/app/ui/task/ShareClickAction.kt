/*
 * Share click handler for the news item on a hot comment view. A shareable item reports a click
 * event, records a share interaction and opens the share app, then lets the comment view handle
 * the share with its action listener. An item that can't be shared shows a toast for its status
 * instead, and a view with no news does nothing.
 */
package app.ui.task

import android.content.Context
import android.view.View
import app.util.NewsUiUtils
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.event.NewsEvent
import com.zaldatix.android.brivobex.network.event.NewsInterActiveEnum
import com.zaldatix.android.brivobex.widget.NewsHotCommentView

class ShareClickAction(private val commentView: NewsHotCommentView, private val context: Context) : (View) -> Unit {
    override fun invoke(view: View) {
            commentView.news?.let { n ->
                if (n.canShare()) {
                    UpEventHelper.reportEventVarargs(
                        "Share_Click",
                        "Loction", "NewsList",
                        "NewsID", n.newsId.toString(),
                        "KeyWord", n.reportKeyword
                    )
                    NewsEvent.onNewsEvent(n, NewsInterActiveEnum.ActionShare)
                    NewsUiUtils.openShareApp(context, n)
                    commentView.shareNews(n, commentView.onActionListener)
                } else {
                    // 0: post still under review, 2: post rejected
                    when (n.cannotShareStatus) {
                        0 -> {
                            // The string comes from the application's base context, not the
                            // context passed in.
                            NewsUiUtils.showToast(
                                NewsApplication.baseContext().getString(R.string.App_Post_UderView))
                        }
                        2 -> {
                            NewsUiUtils.showToast(
                                NewsApplication.baseContext().getString(R.string.App_Post_NoPass))
                        }
                    }
                }
            }
    }
}
