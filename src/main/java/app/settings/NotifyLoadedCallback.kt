/*
 * When invoked, posts true to the view model's completed LiveData, which is allowed from any
 * thread.
 */
package app.settings

class NotifyLoadedCallback(private val viewModel: LocalFollowCityViewModel) : () -> Unit {

    override operator fun invoke() {
        viewModel.completed.postValue(true)
    }

}
