/*
 * Adapts a LiveData Observer to a plain callback. The selector fixed at construction picks a
 * branch that references one class's static member and then forwards the changed value unchanged.
 * Every branch calls the callback exactly once, so observers differ only in which class they
 * reference first.
 */
package election

import com.zaldatix.android.brivobex.ui.election.ElectionCandidateMoreActivity
import com.zaldatix.android.brivobex.ui.home.notice.CommentNoticeFragment
import com.zaldatix.android.brivobex.ui.mycontent.MyContentPostFragment
import com.zaldatix.android.brivobex.ui.settings.TopicsManagerActivity
import app.home.ContentFragment
import app.relate.RelateNewsFragment
import app.search.SearchNewsFragment
import app.news.media.MediaListFragment

class SelectorObserver(
    private val selector: Int,
    private val callback: (Any?) -> Unit,
) : androidx.lifecycle.Observer<Any> {
    override fun onChanged(value: Any) {
        // Most branches touch a static member of their host class before invoking the callback,
        // which keeps that class initialized first.
        when (selector) {
            0 -> {
                ElectionCandidateMoreActivity.Companion
                callback(value)
            }

            1 -> {
                ContentFragment.CODE
                callback(value)
            }

            2 -> {
                CommentNoticeFragment.DEFAULT_CODE
                callback(value)
            }

            // Selector 3 forwards the value without referencing any class.
            3 -> {
                callback(value)
            }

            4 -> {
                MyContentPostFragment.Companion
                callback(value)
            }

            5 -> {
                MediaListFragment.Companion
                callback(value)
            }

            6 -> {
                SearchNewsFragment.CODE
                callback(value)
            }

            7 -> {
                RelateNewsFragment.INITIAL_PAGE
                callback(value)
            }

            else -> {
                // Reached for negative selectors and any value above 7, so 8 and -1 both reference
                // TopicsManagerActivity here.
                TopicsManagerActivity.Companion
                callback(value)
            }
        }
    }
}
