/*
 * Suspending action that deletes offline history and then marks all news seen, ignoring any
 * Throwable.
 */
package app.repository.offline

class DeleteOfflineNewsSuspend(
        private val repository: NewsRepository
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        try {
            repository.db.offlineNewsDao().deleteHistory()
            // If deleteHistory throws, this marking is skipped.
            repository.db.newsDao().markAllSeen()
        } catch (e: Throwable) {
        }
    }
}
