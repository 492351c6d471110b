/*
 * Listens for view-tree scroll changes and, on each change, reads the bottom edge of the logo view
 * held by the given content binding.
 */
package ui.dialog

import android.view.ViewTreeObserver

import app.binding.ContentBinding

class ScrollListener(private val binding: ContentBinding) :
    ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val offset = binding.ivLogo.bottom
    }
}
