/*
 * Forwards a click on a row's news area to the holder's callback, passing the view, the content
 * and ClickTarget.NEWS.
 */
package app.city

import android.view.View
import com.zaldatix.android.brivobex.network.rsp.UserContent

class UserContentNewsClick(val handler: UserContentAdapter.UserContentViewHolder, val content: UserContent) : Function1<View, Unit> {
    override fun invoke(view: View) {
        handler.onClickLister(view, content, UserContentAdapter.ClickTarget.NEWS)
    }
}
