/*
 * Rechecks the panel's visibility on every scroll change in the observed view tree.
 */
package app.news.holder

import android.view.ViewTreeObserver

class ScrollListener(private val panel: NewsWebViewHolder):ViewTreeObserver.OnScrollChangedListener{
    override fun onScrollChanged() {
        panel.checkVisibility()
    }
}
