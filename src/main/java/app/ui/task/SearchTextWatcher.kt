/*
 * Keeps the search view's controls in step with its text. Only afterTextChanged acts, and it
 * ignores a null Editable. Empty text hides the clear icon and disables submit, and any text shows
 * the icon and enables submit.
 */
package app.ui.task

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class SearchTextWatcher(private val searchView: SearchEmptyView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        s ?: return
        if (s.isEmpty()) {
            searchView.binding.icClose.visibility = View.GONE
            searchView.binding.actionSubmit.isEnabled = false
        } else {
            searchView.binding.icClose.visibility = View.VISIBLE
            searchView.binding.actionSubmit.isEnabled = true
        }
    }
}
