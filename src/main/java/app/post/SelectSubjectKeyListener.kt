/*
 * Starts a tag search in the activity on Enter, but only when the trimmed search text is non-empty
 * and NewsUiUtils.isRapidTap does not report a rapid repeat. Returning false leaves the key event
 * unconsumed, so normal handling still runs.
 */
package app.post

import android.view.KeyEvent
import android.view.View
import app.binding.SearchPanelBinding2
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.ui.post.SelectSubjectActivity

class SelectSubjectKeyListener(
    private val binding: SearchPanelBinding2,
    private val activity: SelectSubjectActivity
) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        val keyword = binding.searchInput.text.toString().trim()
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyword.isNotEmpty() && !NewsUiUtils.isRapidTap()) {
            activity.startSearchTag(keyword)
        }
        return false
    }
}
