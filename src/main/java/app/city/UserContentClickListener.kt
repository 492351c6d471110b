/*
 * Click handler that passes the clicked view and its content to the view holder's onClickListener
 * with the CONTENT target.
 */
package app.city

import android.view.View
import com.zaldatix.android.brivobex.network.rsp.UserContent

class UserContentClickListener(
    private val listener: UserContentAdapter2.UserContentViewHolder,
    private val content: UserContent
) : (View) -> Unit {
    override fun invoke(p1: View) {
        listener.onClickListener(p1, content, UserContentAdapter2.ContentTarget.CONTENT)
    }
}
