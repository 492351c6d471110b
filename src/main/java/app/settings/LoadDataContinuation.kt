/*
 * Runs inside the caller's coroutine scope. A loading dialog covers the screen while two loaders
 * run concurrently on the IO dispatcher. The combined result then either refreshes the activity or
 * hides the content behind the presenter view.
 */
package app.settings

import android.view.View
import com.zaldatix.android.brivobex.ui.settings.NewsNotificationCategorySettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

// Loads push settings and categories in parallel; shows the no-network view unless both succeed
suspend fun CoroutineScope.loadData(activity: NewsNotificationCategorySettingsActivity) {
    with(activity) {
        // Avoids showing a second dialog if one is already up.
        if (!loadingDialog.isDialogShowing()) {
            loadingDialog.showDialog(supportFragmentManager)
        }
        binding.llContent.visibility = View.VISIBLE
        presenter.visibility = View.GONE
        // Both async blocks start before awaitAll suspends, so the loaders overlap. The result is
        // true only when both return true.
        val isSuccessAll: Boolean = awaitAll(
            async {
                withContext(Dispatchers.IO) {
                    PushCategoryLoader(activity).loadPushCategories()
                }
            },
            async {
                withContext(Dispatchers.IO) {
                    CategoryLoader(activity).loadCategory()
                }
            }).all { it ->
            it
        }
        // The dialog is dismissed before branching, so it closes on success and on failure alike.
        if (loadingDialog.isDialogShowing()) {
            loadingDialog.dismissDialog()
        }
        if (isSuccessAll) {
            refreshAfterToggle()
        } else {
            binding.llContent.visibility = View.GONE
            presenter.visibility = View.VISIBLE
        }
    }
}
