/*
 * Error callback that posts null to the view model's popup live data, so observers get null in
 * place of a news event.
 */
package app.news.detail

import java.util.Objects

internal class FullContentErrorHandler(
    private val viewModel: NewsDetailViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Objects.toString(error)
        viewModel.popupNewsLiveData.postValue(null)
    }
}
