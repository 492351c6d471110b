/*
 * Reloads the headlines feed at the fragment's stored currentPage.
 */
package app.cards

class ReloadFeedAction(private val fragment: HeadlinesFragment) : () -> Unit {
    override fun invoke() {
        fragment.homeViewModel.loadHeadLinesNews(fragment.currentPage)
    }
}
