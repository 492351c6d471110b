package app.settings

import com.zaldatix.android.brivobex.network.rsp.NewsTopCategory
import com.zaldatix.android.brivobex.ui.settings.NewsNotificationCategorySettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block a top-category row's click launches: expands or collapses that category's rows. The
 * continuation argument is the compiled lambda's own and is not used.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun ToggleTopCategoryCoroutine(
    activity: NewsNotificationCategorySettingsActivity,
    topCategory: NewsTopCategory,
    completion: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = { activity.toggleTopCategoryRows(topCategory) }
