/*
 * Forwards a view click to the holder's onClickListener, passing the bound content and the NEWS
 * target.
 */
package app.city

import android.view.View
import com.zaldatix.android.brivobex.network.rsp.UserContent

class CategoryClickAction(
    val binder: UserContentAdapter2.UserContentViewHolder,
    val content: UserContent,
) : kotlin.jvm.functions.Function1<View, kotlin.Unit> {
  override fun invoke(view: View) {
    binder.onClickListener.invoke(view, content, UserContentAdapter2.ContentTarget.NEWS)
  }
}
