/*
 * Adapts a LiveData Observer to a plain callback that takes Any?. The selector fixed at
 * construction picks which class's static member is referenced, and the changed value is then
 * passed unchanged to the callback. Every branch invokes the callback exactly once, so selectors
 * differ only in the class they touch.
 */
package election

import app.home.NewsFragment
import com.zaldatix.android.brivobex.ui.home.notice.CommentNoticeFragment
import com.zaldatix.android.brivobex.ui.maps.EventNewsListFragment
import com.zaldatix.android.brivobex.ui.settings.MyTopicsActivity
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity
import read.ReadVideoFragment

class CallbackObserver(
    private val selector: Int,
    private val callback: (Any?) -> Unit,
) : androidx.lifecycle.Observer<Any> {
    override fun onChanged(value: Any) {
        // Each branch touches a static member of its host class before invoking the callback,
        // which keeps that class initialized first.
        when (selector) {
            0 -> {
                ElectionDiscussFragment.ZERO
                callback(value)
            }

            1 -> {
                NewsFragment.CODE
                callback(value)
            }

            2 -> {
                CommentNoticeFragment.DEFAULT_CODE
                callback(value)
            }

            3 -> {
                EventNewsListFragment.Companion
                callback(value)
            }

            4 -> {
                ReadVideoFragment.DEFAULT_INDEX
                callback(value)
            }

            5 -> {
                MyTopicsActivity.Companion
                callback(value)
            }

            else -> {
                // Reached for any selector outside 0 to 5, so both 6 and -1 reference
                // ShareAppActivity here.
                ShareAppActivity.Companion
                callback(value)
            }
        }
    }
}
