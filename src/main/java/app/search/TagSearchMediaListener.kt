/*
 * Passes a recommended media name to the view model of the given SearchMediasFragment.
 */
package app.search

import app.ui.task.SubmitRecommendListener

class TagSearchMediaListener(private val fragment: SearchMediasFragment) : SubmitRecommendListener {
    override fun onSubmit(recommendMedia: String) {
        fragment.viewModel.submitRecommendMedia(recommendMedia)
    }
}
