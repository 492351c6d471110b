/*
 * Follow action: it logs a click event, then follows the fragment's category on the IO dispatcher
 * and shows a confirmation toast on the main thread only if the repository reports success.
 */
package app.talmeren

import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.maps.EventNewsListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.news.tag.NewsTagRepository
import app.util.NewsUiUtils
import app.util.UpEventHelper

class FollowClickAction(private val fragment: EventNewsListFragment) : () -> Unit {
    override fun invoke() {
        UpEventHelper.reportSimpleEvent("TalmeRen_Event_Follow_Click")
        // The launch is tied to the fragment's lifecycle, so leaving the screen cancels the
        // pending follow and its toast.
        fragment.lifecycleScope.launch {
            val res = withContext(Dispatchers.IO) {
                NewsTagRepository.followTag(listOf(fragment.getCategory()), true)
            }

            // A false result ends the action silently, with no message shown.
            if (res) {
                withContext(Dispatchers.Main) {
                    NewsUiUtils.showToastResource(R.string.App_Me_Followed_Media)
                }
            }
        }
    }
}
