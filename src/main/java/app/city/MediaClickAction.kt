/*
 * Forwards a view click, together with the bound media, to the holder's onClickListener.
 */
package app.city

import android.view.View
import com.zaldatix.android.brivobex.model.NewsMediaV2

class MediaClickAction(
  val holder: MediaAdapter.MediaViewHolder,
  val media: NewsMediaV2,
) : kotlin.jvm.functions.Function1<View, kotlin.Unit> {
  override fun invoke(view: View) {
    holder.onClickListener.invoke(view, media)
  }
}
