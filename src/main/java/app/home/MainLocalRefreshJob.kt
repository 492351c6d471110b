/*
 * Suspending job that only delegates to the given fragment's refresh call.
 */
package app.home

internal class MainLocalRefreshJob(
    private val fragment: MainLocalFragment,
) {
    suspend fun run() {
        fragment.refresh()
    }
}
