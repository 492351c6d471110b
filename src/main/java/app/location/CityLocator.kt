package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import app.bus.EventBusHolder
import app.util.NewsCoroutines
import app.util.PrefsStore
import json.getGson
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.core.eventbus.LocationEvent
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.network.req.LocationReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The user's city: the one stored under key_current_city_bean (chosen by hand, found by GPS or
 * given by the server from the IP), else the capital of the chosen country. Locating asks the
 * device for its last known position and the server for the city at it; without a position, or
 * when that takes too long, the server's IP city is used.
 */
object CityLocator {

    /** Told how a location request ended. */
    interface LocationResultListener {
        /** The located city is the current one (now stored). */
        fun onLocationFound(fromIp: Boolean, city: City)

        /** The located city differs from the current one: city1 the GPS city, city2 the server's. */
        fun onCityChanged(city1: City, city2: City)

        fun onError(code: Int, msg: String)
    }

    private const val KEY_CURRENT_CITY = "key_current_city_bean"
    private const val KEY_IS_GPS_CITY = "key_current_city_is_gps"
    private const val KEY_LAST_SELECTED_CITY = "key_last_selected_city_ascii"
    private const val KEY_LAST_SELECTED_STATE = "key_last_selected_state_ascii"
    private const val KEY_OPEN_MODIFY_FROM_LOCAL = "key_open_modify_from_local"
    private const val KEY_OPEN_MODIFY_FROM_MY = "key_open_modify_from_my"
    private const val LOCATE_TIMEOUT_MS = 15_000L

    /** Code and message of the last location attempt; 0 and "" after a success. */
    var locateCode = 0
        private set
    var locateMessage = ""
        private set

    @get:JvmName("locatorInstance")
    val instance: CityLocator
        get() = this

    val companion: CityLocator
        get() = this

    fun getInstance(): CityLocator = this

    /** Ends a location request that took too long: the IP city is used instead. */
    class PermissionChecker {
        private var timeoutJob: Job? = null

        fun startTimeout(listener: LocationResultListener?) {
            cancelTimeout()
            timeoutJob = NewsCoroutines.ioScope.launch {
                delay(LOCATE_TIMEOUT_MS)
                IpLocationJob(CityLocator, listener)()
            }
        }

        fun cancelTimeout() {
            timeoutJob?.cancel()
            timeoutJob = null
        }
    }

    val permissionChecker = PermissionChecker()

    // ---- the stored city ----------------------------------------------------------------------

    private fun storedCity(): City? = try {
        val json = MMKV.defaultMMKV().decodeString(KEY_CURRENT_CITY)
        if (json.isNullOrEmpty()) null else getGson().fromJson(json, City::class.java)
    } catch (e: Exception) {
        e.toString()
        null
    }

    fun getCurrentCity(): City = storedCity() ?: RegionHelper.getCurrentCapitalCity()

    @get:JvmName("currentCityValue")
    val currentCity: City
        get() = getCurrentCity()

    fun currentCity(): City = getCurrentCity()

    fun getCity(): City = getCurrentCity()

    fun hasCity(): Boolean = storedCity() != null

    fun hasCityLocation(): Boolean = hasCity()

    fun isLocationSet(): Boolean = hasCity()

    fun getCityName(): String = getCurrentCity().cityName

    fun cityName(): String = getCityName()

    fun currentCityName(): String = getCityName()

    fun getCurrentCityName(): String = getCityName()

    fun getDisplayCityName(): String = getCurrentCity().fullDisplayName

    @get:JvmName("displayCityNameValue")
    val displayCityName: String
        get() = getDisplayCityName()

    fun getServiceCityId(): String = getCurrentCity().serviceCityId

    @get:JvmName("serviceCityIdValue")
    val serviceCityId: String
        get() = getServiceCityId()

    fun getCityId(): String = getServiceCityId()

    fun cityId(): String = getServiceCityId()

    fun getServiceCityId2(): String = getServiceCityId()

    @get:JvmName("serviceCityId2Value")
    val serviceCityId2: String
        get() = getServiceCityId()

    fun getDisplayCityName2(): String = getDisplayCityName()

    @get:JvmName("displayCityName2Value")
    val displayCityName2: String
        get() = getDisplayCityName()

    fun getCityDisplayName(): String = getDisplayCityName()

    fun current(): City = getCurrentCity()

    /** The city the user reads local news and weather for (the current city). */
    fun defaultCityId(): String = getServiceCityId()

    fun getCurrentCityId(): String = getServiceCityId()

    fun getCurrentCountry(): String = getCurrentCity().iso

