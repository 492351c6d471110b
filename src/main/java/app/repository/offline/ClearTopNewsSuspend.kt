/*
 * Suspending action that clears the top news cache and then calls deleteAll, ignoring any
 * Throwable.
 */
package app.repository.offline

class ClearTopNewsSuspend(
        private val repository: NewsRepository
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        try {
            repository.db.topNewsDao().clearCache()
            // If clearCache throws, this call is skipped.
            repository.db.topNewsDao().deleteAll()
        } catch (e: Throwable) {

        }
    }
}
