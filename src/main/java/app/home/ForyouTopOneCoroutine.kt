/*
 * Runs the view model's loadTopHeaders as a suspendable callable object.
 */
package app.home

/** [NewsViewModel.forYouNews] 中第一个 deferredForyouTop 的协程体。 */
internal class ForyouTopOneCoroutine(
    private val viewModel: NewsViewModel,
) {
    suspend operator fun invoke() {
        viewModel.loadTopHeaders()
    }
}
