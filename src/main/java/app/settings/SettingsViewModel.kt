package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import com.zaldatix.android.brivobex.model.City
import kotlinx.coroutines.flow.Flow

/**
 * The location view model as the city search page of the settings names it.
 */
class SettingsViewModel : LocationViewModel() {

    /** Outcome of the last "report a missing city". */
    val submitSucceeded: MutableLiveData<Boolean> get() = reportSucceeded

    fun reportCity(admin: String, city: String, code: String) = submitReport(admin, city, code)

    /** Reloads the nearby cities, e.g. after the country changed. */
    fun refresh() = loadCities()

    /** Back from searching to an empty city list: the nearby cities are loaded again. */
    fun clearSearch() = loadCities()

    fun searchCity(key: String): Flow<PagingData<City>> = searchCities(key)
}
