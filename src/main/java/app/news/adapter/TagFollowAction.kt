/*
 * Toggles following of one tag on click. It reports a click event, reads the current follow state,
 * and launches an IO coroutine running tagFollowCoroutine with that state. It then flips the
 * holder's icon without waiting for the coroutine.
 */
package app.news.adapter

import android.view.View
import app.news.tag.NewsTagRepository
import app.util.NewsCoroutines
import app.util.UpEventHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TagFollowAction(private val holder: TagViewHolder, private val tag: String) :
    (View) -> Unit {

    override fun invoke(v: View) {
        UpEventHelper.reportEventVarargs(
            "NewsTag_Click",
            "Type", "News",
            "From", holder.event
        )
        val tags: ArrayList<String> = ArrayList()
        tags.add(tag)
        val follow: Boolean =
            NewsTagRepository.hasFollowedTag(tag)
        CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionLogger).launch(
            block = { tagFollowCoroutine(tags, follow, holder) }
        )
        // The UI is updated at once, from the state read before the coroutine was launched.
        holder.setFollowState(!follow)
    }
}
