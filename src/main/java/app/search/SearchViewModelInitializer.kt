/*
 * Builds a load-more scroll listener from the fragment's tag and listener, passing null as the
 * third argument. It calls reset on the listener before returning it.
 */
package app.search

import app.city.LoadMoreScrollListener

internal class SearchViewModelInitializer(private val fragment: SearchContentFragment) :
	() -> LoadMoreScrollListener {

	override fun invoke(): LoadMoreScrollListener {
		val scrollListener = LoadMoreScrollListener(fragment.fromTag, fragment.listener, null)
		scrollListener.reset()
		return scrollListener
	}

}
