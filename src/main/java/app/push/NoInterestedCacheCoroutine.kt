/*
 * Runs the repository's noInterestedEffectPushCache with the given time, once for each run call.
 */
package app.push

import app.repository.offline.NewsRepository

class NoInterestedCacheCoroutine(private val noInterTime: Long) {
    suspend fun run() {
        NewsRepository.instance.noInterestedEffectPushCache(noInterTime)
    }
}
