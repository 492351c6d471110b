package app.settings

import com.zaldatix.android.brivobex.ui.settings.NewsNotificationSettingsActivity
import kotlinx.coroutines.CoroutineScope

// What a notice switch's listener launches after a change: the switch takes taps again one
// second later. The second argument stands for the coroutine the block runs in and is not read.

fun WeatherNoticeUpdate(activity: NewsNotificationSettingsActivity, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { WeatherButtonReenable(activity).run() }

fun TopNewsNoticeUpdate(activity: NewsNotificationSettingsActivity, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { TopNewsButtonReenable(activity).run() }

fun GoogleTrendNoticeUpdate(activity: NewsNotificationSettingsActivity, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { TrendNewsButtonReenable(activity).run() }

fun BadWeatherNoticeUpdate(activity: NewsNotificationSettingsActivity, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { WeatherAlertClickEnabler(activity).enable() }

fun HistoryTodayNoticeUpdate(activity: NewsNotificationSettingsActivity, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { ReEnableClickCoroutine(activity).invoke() }
