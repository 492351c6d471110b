/*
 * Serves as the news callback. It reports a failed load with a toast, or opens the loaded item in
 * the video detail screen or the news detail screen, tagging the launch with a source string
 * chosen by whether the fragment has a user id.
 */
package app.newscontent

import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.ui.video.VideoDetailActivity
import app.news.detail.NewsDetailNavigator
import app.util.NewsUiUtils.showToastResource

class OpenNewsAction(
    private val fragment: UserReactionAndPostFragment
) : (Int?, News?) -> Unit {
    override fun invoke(code: Int?, news: News?) {
        if (news === null) {
            // -5007 marks content that has been removed
            if (code != null && code == -5007) {
                showToastResource(R.string.App_RemovedShorts)
            } else {
                showToastResource(R.string.App_Content_loadingfailed)
            }
        } else if (news.newsId != 0L) {
            if (news.objType == ObjTypeEnum.Video.type) {
                // A user id of 0 gives the "Me_Reaction" source and any other id gives
                // "UserProfile"; the non-video branch applies the same rule.
                if (fragment.userId == 0L) {
                    VideoDetailActivity.launcher.start(
                        fragment.requireActivity(),
                        news.newsId,
                        "Me_Reaction"
                    )
                } else {
                    VideoDetailActivity.launcher.start(
                        fragment.requireActivity(),
                        news.newsId,
                        "UserProfile"
                    )
                }
            } else {
                val source = if (fragment.userId == 0L) "Me_Reaction" else "UserProfile"
                NewsDetailNavigator.openNewsByEvent(
                    fragment.requireActivity(),
                    news,
                    source
                )
            }
        }
    }
}
