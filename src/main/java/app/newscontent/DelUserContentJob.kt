/*
 * Removes a deleted item from the fragment's list, only when showType is 1; the lookup, removal
 * and list-state refresh all run on the main dispatcher.
 */
package app.newscontent

import com.zaldatix.android.brivobex.core.eventbus.DelUserContentEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DelUserContentJob(
    private val fragment: UserReactionAndPostFragment,
    private val event: DelUserContentEvent
) {
    suspend fun execute() {
        if (fragment.showType != 1) {
            return
        }
        withContext(Dispatchers.Main) {
            val index = FindContentIndexJob(fragment, event).find()
            // -1 means no News in the adapter matched the event, so the list is left unchanged.
            if (index != -1) {
                val adapter = fragment.adapter
                adapter.items.removeAt(index)
                adapter.notifyDataSetChanged()
                fragment.updateListState()
            }
        }
    }
}
