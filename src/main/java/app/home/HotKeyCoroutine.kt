/*
 * Loads hot keys from HotKeyRepository, always with forceRefresh set to true.
 */
package app.home

import app.news.tag.HotKeyRepository

/** [NewsViewModel.forYouNews] 中 hotKey 的协程体。 */
internal class HotKeyCoroutine {
    suspend operator fun invoke() = HotKeyRepository.loadHotKey(forceRefresh = true)
}
