/*
 * On the keyboard's search action with non-empty text, shows the result area, hides the top news
 * and hot keys, and passes the text to setKeyword.
 */
package app.search

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zaldatix.android.brivobex.ui.news.search.SearchActivity

class SearchEditorActionListener(val activity: SearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val text = activity.binding.etKey.text.toString()
            // Empty text leaves the screen unchanged.
            if (text.length > 0) {
                activity.binding.llyResult.visibility = View.VISIBLE
                activity.binding.topNewsLl.visibility = View.GONE
                activity.binding.flyHotKey.visibility = View.GONE
                activity.viewModel.setKeyword(text, false)
            }
        }
        // Returns false even after handling, so the default editor behavior still applies.
        return false
    }
}
