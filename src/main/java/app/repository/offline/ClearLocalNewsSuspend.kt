/*
 * Suspending action that clears the local news cache and then calls deleteAll, ignoring any
 * Throwable.
 */
package app.repository.offline

class ClearLocalNewsSuspend(
        private val repository: NewsRepository
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        try {
            repository.db.localNewsDao().clearCache()
            // If clearCache throws, this call is skipped.
            repository.db.localNewsDao().deleteAll()
        } catch (e: Throwable) {
        }
    }
}
