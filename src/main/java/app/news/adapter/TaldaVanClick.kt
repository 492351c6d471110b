/*
 * Handles a click on a media tag chip by reporting analytics, setting the chip style and
 * forwarding the click with DETAIL_CLICK_FOLLOW.
 */
package app.news.adapter

import android.view.View
import app.selnetix.TrackingEvent
import app.util.UpEventHelper
import app.util.showToast
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News

class TaldaVanClick(
    private val holder: CategoryViewHolder,
    private val news: News,
    private val mediaName: String,
    private val followed: Boolean
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        UpEventHelper.reportEventVarargs("NewsTag_Click", "Type", "Media", "From", holder.event)
        // The toast depends on news.followed being 0, while the style below uses the followed flag
        // captured at construction.
        if (news.followed == 0) {
            val tips = holder.binding.root.context.getString(R.string.App_Followed, mediaName)
            showToast(tips)
        }
        holder.setFollowState(!followed)
        holder.onClickLister.invoke(view, news, TrackingEvent.DETAIL_CLICK_FOLLOW)
    }

}
