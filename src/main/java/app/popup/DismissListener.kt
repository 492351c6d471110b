/*
 * Restores the status bar color the popup saved, unless it is 0, then tells the popup's listener
 * that nothing is showing, clears current and calls showNext.
 */
package app.popup

import android.widget.PopupWindow
import app.util.NewsUiUtils

internal class DismissListener(private val owner: ActivityPopup) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        val newsPopup = owner
        if (newsPopup.savedStatusBarColor != 0) {
            NewsUiUtils.setStatusBarColor(newsPopup.activity, newsPopup.savedStatusBarColor)
        }
        newsPopup.popupListener?.apply {
            isShowing = false
            current.toString()
            current = null
            showNext()
        }
    }
}
