package app.splash

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.model.ext.TripleMediatorLiveData
import com.zaldatix.android.brivobex.weather.data.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashViewModel : ViewModel() {

    /** True once loading has finished (user data loaded, or the 9 s cap has passed). */
    val isLoading = MutableLiveData<Boolean>()

    // 2. 天气
    val weather = MutableLiveData<WeatherInfo?>()

    /** Milliseconds spent on the splash so far, stepped by the ad check loop. */
    val loadTime = MutableLiveData<Int>()

    /** Whether an open or splash ad is ready (always true for a VIP user). */
    val adLoaded = MutableLiveData<Boolean>()

    /**
     * Combines ad state, elapsed time and loading state so the screen can react when any of the
     * three changes: first is the ad flag, second the elapsed time, third the ready flag.
     */
    val newsState = TripleMediatorLiveData(adLoaded, loadTime, isLoading)

    /**
     * Starts the splash loads: the cached weather of the current city, the user and user info, and
     * the 9 s cap after which loading counts as done.
     */
    fun loadData(context: Context) {
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
            WeatherLoadTask(this@SplashViewModel).run()
        }
        viewModelScope.launch {
            SplashTimeoutCoroutine(this@SplashViewModel)()
        }
        SplashActionCallback(this, 0).onEvent(null)
    }

    companion object {
        @JvmField
        val logId = 0
    }

}
