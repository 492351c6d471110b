/*
 * Suspend contract for city news rows: batch insert, insertCityNews by id and city, sized reads
 * per city, and deletes.
 */
package app.news.dao

import com.zaldatix.android.brivobex.model.CityNews

interface CityNewsDao {
    suspend fun insertAll(list: List<CityNews>)

    suspend fun insertCityNews(id: Long, city: String): Long?

    suspend fun queryByCity(city: String, size: Int): List<CityNews>

    suspend fun deleteByCity(city: String)

    suspend fun deleteAll()
}
