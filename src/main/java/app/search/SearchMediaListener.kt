/*
 * Forwards a recommended media name to the view model of the fragment it was built with.
 */
package app.search

import app.ui.task.SubmitRecommendListener

class SearchMediaListener(private val fragment: SearchNewsFragment) : SubmitRecommendListener {
    override fun onSubmit(recommendMedia: String) {
        fragment.viewModel.submitRecommendMedia(recommendMedia)
    }
}
