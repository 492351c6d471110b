package app.web

import mm.LoadListener

/** Told how the article page of a detail web view loads. */
interface WebLoadListener : LoadListener {
    /** The page failed; progress carries the HTTP status (404 for a missing page). */
    override fun onError(msg: String, progress: Int)

    /** Loading started (true) or ended (false). */
    fun onLoadingChanged(isLoading: Boolean)

    override fun onPageStarted()

    /** The page finished loading: loading ended. */
    override fun onLoadFinished(failed: Boolean) = onLoadingChanged(false)

    override fun onBlankPage() {
    }
}
