/*
 * Fetches the news item with this id from the repository and posts it to the shorts live data.
 */
package app.home

class CheckDeepLinkJob constructor(
    private val viewModel: NewsViewModel, private val newsId: Long
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.shortsLiveData.postValue(viewModel.repository.getNewsById(newsId))
    }
}
