/*
 * Passes a non-null news item to the dialog helper, if one exists; success marks the helper
 * handled, failure clears the view model cache.
 */
package app.base

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.MainActivity

class NewsResultHandler(val activity: MainActivity) : (News?) -> Unit {
    override fun invoke(news: News?) {
        if (news != null) activity.dialogHelper?.handleNews(news) { success ->
            if (success) {
                activity.dialogHelper?.handled = true
            } else {
                activity.viewModel.clearCache()
            }
        }
    }
}
