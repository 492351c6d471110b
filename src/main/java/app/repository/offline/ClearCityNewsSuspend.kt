/*
 * Suspending action that deletes the news for cityName, then calls deleteAll on the same DAO; any
 * Throwable is silently dropped.
 */
package app.repository.offline

class ClearCityNewsSuspend(
        private val repository: NewsRepository,
        private val cityName: String
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        try {
            repository.db.cityNewsDao().deleteByCity(cityName)
            repository.db.cityNewsDao().deleteAll()
        } catch (e: Throwable) {
        }
    }
}
