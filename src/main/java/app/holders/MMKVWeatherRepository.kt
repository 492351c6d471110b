/*
 * Fetches weather detail, alerts and background image URLs for a city. Each is cached in memory
 * and in PrefsStore, and a network request through RetryStateHolder.requestApiSafe is made only
 * when the cache misses. Detail lookups go through getWeather, which tries the single in-memory
 * detail, then the city's stored JSON, then requestWeather; the public current-weather and list
 * getters only unwrap its result. Every request first obtains a WeatherReq from a persisted list
 * guarded by reqMutex, and a successful response writes its id and version back with
 * updateReqCache. Alerts live in a shared copy-on-write list that findValidAlert deduplicates and
 * prunes, and PrefsStore timestamps throttle both reloads from storage and network calls.
 */
package app.holders

import app.http.api.ApiDelegate.Companion.requestApiSafe
import app.startup2.NetworkUtils
import json.GsonProvider
import app.location.CityLocator
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import app.util.UpEventHelper as Analytics
import app.util.CrashReporter
import app.util.NewsCoroutines
import app.util.PrefsStore
import app.util.RecordExceptionAction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.weather.data.WeatherAlert
import com.zaldatix.android.brivobex.weather.data.WeatherAlertRsp
import com.zaldatix.android.brivobex.weather.data.WeatherBackground
import com.zaldatix.android.brivobex.weather.data.WeatherBackgroundRsp
import com.zaldatix.android.brivobex.weather.data.WeatherDetail
import com.zaldatix.android.brivobex.weather.data.WeatherDetailRsp
import com.zaldatix.android.brivobex.weather.data.WeatherInfo
import com.zaldatix.android.brivobex.weather.req.WeatherReq
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * All state and methods sit in the companion object, so the caches below are shared by every
 * caller in the process.
 */
