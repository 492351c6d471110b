/*
 * Click callback for the content list. It opens the detail screen for the tapped item and picks
 * the own-content or other-user route from the fragment's userId. The position argument is never
 * used.
 */
package app.newscontent

import app.news.detail.NewsDetailNavigator
import app.util.NewsUiUtils.showToastResource
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News

/**
 * 用户内容列表点击处理
 */
internal class NewsOpenHandler(private val fragment: UserReactionAndPostFragment) :
    Function2<Int?, News?, Unit> {

    override fun invoke(position: Int?, news: News?) {
        // A null item shows a load-failed toast. An item whose newsId is 0 matches neither branch
        // and is ignored without feedback.
        if (news == null) {
            // 该条 news 没有数据，不能打开
            showToastResource(R.string.App_Content_loadingfailed)
        } else if (news.newsId != 0L) {
            if (fragment.userId == 0L) {
                // userId 为 0 时是自己的内容
                NewsDetailNavigator.openMyContent(
                    fragment.requireActivity(),
                    news.objType,
                    news.id,
                    news.newsId,
                )
            } else {
                // 其他用户的内容
                NewsDetailNavigator.openUserProfile(
                    fragment.requireActivity(),
                    news.objType,
                    news.id,
                    news.newsId,
                )
            }
        }
    }
}
