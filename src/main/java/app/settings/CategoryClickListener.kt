/*
 * Handles a click on a top-category row by launching a toggle coroutine for that row's category in
 * the activity's lifecycle scope.
 */
package app.settings

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.ui.settings.NewsNotificationCategorySettingsActivity
import com.zaldatix.android.brivobex.ui.settings.NewsNotificationCategorySettingsActivity.TopCategoryViewHolder
import app.settings.ToggleTopCategoryCoroutine
import kotlinx.coroutines.launch

class CategoryClickListener(
    private val holder: TopCategoryViewHolder,
    private val activity: NewsNotificationCategorySettingsActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The category is read at click time, so a recycled holder toggles whatever it is bound to
        // now, and a null category makes the click do nothing.
        holder.topCategory?.let { topCategory ->
            activity.lifecycleScope.launch(block = ToggleTopCategoryCoroutine(activity, topCategory, null))
        }
    }
}
