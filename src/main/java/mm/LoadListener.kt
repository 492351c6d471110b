package mm

/** Told how a NewsWebView's page load ends. */
interface LoadListener {
    /** The page finished loading; failed when the page itself (not a resource) failed. */
    fun onLoadFinished(failed: Boolean)

    /** The page failed: an HTTP error with its status, or a blank page (404). */
    fun onError(message: String, code: Int)

    /** The page turned out to be a "no such domain" page. */
    fun onBlankPage()

    /** A page started loading. */
    fun onPageStarted() {
    }
}
