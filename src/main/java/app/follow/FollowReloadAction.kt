/*
 * Retries loading by asking the view model for the fragment's current page.
 */
package app.follow

class FollowReloadAction(private val fragment: FollowFragment): () -> Unit {

    override fun invoke() {
        val pageNumber = fragment.pageNumber
        fragment.followViewModel.loadRecommendList(fragment.pageNumber)
    }

}
