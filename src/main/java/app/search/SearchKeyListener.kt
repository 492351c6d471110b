/*
 * Consumes the Enter key and hides the soft keyboard from etKey's window; every other key returns
 * false to pass through.
 */
package app.search

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.zaldatix.android.brivobex.ui.news.search.SearchActivity

class SearchKeyListener(val activity: SearchActivity) : View.OnKeyListener {
    override fun `onKey`(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // The event's action is not checked, so both the down and up events of Enter are consumed.
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false
        }
        val editText = activity.binding.etKey
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (manager.isActive) {
            manager.hideSoftInputFromWindow(editText.windowToken, 0)
        }
        return true
    }
}
