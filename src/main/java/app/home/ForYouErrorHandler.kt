package app.home

/**
 * Popup failures are swallowed, so no error state is shown.
 */
object ForYouErrorHandler : (Throwable) -> Unit {
    // Errors are ignored
    override fun invoke(error: Throwable) {
    }

}
