/*
 * On a tap, stores the holder's bitmap in ImageViewerActivity under a key of the context string
 * plus position, then passes the view and position to the holder's click callback with a tracking
 * event.
 */
package app.news.holder

import android.view.View
import com.zaldatix.android.brivobex.ui.news.detail.image.ImageViewerActivity
import app.selnetix.TrackingEvent

class BigImageClickAction(val holder: ImageViewHolder, val position: Int) :
    (View) -> Unit {
    override fun invoke(res: View) {
        ImageViewerActivity.putBitmap("${holder.context}_$position", holder.bitmap)
        holder.onClickLister(
            res,
            position,
            TrackingEvent.DETAIL_CLICK_VIEW_BIG_IMAGE
        )
    }
}
