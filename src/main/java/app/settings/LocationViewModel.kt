/*
 * Backs the location settings screen with LiveData for popular cities, nearby cities and feedback
 * outcome, plus a paged city search. Location-based loads read a coordinate pair from CityLocator,
 * whose first element is longitude and second latitude. Work is launched in viewModelScope, so it
 * is cancelled when the ViewModel is cleared. Network calls go through RetryStateHolder on
 * Dispatchers.IO, which is why their results are posted rather than set. searchCities builds a
 * Pager whose source pages the search endpoint by page number and tags every request with one
 * lazily built session id.
 */
package app.settings

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.location.CityLocator
import app.location.RegionHelper
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.model.SafeEvenResult
import com.zaldatix.android.brivobex.network.req.CityResponse
import com.zaldatix.android.brivobex.network.req.CitySeachReq
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

open class LocationViewModel : ViewModel() {

    val popularCities = MutableLiveData<ArrayList<City>>()
    val cityList = MutableLiveData<ArrayList<City>>()


    val reportSucceeded = MutableLiveData<Boolean>()
    /**
     * Sends admin name, city and postal code as feedback. The first callback posts false to
     * reportSucceeded and the second posts true. postValue is needed because the block runs on
     * Dispatchers.IO.
     */
    fun submitReport(admin: String, city: String, code: String) {
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
            RetryStateHolder.instance.collectFlow(
                RetryStateHolder.instance.requestFlow {
                    submitCityFeedback(hashMapOf("admin_name" to admin, "content" to city, "postal_code" to code))
                },
                RequestOptions(true, object : ErrorPredicate {
                    override fun test(e: Throwable) = e is CancellationException
                }),
                {
                    reportSucceeded.postValue(false)
                },
                {
                    reportSucceeded.postValue(true)
                }
            )
        }
    }

    val safeEvenResult = MutableLiveData<SafeEvenResult>()

    /**
     * Loads the cities near the current location into cityList.
     */
    fun loadCities() {
        // The location is read on the caller's thread before launching. The pair is (longitude,
        // latitude), so second is passed first: for (116.4, 39.9) the coroutine gets 39.9 then
        // 116.4.
        val lngLat = CityLocator.getLngLat()
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
            LocationListCoroutine(
                this@LocationViewModel,
                lngLat.second.toDouble(),
                lngLat.first.toDouble()
            ).invoke()
        }
    }

    /**
     * Locates the device; the located city (or the defaults) fills popularCities.
     */
    fun fetchLocation(activity: Activity) {
        // Launched without a dispatcher, so it runs on viewModelScope's main dispatcher.
        viewModelScope.launch {
            RequestLocationUpdateCoroutine(activity, this@LocationViewModel).invoke()
        }
    }

    fun requestPopularCityList() {
        viewModelScope.launch {
            // Uses value rather than postValue because viewModelScope defaults to the main thread;
            // switchPopularCityList does the same.
            popularCities.value = RegionHelper.instance.getDefaultCities()
        }
    }

    fun switchPopularCityList() {
        viewModelScope.launch {
            popularCities.value = RegionHelper.instance.getDefaultCities()
        }
    }

    /**
     * Each call makes a new Pager starting at page 1 with 42-item pages. cachedIn shares the
     * loaded pages with later collectors until the ViewModel is cleared.
     */
    fun searchCities(key: String): Flow<PagingData<City>> {
        return Pager(
            PagingConfig(
                enablePlaceholders = true,
                initialLoadSize = 42,
                pageSize = 42,
            ),
            1
        ) {
            // The factory runs again on every invalidation, building a fresh source with the same
            // key and session id.
            SearchCityPagingSource(key, sessionId.value)
        }.flow.cachedIn(this.viewModelScope)
    }

    /**
     * Built once, on first read: the user id (or the text null when there is no user) joined to
     * the current time in milliseconds. Every search from this ViewModel shares it.
     */
    val sessionId = lazy { "${UserSession.getCurrentUser()?.id}_${System.currentTimeMillis()}" }

    class SearchCityPagingSource(val key: String, val searchSessionId: String) : PagingSource<Int, City>() {

        /**
         * Returning null makes a refresh load with a null key, which load maps to page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, City>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, City> {
            try {
                val page = params.key ?: 1 // 当前页
                // Every load, the first included, asks for 42 items (initialLoadSize equals pageSize).
                val pageSize = params.loadSize // 每页加载条数
                val lngLat = CityLocator.getLngLat()
                val lng = lngLat.first.toDouble()
                val lat = lngLat.second.toDouble()
                val cookie = params.key.toString()
                val netRsp = RetryStateHolder.instance.executeWithConfig {
                    searchCity(CitySeachReq(city = key, page_no = page, page_size = pageSize, lat = lat, lon = lng, session_id = searchSessionId))
                }
                val rs = netRsp.data?.data
                // When the server gives no nextPage, next_key equals page, and that ends paging
                // below.
                val next_key = rs?.nextPage ?: page
                rs.toString()
                val msg = netRsp.exception
                // A reported exception or missing data yields an empty list instead of
                // LoadResult.Error, so the page still loads.
                val w = if (msg != null || rs == null) {
                    msg.toString()
                    arrayListOf()
                } else {
                    (rs.list as ArrayList<City>).apply {
                        size
                    }
                }
                val prevKey: Int? = if (page > 1) {
                    page - 1
                } else {
                    null
                }
                // The next key is page + 1, not the server's nextPage. On page 2 with nextPage 5
                // and 42 items it is 3; with nextPage 2 or no items it is null.
                val nextKey: Int? = if (next_key == page || w.isEmpty()) {
                    null
                } else {
                    page + 1
                }
                // The last page ends with an empty placeholder city at the current location
                if (nextKey == null) {
                    // Also reached for failed responses, so a failure shows as a page holding only
                    // the placeholder.
                    w.add(
                        City(
                            "",
                            "",
                            lat,
                            lng,
                            "",
                            "",
                        )
                    )
                }
                return LoadResult.Page(data = w, prevKey = prevKey, nextKey = nextKey)

            } catch (e: Exception) {
                e.toString()
                // Only thrown exceptions, such as one from the request, reach here and become
                // LoadResult.Error.
                return LoadResult.Error(e)
            }
        }

    }
}