class MMKVWeatherRepository {
    companion object {
        /**
         * reqMutex serialises getWeatherReq and updateReqCache, which both read and replace
         * reqCache.
         */
        private val reqMutex = Mutex()
        /**
         * Persisted WeatherReq list, loaded lazily from "weather_cache_req" on first use and
         * rewritten in full after each change; it is read and changed only while reqMutex is held.
         */
        private var reqCache: ArrayList<WeatherReq>? = null
        /**
         * One-entry memory cache holding the last detail getWeather produced, for whichever city
         * was asked last; a lookup for another city, or a failed request, replaces it, null
         * included.
         */
        private var cachedDetail: WeatherDetail? = null
        /**
         * Alerts from storage and the network, possibly duplicated until findValidAlert rewrites
         * it; copy-on-write, so each iteration sees a snapshot while other code appends.
         */
        private val alertCache = CopyOnWriteArrayList<WeatherAlert?>()

        /**
         * Current conditions for city, or null when no detail can be loaded; place is only passed
         * on as the "From" label of error events.
         */
        suspend fun getWeatherForCity(city: City, place: String = "Local"): WeatherInfo? {
            val weatherDetail = getWeatherForCity2(city, place)
            return weatherDetail?.current
        }

        suspend fun getCurrentWeatherByCoords(
            cityId: String,
            name: String? = null,
            lat: Double? = null,
            lon: Double? = null,
            place: String = "Local"
        ): WeatherInfo? {
            val detail = getWeather(cityId, name, lat, lon, place)
            return detail?.current
        }

        /**
         * Returns a fresh list, so callers may modify it without changing the cached detail's
         * list; the result is empty when the detail or its nextList is null.
         */
        suspend fun getNextWeather(city: City): List<WeatherInfo> {
            val weatherList = ArrayList<WeatherInfo>()
            val weatherDetail = getWeatherForCity2(city, "Local")
            val nextList = weatherDetail?.nextList ?: ArrayList()
            weatherList.addAll(nextList)
            return weatherList
        }

        suspend fun getNextWeatherByCoords(
            cityId: String,
            name: String?,
            lat: Double?,
            lon: Double?
        ): List<WeatherInfo> {
            val weatherList = ArrayList<WeatherInfo>()
            val detail = getWeather(cityId, name, lat, lon, "Local")
            val nextList = detail?.nextList ?: ArrayList()
            weatherList.addAll(nextList)
            return weatherList
        }

        /**
         * Same as getNextWeather except that the caller's place labels any request error.
         */
        suspend fun getPushNextWeather(city: City, place: String): List<WeatherInfo> {
            val weatherList = ArrayList<WeatherInfo>()
            val weatherDetail = getWeatherForCity2(city, place)
            weatherDetail?.nextList?.let {
                weatherList.addAll(it)
            }
            return weatherList
        }

        /**
         * Caps the result at the first 7 today entries: 24 entries give 7, 3 give all 3, and an
         * empty or null list gives an empty result.
         */
        suspend fun getPushTodayWeather(city: City): List<WeatherInfo> {
            val weatherList = ArrayList<WeatherInfo>()
            val weatherDetail = getWeatherForCity2(city, "Local")
            weatherDetail?.todayList?.let {
                val size = minOf(7, it.size)
                if (size > 0) {
                    weatherList.addAll(it.subList(0, size))
                }
            }
            return weatherList
        }

        suspend fun getTodayWeather(city: City): List<WeatherInfo> {
            val weatherList = ArrayList<WeatherInfo>()
            val weatherDetail = getWeatherForCity2(city, "Local")
            val todayList = weatherDetail?.todayList ?: ArrayList()
            weatherList.addAll(todayList)
            return weatherList
        }

        suspend fun getTodayWeatherByCoords(
            cityId: String,
            name: String?,
            lat: Double?,
            lon: Double?
        ): List<WeatherInfo> {
            val weatherList = ArrayList<WeatherInfo>()
            val detail = getWeather(cityId, name, lat, lon, "Local")
            val todayList = detail?.todayList ?: ArrayList()
            weatherList.addAll(todayList)
            return weatherList
        }

        /**
         * Maps the City onto getWeather's arguments: serviceCityId becomes the cache key and
         * request id, cityNameAscii the name, and lat and lng the coordinates.
         */
        suspend fun getWeatherForCity2(city: City, place: String): WeatherDetail? {
            return getWeather(
                city.serviceCityId,
                city.cityNameAscii,
                city.lat,
                city.lng,
                place
            )
        }

        suspend fun getWeather(
            cityId: String,
            name: String?,
            lat: Double?,
            lon: Double?,
            place: String
        ): WeatherDetail? {
            // Per-city prefs key; requestWeather writes under the same pattern, so the two must
            // change together.
            val cacheTag = "${cityId}_weather_cache_rsp"

            // The memory slot only counts when it belongs to this cityId and has not expired;
            // otherwise the lookup falls through to storage.
            cachedDetail?.let {
                if (it.cacheKey == cityId && !it.isExpired) {
                    return it
                }
            }

            var detail: WeatherDetail? = null
            try {
                // Failures to read or parse the stored JSON are swallowed; if detail is still null
                // afterwards, a request follows.
                val detailJson = try {
                    PrefsStore.getString(cacheTag)
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                detail = GsonProvider.gson.fromJson<WeatherDetail>(detailJson, WeatherDetail::class.java)
            } catch (e: Exception) {
                e.toString()
            }

            // With no stored detail, one is requested. An expired one is removed first, so a
            // failed request does not leave it to be parsed again.
            if (detail == null) {
                detail = requestWeather(cityId, name, lat, lon, place)
            } else if (detail.isExpired) {
                try {
                    PrefsStore.remove(cacheTag)
                } catch (e: Exception) {
                    e.toString()
                }
                detail = requestWeather(cityId, name, lat, lon, place)
            }

            // Stored even when null, so a failed request also clears the memory slot of whichever
            // city it held.
            cachedDetail = detail

            return detail
        }

        /**
         * expiredTime defaults to one hour (60 × 60 × 1000 = 3,600,000 ms) and throttles both the
         * reload from storage and the network request.
         */
        suspend fun getWeatherAlert(expiredTime: Long = 60 * 60 * 1000L): WeatherAlert? {
            try {
                val city = CityLocator.getCurrentCity()
                // The memory list is checked first; only a miss leads on to storage or the
                // network.
                var alertResult = findValidAlert(city.serviceCityId)
                if (alertResult == null) {
                    val now = System.currentTimeMillis()
                    val mmkvCacheTime = try {
                        PrefsStore.getLong("weather_alert_req_from_mmkv_time", 0L)
                    } catch (e: Exception) {
                        e.toString()
                        0L
                    }
                    // A stored time of 0 (never set or unreadable) always passes, so the first
                    // call reloads; after a reload, the next one waits until expiredTime has
                    // passed.
                    if (now - mmkvCacheTime >= expiredTime) {
                        try {
                            // Appends without clearing, so entries already in memory appear twice
                            // until findValidAlert removes md5 duplicates; the cleaned list is
                            // then written back.
                            alertCache.addAll(
                                PrefsStore.getArrayV2<WeatherAlert>("weather_list_cache_rsp")
                            )
                            alertResult = findValidAlert(city.serviceCityId)
                            PrefsStore.putListV2("weather_list_cache_rsp", alertCache)
                            PrefsStore.putLong(
                                "weather_alert_req_from_mmkv_time",
                                System.currentTimeMillis()
                            )
                        } catch (e: OutOfMemoryError) {
                            try {
                                FirebaseCrashlytics.getInstance().setCustomKey(
                                    "User",
                                    UserSession.getCurrentUser()?.toString() ?: ""
                                )
                                FirebaseCrashlytics.getInstance()
                                    .recordException(e)
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }
                        }
                    }
                }

                if (alertResult != null) {
                    return alertResult
                }

                // requestWeatherAlert stamps weather_alert_req_time on every non-null response,
                // even one without data, so within expiredTime of that stamp this returns null
                // without asking the network.
                val now = System.currentTimeMillis()
                val apiCacheTime = try {
                    PrefsStore.getLong(
                        "weather_alert_req_time", 0L
                    )
                } catch (e: Exception) {
                    e.toString()
                    0L
                }

                if (now - apiCacheTime < expiredTime) {
                    return alertResult
                }

                val response = requestWeatherAlert()
                return response
            } catch (e: Throwable) {
                try {
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "User",
                        UserSession.getCurrentUser()?.toString() ?: ""
                    )
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
                return null
            }
        }

        /**
         * Rewrites alertCache in place under its own monitor, then returns the first alert whose
         * cacheKey equals cityId, or null.
         */
        private fun findValidAlert(cityId: String?): WeatherAlert? {
            try {
                synchronized(alertCache) {
                    // Keeps the first alert for each md5; null alerts and alerts with a null md5
                    // share the null key, so only the first of those survives. Example: md5s a, b,
                    // a, null, null become a, b, null.
                    val set = HashSet<String?>()
                    val tempList = ArrayList<WeatherAlert?>()
                    for (value in alertCache) {
                        if (set.add(value?.md5)) {
                            tempList.add(value)
                        }
                    }
                    // clear and addAll are two steps; the monitor keeps requestWeatherAlert's
                    // synchronized addAll from running between them.
                    alertCache.clear()
                    alertCache.addAll(tempList)

                    // Null entries count as expired and are dropped here too.
                    alertCache.removeAll { it?.isExpired ?: true }

                    for (value in alertCache) {
                        if (value?.cacheKey == cityId && !(value?.isExpired ?: true)) {
                            return value
                        }
                    }
                }
            } catch (e: Throwable) {
                // Reports are throttled through CrashReporter.lastReportTime. If more than 1000 ms
                // have passed since the last report, this one goes out now; otherwise it is
                // deferred by a random 0 to 490 ms in steps of 10 (nextInt(50) × 10).
                if (System.currentTimeMillis() - CrashReporter.lastReportTime > 1000) {
                    CrashReporter.lastReportTime = System.currentTimeMillis()
                    FirebaseCrashlytics.getInstance().recordException(e)
                } else {
                    val delay = Random().nextInt(50) * 10L
                    NewsCoroutines.runAfterDelay(delay, RecordExceptionAction(e))
                }
            }

            return null
        }

        /**
         * Returns a random image URL for weatherCode and the day or night flag, using the stored
         * background list while it has not expired.
         */
        suspend fun getWeatherBackground(weatherCode: String, isNight: Boolean): String? {
            val cacheTag = "weather_cache_rsp_background"

            var detail: WeatherBackgroundRsp? = null
            try {
                val detailJson =
                    try {
                        PrefsStore.getString(cacheTag)
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                detail = GsonProvider.gson
                    .fromJson<WeatherBackgroundRsp>(detailJson, WeatherBackgroundRsp::class.java)
            } catch (e: Exception) {
                e.toString()
            }

            // A missing, unparsable or expired stored list triggers a request; if that request
            // fails, null is returned rather than the expired list.
            if (detail == null || detail.isExpired) {
                detail = requestWeatherBackground()
            }

            if (detail == null) {
                return null
            }

            detail.list?.let { list ->
                var backList = ArrayList<WeatherBackground>()
                list.forEach {
                    // isNight is matched against the entry's flag, 1 for night and 0 for day.
                    var isOk = if (isNight) {
                        it.weatherCodeList?.contains(weatherCode) == true && it.isNight == 1
                    } else {
                        it.weatherCodeList?.contains(weatherCode) == true && it.isNight == 0
                    }
                    if (isOk) {
                        backList.add(it)
                    }
                }

                // At night with no night entry, day entries with the same code are used. Example:
                // for weatherCode 800 with entries A (800, day) and B (800, night), night gives
                // [B]; without B it falls back to [A].
                if (backList.isEmpty() && isNight) {
                    backList = ArrayList<WeatherBackground>()
                    list.forEach {
                        if (it.weatherCodeList?.contains(weatherCode) == true && it.isNight == 0) {
                            backList.add(it)
                        }
                    }
                }

                if (backList.isEmpty()) {
                    return null
                }

                // Only the first matching entry is used, and one of its URLs is chosen at random.
                // The upper bound is exclusive, so index stays within 0..size-1; a null or empty
                // urlList yields null.
                backList[0].urlList?.takeIf { it.isNotEmpty() }?.let {
                    val index = kotlin.random.Random.nextInt(0, it.size)
                    val url = it[index]
                    return it[index]
                }
            }

            return null
        }

        /**
         * Returns the WeatherReq to send for this location, creating and persisting one when none
         * matches.
         */
        private suspend fun getWeatherReq(
            cityId: String,
            name: String?,
            lat: Double?,
            lon: Double?
        ): WeatherReq {
            // The kotlinx Mutex is not reentrant, so this must not be called while updateReqCache
            // holds the lock, nor the reverse; requestWeather and requestWeatherAlert call them
            // one after the other.
            reqMutex.withLock {
                val weatherReq: WeatherReq

                // Loaded from storage once; later calls use the in-memory list.
                if (reqCache == null) {
                    reqCache = PrefsStore
                        .getArrayV2<WeatherReq>("weather_cache_req")
                }

                // An empty store starts a new one-element list with this request, which is
                // persisted straight away.
                if (reqCache == null || reqCache!!.isEmpty()) {
                    weatherReq = WeatherReq(
                        cityId,
                        name,
                        lat,
                        lon
                    )
                    weatherReq.setUpdateTime(System.currentTimeMillis())
                    reqCache = ArrayList()
                    reqCache!!.add(weatherReq)
                    val jsonReq = weatherReq.toString()
                    reqCache?.let {
                        PrefsStore.putListV2("weather_cache_req", it)
                    }
                } else {
                    // findOrCreateWeatherReq has no lock of its own, so it relies on running
                    // inside this one while it reads and changes reqCache.
                    weatherReq = findOrCreateWeatherReq(cityId, name, lat, lon)
                }

                return weatherReq
            }
        }

        /**
         * Walks reqCache in order, removing expired entries as it goes. It returns the first live
         * entry that matches by cityId, by equal non-null name, or by matchDistance to lat and
         * lon; entries after the match are not examined.
         */
        private fun findOrCreateWeatherReq(
            cityId: String,
            name: String?,
            lat: Double?,
            lon: Double?
        ): WeatherReq {
            val iterator = reqCache?.iterator()
            if (iterator != null) {
                try {
                    while (iterator.hasNext()) {
                        val v = iterator.next()

                        // When a match is returned, these removals stay in memory only until the
                        // list is next written.
                        if (v.isExpired) {
                            val json = v.toString()
                            iterator.remove()
                            continue
                        }

                        if (v.cityId == cityId) {
                            return v
                        }

                        // Both names must be non-null; two null names do not count as a match.
                        if (v.name != null && name != null && v.name == name) {
                            return v
                        }

                        if (v.matchDistance(lat, lon)) {
                            val json = v.toString()
                            return v
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // With no match, a new request stamped with the current time is appended and the whole
            // list persisted.
            val weatherReq = WeatherReq(
                cityId,
                name,
                lat,
                lon
            )
            weatherReq.setUpdateTime(System.currentTimeMillis())
            reqCache?.add(weatherReq)

            val json = weatherReq.toString()

            PrefsStore.putListV2("weather_cache_req", reqCache)

            return weatherReq
        }

        /**
         * Sends the detail request and, on success, normalises the response, records its id and
         * version on the WeatherReq and stores it under the city's prefs key.
         */
        private suspend fun requestWeather(
            cityId: String,
            name: String?,
            lat: Double?,
            lon: Double?,
            place: String
        ): WeatherDetail? {
            val weatherReq = getWeatherReq(cityId, name, lat, lon)
            val async = RetryStateHolder.requestApiSafe(block = {
                getWeatherDetail(weatherReq)
            })

            // data is unwrapped twice, first the response wrapper and then its payload; either
            // being null gives a null detailRsp.
            val detailRsp: WeatherDetailRsp? = async.data?.data
            val exception = async.exception

            // Every failure path reports Sum_Weather_Request_Error with place as From and a Type
            // naming the case (Exception, NotNetwork, RespNull or DetailNull), then returns null.
            if (exception != null) {
                exception.toString()
                // An exception while the network is available is logged as Exception, and one
                // without network as NotNetwork.
                if (NetworkUtils.isNetworkAvailable(NewsApplication.getAppContext())) {
                    Analytics.reportEvent(
                        "Sum_Weather_Request_Error",
                        "From",
                        place,
                        "Type",
                        "Exception"
                    )
                } else {
                    Analytics.reportEvent(
                        "Sum_Weather_Request_Error",
                        "From",
                        place,
                        "Type",
                        "NotNetwork"
                    )
                }
                return null
            } else {
                if (detailRsp == null) {
                    Analytics.reportEvent(
                        "Sum_Weather_Request_Error",
                        "From",
                        place,
                        "Type",
                        "RespNull"
                    )
                    return null
                }
                val detail = detailRsp.detail
                if (detail == null) {
                    if (detailRsp.detail == null) {
                        Analytics.reportEvent(
                            "Sum_Weather_Request_Error",
                            "From",
                            place,
                            "Type",
                            "DetailNull"
                        )
                    }
                    return null
                }

                // The server's id and version go onto the request object, which updateReqCache
                // then stores at the end of the list.
                weatherReq.setId(detail.id)
                weatherReq.setVersion(detail.version)
                weatherReq.setUpdateTime(System.currentTimeMillis())
                weatherReq.toString()
                updateReqCache(weatherReq)

                // cacheKey is the cityId passed in, which getWeather and getWeatherInfo compare
                // against.
                detail.cacheKey = cityId
                detail.updateTime = System.currentTimeMillis()
                // The timezone is copied into info of the current entry and of every today and
                // next entry.
                detail.current?.info = detail.timezone
                detail.todayList?.let { list ->
                    for (w in list) {
                        w.info = detail.timezone
                    }
                }

                detail.nextList?.let { list ->
                    var isFirst = true
                    for (w in list) {
                        w.info = detail.timezone
                        // The first forecast day supplies the current high and low.
                        if (isFirst) {
                            detail.current?.main?.let { main ->
                                w.main?.let { n ->
                                    main.tempMax = n.tempMax
                                    main.tempMin = n.tempMin
                                }
                            }
                            isFirst = false
                        }
                    }
                }

                // Same key format that getWeather reads; the old entry is removed before the new
                // object is written.
                val cacheTag = "${cityId}_weather_cache_rsp"

                PrefsStore.remove(cacheTag)
                PrefsStore.putObject(cacheTag, detail)

                val json = detail.toString()

                return detail
            }
        }

        /**
         * Requests alerts for the current city, persists those with a non-empty description and
         * returns a matching one from alertCache.
         */
        private suspend fun requestWeatherAlert(): WeatherAlert? {
            val city = CityLocator.getCurrentCity()
            val cityId = city.serviceCityId
            val name = city.cityNameAscii
            val lat = city.lat
            val lon = city.lng
            val weatherReq = getWeatherReq(cityId, name, lat, lon)
            val async = RetryStateHolder.requestApiSafe(block = {
                getWeatherAlerts(weatherReq)
            })
            val alertRsp: BaseResponse<WeatherAlertRsp?>? = async.data
            val exception = async.exception

            if (exception != null || alertRsp == null) {
                exception.toString()
                return null
            } else {
                // Stamped before data is checked, so even an empty response holds off the next
                // network call in getWeatherAlert for expiredTime.
                PrefsStore.putLong("weather_alert_req_time", System.currentTimeMillis())
                val data = alertRsp.data
                if (data == null) {
                    return null
                } else {
                    weatherReq.setId(data.id)
                    weatherReq.setVersion(data.version)
                    weatherReq.setUpdateTime(System.currentTimeMillis())

                    // A null alerts list returns before updateReqCache, so the id and version set
                    // above are not written to storage.
                    val alerts = data.alerts ?: return null

                    weatherReq.toString()
                    updateReqCache(weatherReq)
                    // An empty alerts list skips storage and returns null at the end.
                    if (alerts.isNotEmpty()) {
                        val alertList = alerts.toMutableList()
                        val list = ArrayList<WeatherAlert>()
                        // Alerts with a null or empty desc are dropped; the rest are tagged with
                        // the city id and the current time.
                        for (a in alertList) {
                            if (a.desc?.isNotEmpty() == true) {
                                list.add(a)
                            }
                        }
                        for (w in list) {
                            w.cacheKey = city.serviceCityId
                            w.updateTime = System.currentTimeMillis()
                        }

                        try {
                            // Replaces the stored alert list with this response's alerts. An
                            // OutOfMemoryError here is reported with the desc and md5 of every
                            // alert logged, and the alerts are still merged into memory.
                            PrefsStore.putList("weather_list_cache_rsp", list)
                        } catch (e: OutOfMemoryError) {
                            try {
                                FirebaseCrashlytics.getInstance().setCustomKey(
                                    "User",
                                    UserSession.getCurrentUser()?.toString() ?: ""
                                )
                                FirebaseCrashlytics.getInstance()
                                    .log(alerts.joinToString(separator = "\n") {
                                        "desc: ${it?.desc}, md5: ${it?.md5}"
                                    })
                                FirebaseCrashlytics.getInstance()
                                    .recordException(e)
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }
                        }
                        synchronized(alertCache) {
                            alertCache.addAll(list)
                        }
                        // findValidAlert also removes any duplicates that the addAll above just
                        // created.
                        return findValidAlert(city.serviceCityId)
                    }
                }
            }

            return null
        }

        /**
         * Fetches the background list, stamps its updateTime and stores it as JSON under the key
         * getWeatherBackground reads.
         */
        private suspend fun requestWeatherBackground(): WeatherBackgroundRsp? {
            val async = RetryStateHolder.requestApiSafe(block = {
                getWeatherBackgrounds()
            })
            val respRsp: BaseResponse<WeatherBackgroundRsp?>? = async.data
            val exception = async.exception

            if (exception != null || respRsp == null) {
                exception.toString()
                return null
            } else {
                val backgroundRsp = respRsp.data ?: return null
                backgroundRsp.updateTime = System.currentTimeMillis()

                // Serialisation and storage failures are swallowed, so the fresh response is
                // returned even when it could not be cached.
                try {
                    val s = GsonProvider.gson.toJson(backgroundRsp)
                    try {
                        PrefsStore.putString("weather_cache_rsp_background", s)
                    } catch (e: Exception) {
                        e.toString()
                    }
                } catch (e: Exception) {
                    e.toString()
                }

                val json = backgroundRsp.toString()
                return backgroundRsp
            }
        }

        /**
         * Under reqMutex, removes expired entries and every entry that weatherReq.matchDistance
         * accepts for its lat and lon, then appends weatherReq and persists the list. weatherReq
         * must be non-null, or requireNotNull or the !! below throws.
         */
        private suspend fun updateReqCache(weatherReq: WeatherReq?) {
            reqMutex.withLock {
                if (reqCache == null) {
                    reqCache =
                        PrefsStore
                            .getArrayV2<WeatherReq>("weather_cache_req")
                }

                reqCache?.let { list ->
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val v = iterator.next()

                        if (v.isExpired) {
                            val json = v.toString()
                            iterator.remove()
                            continue
                        }

                        // Entries accepted here are replaced by the appended weatherReq, which
                        // ends up last in the list.
                        if (requireNotNull(weatherReq).matchDistance(v.lat, v.lon)) {
                            iterator.remove()
                            val json = v.toString()
                        }
                    }
                }

                reqCache?.add(weatherReq!!)

                val json = weatherReq.toString()

                PrefsStore.putListV2("weather_cache_req", reqCache)
            }
        }

        /**
         * The current weather of city from the cache only (the memory slot, then the city's prefs
         * entry); null when nothing unexpired is stored. Sends no request.
         */
        fun getWeatherInfo(city: City): WeatherInfo? {
            val cityId = city.serviceCityId
            // Unlike getWeather, this neither requests nor writes the memory slot, so reading
            // another city's cache leaves the slot unchanged.
            cachedDetail?.let {
                if (it.cacheKey == cityId && !it.isExpired) {
                    return it.current
                }
            }
            return try {
                val detailJson = PrefsStore.getString("${cityId}_weather_cache_rsp")
                val detail = GsonProvider.gson.fromJson<WeatherDetail>(detailJson, WeatherDetail::class.java)
                if (detail != null && !detail.isExpired) detail.current else null
            } catch (e: Exception) {
                e.toString()
                null
            }
        }
    }
}
