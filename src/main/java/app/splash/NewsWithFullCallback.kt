/*
 * Turns a found News into a callback that runs PreShareNewsSaveTask in the splash activity's
 * lifecycleScope. That scope is cancelled when the activity is destroyed, so an unfinished save
 * stops with it.
 */
package app.splash

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.splash.SplashActivity
import kotlinx.coroutines.launch

class NewsWithFullCallback(
    private val activity: SplashActivity,
    private val intent: Intent,
    private val newsId: Long,
    private val objType: Int
) : (News) -> Unit {
    override fun invoke(it: News) {
        activity.lifecycleScope.launch {
            PreShareNewsSaveTask(activity, intent, newsId, objType, it).run()
        }
    }
}
