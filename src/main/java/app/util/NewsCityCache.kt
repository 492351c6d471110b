/*
 * Holds news lists per city id in memory and removes single items by news id.
 */
package app.util

import com.zaldatix.android.brivobex.model.News
import app.repository.offline.NewsRepository
import kotlin.Function0

object NewsCityCache {

    @JvmField
    val lazyConfig = lazy(ConfigProvider)

    @JvmField
    val newsByCity = HashMap<String, List<News>>() // 仅内存缓存

    @JvmStatic
    fun removeNewsFromCity(cityId: String, newsId: Long) {
        // Edits a copy and stores it only if an item was removed, so an unknown city gains no
        // entry.
        val copyList = newsByCity[cityId]?.let { it.toMutableList() } ?: arrayListOf()
        if (copyList.removeIf { it.newsId == newsId }) {
            newsByCity[cityId] = copyList
        }
    }

    private object ConfigProvider : Function0<Any?> {
        override fun invoke() = NewsRepository.instance
    }

}
