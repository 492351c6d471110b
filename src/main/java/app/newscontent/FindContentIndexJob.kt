/*
 * Returns the adapter position of the first News matching the event's id and objType, or -1.
 */
package app.newscontent

import com.zaldatix.android.brivobex.core.eventbus.DelUserContentEvent
import com.zaldatix.android.brivobex.model.News

class FindContentIndexJob(
    private val fragment: UserReactionAndPostFragment,
    private val event: DelUserContentEvent
) {
    fun find(): Int {
        var index = 0
        fragment.adapter.items.forEach { obj ->
            if (obj is News) {
                if (obj.newsId == event.newsId && obj.objType == event.objType) {
                    return index
                }
            }
            // Non-News items are counted too, so the index is a real adapter position.
            index++
        }
        return -1
    }
}
