package report

import app.userhome.ReportHeaderTask
import com.zaldatix.android.brivobex.ui.user.UserHomePageActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Launched from a profile's report menu: reports the user's avatar (ReportHeaderTask). */
class CityPickerView(
    private val activity: UserHomePageActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ReportHeaderTask(activity).run()
    }
}
