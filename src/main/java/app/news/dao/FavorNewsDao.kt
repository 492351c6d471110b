/*
 * Suspend contract for favorites that writes FavorNews rows but reads them back as News per type,
 * and deletes them per type or all at once.
 */
package app.news.dao

import com.zaldatix.android.brivobex.model.FavorNews
import com.zaldatix.android.brivobex.model.News

interface FavorNewsDao {
    suspend fun insertAll(list: MutableList<FavorNews>)

    suspend fun queryFavorites(type: Int): MutableList<News>

    suspend fun deleteFavorites(type: Int)

    suspend fun deleteAll()
}
