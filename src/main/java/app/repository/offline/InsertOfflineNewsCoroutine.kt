/*
 * Updates the given offline news row through the DAO and silently swallows any Throwable, so
 * callers never see a failure.
 */
package app.repository.offline

import com.zaldatix.android.brivobex.model.OfflineNews

internal suspend fun NewsRepository.insertOfflineNews2(offlineNews: OfflineNews) {
    try {
        newsCacheLibDatabase.offlineNewsDao().update(offlineNews)
    } catch (e: Throwable) {
        // ignore
    }
}