    /** "City, State" in English spelling. */
    fun getCityAsciiFullName(): String {
        val city = getCurrentCity()
        val name = city.cityNameAscii ?: city.cityName
        val state = city.stateNameAscii ?: city.stateName
        return if (state.isEmpty()) name else "$name, $state"
    }

    fun getCityFullName(): String = getCityAsciiFullName()

    /** Longitude and latitude of the current city. */
    fun getLngLat(): Pair<String, String> {
        val city = getCurrentCity()
        return city.lng.toString() to city.lat.toString()
    }

    fun getLocation(): String = getDisplayCityName()

    fun getLocationName(): String = getDisplayCityName()

    /** City, state and country, for reports sent by the user. */
    fun getLocationInfo(): String {
        val city = getCurrentCity()
        return "${city.cityName},${city.stateName},${city.iso}"
    }

    /** True when the named city is not the stored one. */
    fun isCityChanged(cityName: String, stateName: String): Boolean {
        val current = storedCity() ?: return true
        return current.cityName != cityName || current.stateName != stateName
    }

    fun saveLastSelectedCity(cityNameAscii: String?, stateNameAscii: String?) {
        PrefsStore.putString(KEY_LAST_SELECTED_CITY, cityNameAscii.orEmpty())
        PrefsStore.putString(KEY_LAST_SELECTED_STATE, stateNameAscii.orEmpty())
    }

    /**
     * Stores the city as the current one; with upload, the server is told of it too (CityUploadJob
     * then stores the city as the server gives it back).
     */
    fun saveCurrentCity(isGps: Boolean, city: City, upload: Boolean) {
        val old = getCurrentCity()
        try {
            MMKV.defaultMMKV().encode(KEY_CURRENT_CITY, getGson().toJson(city))
            MMKV.defaultMMKV().encode(KEY_IS_GPS_CITY, isGps)
        } catch (e: Exception) {
            e.toString()
        }
        if (upload) {
            // The server takes the English city name and "City,State" as city and city_show.
            val cityAscii = city.cityNameAscii ?: city.cityName
            val stateAscii = city.stateNameAscii ?: city.stateName
            val cityShow = if (stateAscii.isEmpty()) cityAscii else "$cityAscii,$stateAscii"
            NewsCoroutines.ioScope.launch {
                CityUploadJob(old, city, cityAscii, cityShow)()
            }
        }
    }

    /** Stores the city; with notifyEvent, a LocationEvent tells the screens. */
    fun setCity(city: City, isLocation: Boolean, notifyEvent: Boolean) {
        saveCurrentCity(isLocation, city, true)
        if (notifyEvent) {
            sendLocationEvent(0, "")
        }
    }

    fun setCurrentCity(city: City, isLocation: Boolean, notifyEvent: Boolean) =
        setCity(city, isLocation, notifyEvent)

    fun selectCity(city: City, isLocation: Boolean, notifyEvent: Boolean) =
        setCity(city, isLocation, notifyEvent)

    fun saveCity(city: City, isLocation: Boolean, notifyEvent: Boolean) =
        setCity(city, isLocation, notifyEvent)

    fun updateCity(city: City, isLocation: Boolean, notifyEvent: Boolean) =
        setCity(city, isLocation, notifyEvent)

    fun setUserSelectCity(city: City, isLocation: Boolean, notifyEvent: Boolean) =
        setCity(city, isLocation, notifyEvent)

    // ---- "location modify" opened flags (the red dots) ----------------------------------------

    /** Records that the city screen was opened, from the local tab (true) or from Me (false). */
    fun setOpenModifyFlag(fromLocal: Boolean) {
        PrefsStore.putBoolean(if (fromLocal) KEY_OPEN_MODIFY_FROM_LOCAL else KEY_OPEN_MODIFY_FROM_MY, true)
    }

    fun setLocalEnabled(fromLocal: Boolean) = setOpenModifyFlag(fromLocal)

    fun isOpenModifyFromLocal(): Boolean = PrefsStore.getBoolean(KEY_OPEN_MODIFY_FROM_LOCAL)

    fun isOpenModifyFromMy(): Boolean = PrefsStore.getBoolean(KEY_OPEN_MODIFY_FROM_MY)

    fun isLocationEnabled(): Boolean = isOpenModifyFromMy()

    fun isReady(): Boolean = isOpenModifyFromMy()

    // ---- status and events --------------------------------------------------------------------

    fun updateGlobalCityStatus(code: Int, msg: String) {
        locateCode = code
        locateMessage = msg
    }

    fun updateStatus(code: Int, msg: String) = updateGlobalCityStatus(code, msg)

