/*
 * Turns an image holder's callback into a plain view function that always reports a close click.
 */
package app.news.adapter

import android.view.View
import app.selnetix.TrackingEvent

class ImageClickAction(
    val holder: ImageViewHolder
) : (View) -> Unit {

    override fun invoke(view: View) {
        with(holder) {
            onClick.invoke(
                view,
                "close",
                TrackingEvent.IMAGE_CLICK_TYPE_CLOSE,
            )
        }
    }

}
