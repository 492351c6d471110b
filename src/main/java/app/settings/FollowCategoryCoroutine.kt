/*
 * Flips whether one news category is followed. On the IO dispatcher, the code reads the stored id
 * list, then removes or adds the category's id and reports an unfollow or follow event. The
 * changed list is returned from withContext. It is then handed to the view model to save.
 */
package app.settings

import app.net.errors.UserSession
import com.zaldatix.android.brivobex.network.event.FollowCategoryEvent
import com.zaldatix.android.brivobex.network.rsp.NewsCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Toggles the category in the preferred category ids, reports the change and saves the new ids.
internal class FollowCategoryCoroutine(
    private val viewModel: InterestsViewModel,
    private val category: NewsCategory,
) {
    suspend fun invokeSuspend() {
        val categoryIds: MutableList<Int> = withContext(Dispatchers.IO) {
            // The current preference decides the direction: a preferred category is removed, any
            // other is added.
            var followed = viewModel.isPreferred(category)
            val categoryIds: MutableList<Int> =
                UserSession.getPreferenceCategoryIds()?.let { it.toMutableList() }
                    ?: ArrayList<Int>()

            if (followed) {
                // removeIf drops every matching entry, so repeated ids all go.
                categoryIds.removeIf { it -> it == category.id }
                val followCategoryEvent: FollowCategoryEvent.Companion = FollowCategoryEvent
                val categoryEvent: List<Int> = listOf(category.id)
                followCategoryEvent.onEvent(categoryEvent, "unfollow")
            } else {
                categoryIds.add(Integer.valueOf(category.id))
                val followCategoryEvent: FollowCategoryEvent.Companion = FollowCategoryEvent
                val categoryEvent: List<Int> = listOf(category.id)
                followCategoryEvent.onEvent(categoryEvent, "follow")
            }

            categoryIds
        }
        // This runs after withContext returns, so saving happens on the caller's dispatcher, not
        // IO.
        viewModel.savePreferences(categoryIds)
    }
}
