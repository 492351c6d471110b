/*
 * When invoked, it runs the search again through the fragment's view model, using the fragment's
 * current keyword.
 */
package app.search

internal class RefreshAction(private val fragment: SearchContentFragment) : () -> Unit {

	override fun invoke() {
		fragment.viewModel.search(fragment.keyword)
	}

}