    /** Stores the status and posts a LocationEvent (code 0: the city is set). */
    fun sendLocationEvent(code: Int, msg: String) {
        updateGlobalCityStatus(code, msg)
        EventBusHolder.get()?.post(false, LocationEvent::class.java.name, LocationEvent(code, msg))
    }

    fun notifyLocateResult(code: Int, msg: String) = sendLocationEvent(code, msg)

    fun dispatchError(listener: LocationResultListener?, code: Int, msg: String) {
        permissionChecker.cancelTimeout()
        listener?.onError(code, msg)
    }

    // ---- locating -----------------------------------------------------------------------------

    private fun hasLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(context: Context): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return try {
            manager.getProviders(true)
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
    }

    /**
     * Locates the device: with permission and a known position the server names the city at it;
     * else (or after LOCATE_TIMEOUT_MS) the server's IP city is used. The listener is wrapped so
     * the status is kept and a changed city is remembered for the switch prompt.
     */
    fun requestLocationWithCallback(activity: Activity, listener: LocationResultListener?) {
        val wrapped = LocationChoiceListener(listener)
        val context = activity.applicationContext
        if (!hasLocationPermission(context)) {
            NewsCoroutines.ioScope.launch { IpLocationJob(this@CityLocator, wrapped)() }
            return
        }
        permissionChecker.startTimeout(wrapped)
        val location = lastKnownLocation(context)
        if (location == null) {
            permissionChecker.cancelTimeout()
            NewsCoroutines.ioScope.launch { IpLocationJob(this@CityLocator, wrapped)() }
        } else {
            startGeocoder(true, location, wrapped)
        }
    }

    fun requestLocation(activity: Activity) = requestLocationWithCallback(activity, CityLocationCallback())

    /** Locates as requestLocation(activity) does; onLocated runs once a city is found and stored. */
    fun requestLocation(activity: Activity, onLocated: () -> Unit) {
        val callback = CityLocationCallback()
        requestLocationWithCallback(activity, object : LocationResultListener by callback {
            override fun onLocationFound(fromIp: Boolean, city: City) {
                callback.onLocationFound(fromIp, city)
                onLocated()
            }
        })
    }

    fun requestLocate(activity: Activity) = requestLocation(activity)

    fun startLocate(activity: Activity, listener: LocationResultListener?) =
        requestLocationWithCallback(activity, listener ?: CityLocationCallback())

    /** Locates only with the location permission given. */
    fun checkAndLocate(context: Context) {
        if (context is Activity && hasLocationPermission(context)) {
            requestLocation(context)
        }
    }

    /** Asks the server again for the city at the last known position, when there is one. */
    fun refreshCity() {
        val context = holder.GlobalHolder.takeIf { it.initialized }?.application ?: return
        if (!hasLocationPermission(context)) return
        val location = lastKnownLocation(context) ?: return
        startGeocoder(true, location, LocationChoiceListener(CityLocationCallback()))
    }

    /**
     * Asks the server for the city at the position. The same city as the stored one is stored
     * again (onLocationFound); another one goes to onCityChanged as both the GPS city (city1, kept
     * for the switch prompt) and the server's city (city2, the one the handlers apply), or is
     * stored at once when no city was stored yet.
     */
    fun startGeocoder(cache: Boolean, location: Location, listener: LocationResultListener?) {
        NewsCoroutines.ioScope.launch {
            val result = LocationForServiceJob(LocationReq(location.latitude, location.longitude))(this).await()
            permissionChecker.cancelTimeout()
            val city = result?.first
            withContext(Dispatchers.Main) {
                if (city == null) {
                    dispatchError(listener, -1, "location failed")
                    return@withContext
                }
                val current = storedCity()
                if (current == null || !isCityChanged(city.cityName, city.stateName)) {
                    if (cache || current == null) {
                        saveCurrentCity(true, city, true)
                    }
                    listener?.onLocationFound(false, city)
                } else {
                    listener?.onCityChanged(city, city)
                }
            }
        }
    }

    /** The listener the next startLocation reports to; null means the app's own city callback. */
    private var attachedListener: LocationResultListener? = null

    /** Sets who hears the next location request started from this screen. */
    fun attach(activity: Activity, listener: LocationResultListener?) {
        attachedListener = listener
    }

    fun startLocation(activity: Activity) =
        requestLocationWithCallback(activity, attachedListener ?: CityLocationCallback())

    /** Tells the location listeners how a request ended (sendLocationEvent). */
    fun dispatchResult(code: Int, msg: String) = sendLocationEvent(code, msg)
}
