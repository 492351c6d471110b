/*
 * Reloads page 1 of the for-you feed with ad insertion switched off, ignoring rapid repeated taps.
 */
package app.cards

import app.util.NewsUiUtils

class RefreshRetryAction(private val fragment: ForyouFragment) : () -> Unit {
    override fun invoke() {
        if (!NewsUiUtils.isShortRapidTap()) {
            fragment.newsAdapter?.needInsertAd = false
            fragment.viewModel.loadNewsList(1)
        }
    }
}
