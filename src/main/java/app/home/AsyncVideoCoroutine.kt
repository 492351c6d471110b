/*
 * Loads short videos through the view model and stores the result in its shortsVideoItem field.
 */
package app.home

/** [NewsViewModel.forYouNews] 中 asyncVideo 的协程体。 */
internal class AsyncVideoCoroutine(
    private val viewModel: NewsViewModel,
) {
    suspend operator fun invoke() {
        viewModel.shortsVideoItem = viewModel.loadShortsVideos()
    }
}
