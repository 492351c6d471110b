/*
 * Retries loading local news by calling getLocalNews(1), unless the tap came too fast or a request
 * is already running.
 */
package app.cards

import app.util.NewsUiUtils

internal class RetryOnNetworkAction(
    private val fragment: LocalFragment
): () -> Unit {
    override fun invoke() {
        if (NewsUiUtils.isShortRapidTap()) return
        if (fragment.isRequesting.get()) return
        fragment.viewModel.getLocalNews(1)
    }
}
