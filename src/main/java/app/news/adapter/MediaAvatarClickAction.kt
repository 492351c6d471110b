/*
 * Opens the media page for a video item's mediaId when its avatar is clicked, and does nothing if
 * the row's context yields no activity or mediaId is 0.
 */
package app.news.adapter

import android.view.View
import app.activity.ActivityUtils
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.news.media.SelneTixActivity

class MediaAvatarClickAction(private val holder: VideoItemViewHolder, private val news: News) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        val context = holder.binding.root.context
        val activity = ActivityUtils.findActivity(context) ?: return
        if (news.mediaId != 0) {
            SelneTixActivity.start(activity, news.mediaId, true)
        }
    }
}
