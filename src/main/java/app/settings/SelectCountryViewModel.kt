/*
 * Runs the language and country changes of the country picker on the IO dispatcher and reports
 * their outcomes through two LiveData flags. A language-only change goes to
 * UpdateAppLanguageCoroutine. A country change applies the new language locally first, picks a
 * city for that country, sends it to the server, and restores the old language code when the
 * request fails or is rejected.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.language.CountryLanguage
import app.util.LoginUtil
import app.util.PrefsStore
import app.net.errors.UserSession
import app.language.LocaleManager
import app.net.errors.RetryStateHolder
import app.location.CityMapTypeToken
import app.location.RegionHelper
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.network.req.UpdateCityReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import json.JsonUtils

class SelectCountryViewModel : ViewModel() {

    /**
     * Set with postValue from the IO coroutine, so observers receive it on the main thread: true
     * on success, false on failure.
     */
    val languageUpdated = MutableLiveData<Boolean>()
    /**
     * Same contract as languageUpdated, but for country changes made through updateCity.
     */
    val cityUpdated = MutableLiveData<Boolean>()

    /**
     * Only the language changes (same country): the server is told first, the outcome arrives
     * through languageUpdated.
     */
    fun updateLanguage(selectLanguage: CountryLanguage) {
        viewModelScope.launch(Dispatchers.IO) {
            UpdateAppLanguageCoroutine(selectLanguage, this@SelectCountryViewModel).invoke()
        }
    }

    /**
     * The argument's code becomes the app language, and its country key chooses the city that is
     * sent.
     */
    fun updateCity(selectLanguage: CountryLanguage) {
        viewModelScope.launch(Dispatchers.IO) {
            UpdateCityCoroutine(selectLanguage, this@SelectCountryViewModel).invoke()
        }
    }

    private class UpdateCityCoroutine(
        private val selectedCountry: CountryLanguage,
        private val viewModel: SelectCountryViewModel
    ) {
        suspend operator fun invoke() {
            // Kept so that both failure branches below can restore the previous language code.
            val oldCountry = RegionHelper.getAppLanguageOption()
            // The language and locale change before the request is sent, which is why the failure
            // paths must undo it.
            UserSession.setAppLanguage(selectedCountry.code)
            LocaleManager.refreshLocale(NewsApplication.INSTANCE.applicationContext)

            // Last city picked per country, stored as JSON in MMKV
            val json = try {
                // A missing key or any read error gives an empty string, which leads to an empty
                // cache.
                MMKV.defaultMMKV().decodeString("last_select_country_city_map") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            // Corrupt JSON is logged and treated like no cache, so the lookup below falls back to
            // the capital.
            val cache: Map<String, City> = if (json.isNotEmpty()) {
                try {
                    @Suppress("UNCHECKED_CAST")
                    JsonUtils.fromJson(json, CityMapTypeToken().type) as Map<String, City>
                } catch (e: Throwable) {
                    e.printStackTrace()
                    emptyMap()
                }
            } else {
                emptyMap()
            }
            // Example: a country with a cached pick reuses that city, while a country with no
            // entry gets RegionHelper's capital city.
            val city = cache[selectedCountry.country] ?: RegionHelper.getCapitalCity(selectedCountry.country)

            // The ASCII city name is preferred and the plain name is sent alongside it; latitude
            // and longitude go as strings.
            val resp = RetryStateHolder.instance.executeWithConfig {
                val req = UpdateCityReq(
                    city.iso,
                    city.cityNameAscii ?: city.cityName,
                    city.cityName,
                    city.lat.toString(),
                    city.lng.toString(),
                    city.serviceCityId
                )
                updateCity(req)
            }

            // The request failed outright: roll back the language code and report false.
            if (resp.exception != null) {
                UserSession.setAppLanguage(oldCountry.code)
                viewModel.cityUpdated.postValue(false)
            }

            if (resp.exception == null && resp.data != null) {
                val response = resp.data
                // Success needs both an ok code and a user in the payload; anything else rolls
                // back just as a failed request does.
                if (response.isCodeOk() && (response.data?.user ?: null) != null) {
                    val newUser = response.data.user
                    LoginUtil.onCountryCityChangeCleanData(city, newUser)
                    // Clears the cached title list and the history-check time, as the
                    // language-only path does.
                    PrefsStore.putList("key_for_open_screen_title_list", emptyList<String>())
                    PrefsStore.putLong("key_last_check_history_news_open_time", 0L)
                    viewModel.cityUpdated.postValue(true)
                } else {
                    UserSession.setAppLanguage(oldCountry.code)
                    viewModel.cityUpdated.postValue(false)
                }
            }
        }
    }
}
