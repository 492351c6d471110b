package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zaldatix.android.brivobex.model.ext.TripleMediatorLiveData
import com.zaldatix.android.brivobex.weather.data.WeatherInfo

class SplashViewModel : ViewModel() {

    val isLoading = MutableLiveData<Boolean>()

    // 2. 天气
    val weather = MutableLiveData<WeatherInfo?>()

    val count = MutableLiveData<Int>()

    val isVip = MutableLiveData<Boolean>()

    /**
     * Combines loading, count and VIP state so the screen can react when any of the three changes.
     */
    val combinedState = com.zaldatix.android.brivobex.model.ext.TripleMediatorLiveData(isLoading, count, isVip)

    companion object {
        @JvmField
        val logId = 0
    }

}
