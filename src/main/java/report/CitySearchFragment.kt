package report

import app.util.ReportUserNameTask
import com.zaldatix.android.brivobex.ui.user.UserHomePageActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Launched from a profile's report menu: reports the user's name (ReportUserNameTask). */
class CitySearchFragment(
    private val activity: UserHomePageActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ReportUserNameTask(activity.supportFragmentManager, activity.userId).run()
    }
}
