/*
 * Callback that receives the search key when a recommendation is submitted.
 */
package app.ui.task

interface SubmitRecommendListener {
    fun onSubmit(key: String)
}
