/*
 * Runs the view model's loadMediaList as a suspendable callable object.
 */
package app.home

/** [NewsViewModel.forYouNews] 中第二个 deferredForyouTop 的协程体。 */
internal class ForyouTopTwoCoroutine(
    private val viewModel: NewsViewModel,
) {
    suspend operator fun invoke() {
        viewModel.loadMediaList()
    }
}
