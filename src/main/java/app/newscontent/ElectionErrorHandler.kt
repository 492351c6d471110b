/*
 * On any throwable, stops the refresh state and posts a null news result.
 */
package app.newscontent

class ElectionErrorHandler(
    private val viewModel: MyContentViewModel2
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.refreshState.postValue(false)
        viewModel.newsResult.postValue(null)
    }
}
