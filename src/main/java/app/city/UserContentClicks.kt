package app.city

import android.view.View
import com.zaldatix.android.brivobex.network.rsp.UserContent

/** A tap on a user content row: UserContentClickListener (hands it on with the CONTENT target). */
typealias PlayUpdateListener = UserContentClickListener

/** A tap on the news inside a user content row: handed on with the NEWS target. */
class PlayNextListener(
    private val holder: UserContentAdapter2.UserContentViewHolder,
    private val info: UserContent
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickLister(view, info, UserContentAdapter2.ContentTarget.NEWS)
    }
}

/** The relative time of a moment in ms ("5 min ago"), as the user content rows show it. */
fun app.util.TimeFormatter.format(context: android.content.Context, time: Long): String =
    formatRelativeTime(context, time)
