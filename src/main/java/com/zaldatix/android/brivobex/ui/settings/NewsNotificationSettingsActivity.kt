/*
 * Shows the notification settings screen and writes the user's choices back to the server. init
 * takes the session user, or a new User when there is none, and binds the frequency selector and
 * every switch to its fields. Each switch listener is handed that same User object and changes it
 * in place. onStop then sends the whole object through updateNoticeSettings. onResume shows the
 * permission card only while system notifications are off, and the card and master switch both ask
 * NoticePermissionGuide for permission.
 */
package com.zaldatix.android.brivobex.ui.settings

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import app.selnetix.BaseActivity
import app.binding.SettingsSwitchesBinding
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.User
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.settings.BadWeatherNoticeListener
import app.settings.NewsMorningSwitchListener
import app.settings.NotificationDndListener
import app.settings.GoogleTrendNoticeListener
import app.settings.HistoryTodayNoticeListener
import app.settings.SignInReminderSwitchListener
import app.settings.ChargingNewsSwitchListener
import app.settings.SoundVibrationSwitchListener
import app.settings.TopNewsNoticeListener
import app.settings.WeatherNoticeListener
import app.notice.permission.ActivityResultLauncherProvider
import app.notice.permission.NoticePermissionGuide
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.ui.task.IndexSelectListener
import app.util.PermissionUtils
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener

class NewsNotificationSettingsActivity : BaseActivity<SettingsSwitchesBinding>() {
    /**
     * The single User object that the selector and all switch listeners change in place; onStop
     * sends it, and it stays null only until init runs.
     */
    private var currentUser: User? = null

    /**
     * Built in init; the click handlers set up in onViewsReady reach it through safe calls, so a
     * click before init does nothing.
     */
    private var pageSwitchHelper: NoticePermissionGuide? = null

    public override fun createBinding(root: ViewGroup?): SettingsSwitchesBinding = SettingsSwitchesBinding.inflate(layoutInflater, root, false)
    
    public override fun init() {
        setToolbarTitle(getString(R.string.App_NotificaionSetting))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        pageSwitchHelper = NoticePermissionGuide(
            this,
            supportFragmentManager,
            {
                // Hides the permission card as soon as the guide reports true, without waiting for
                // the next onResume.
                if (it) {
                    binding.cardNotification.visibility = View.GONE
                }
            },
            "PageSwitch",
            ActivityResultLauncherProvider(this)
        )

        // A missing extra becomes an empty string, so the show event is still reported.
        val from = intent?.getStringExtra("from") ?: ""
        UpEventHelper.reportEventWithValue("NotificaionSetting_Show", "From", from)

        // Without a session user, the edits go to a default User, and onStop still sends and
        // stores that object.
        currentUser = UserSession.currentUser ?: User()

        currentUser?.let { user ->
            binding.notificationNumber.doOnPreDraw {
                // Starts at -1, which no index equals, so the first index delivered is always
                // reported, and a repeat of the same index is skipped.
                var numberBackup = -1
                // noticeFreq counts from 1 and the selector from 0, so noticeFreq 3 selects index
                // 2, and picking index 0 stores 1.
                binding.notificationNumber.setFontSelection(user.noticeFreq - 1, object : IndexSelectListener{
                    override fun onIndexSelected(index: Int) {
                        // Stored on every callback, even when the reported event is skipped as a
                        // repeat.
                        user.noticeFreq = index + 1
                        if (numberBackup != index) {
                            numberBackup = index

                            // Indexes other than 0 to 2 are reported with an empty label.
                            val fromStr = when (index) {
                                0 -> "Low"
                                1 -> "Normal"
                                2 -> "High"
                                else -> ""
                            }
                            UpEventHelper.reportEventWithValue("NotificaionSetting_NumberClick", "from", fromStr)
                        }
                    }
                })
            }
            // The flags are ints where only 1 means on. The state is set before the listener is
            // attached, so the initial value does not reach the listener.
            binding.switchSound.isChecked = 1 == user.soundVibration
            binding.switchSound.setOnCheckedChangeListener(
                SoundVibrationSwitchListener(
                    this,
                    user
                )
            )

            binding.switchDisturb.isChecked = 1 == user.dndMode
            binding.switchDisturb.setOnCheckedChangeListener(
                NotificationDndListener(
                    this, user
                )
            )

            // From here on, each listener also receives the binding along with the shared user.
            binding.switchTopNews.isChecked = 1 == user.hotNewsNotice
            binding.switchTopNews.setOnCheckedChangeListener(
                TopNewsNoticeListener(
                    this,
                    binding,
                    user
                )
            )

            binding.switchHistory.isChecked = 1 == user.historyNewsNotice
            binding.switchHistory.setOnCheckedChangeListener(
                HistoryTodayNoticeListener(
                    this,
                    binding,
                    user
                )
            )

            binding.switchWeather.isChecked = 1 == user.weatherNotice
            binding.switchWeather.setOnCheckedChangeListener(
                WeatherNoticeListener(
                    this,
                    binding,
                    user
                )
            )

            binding.switchWeatherAlert.isChecked = 1 == user.badWeatherNotice
            binding.switchWeatherAlert.setOnCheckedChangeListener(
                BadWeatherNoticeListener(
                    this,
                    binding,
                    user
                )
            )

            binding.switchDailyPaper.isChecked = 1 == user.dailyPaperNotice
            binding.switchDailyPaper.setOnCheckedChangeListener(
                NewsMorningSwitchListener(
                    this,
                    binding,
                    user
                )
            )

            // This switch reads and writes simpleNewsNotice.
            binding.switchChargingReport.isChecked = 1 == user.simpleNewsNotice
            binding.switchChargingReport.setOnCheckedChangeListener(
                ChargingNewsSwitchListener(
                    this,
                    binding,
                    user
                )
            )

            binding.switchHotTrend.isChecked = 1 == user.googleTrendNotice
            binding.switchHotTrend.setOnCheckedChangeListener(
                GoogleTrendNoticeListener(
                    this,
                    binding,
                    user
                )
            )

            binding.switchCheckIn.isChecked = 1 == user.signInNotice
            binding.switchCheckIn.setOnCheckedChangeListener(
                SignInReminderSwitchListener(
                    this,
                    binding,
                    user
                )
            )
        }
    }

    public override fun onResume() {
        super.onResume()
        // Checked again on every resume, so coming back from the system settings updates the card.
        if (PermissionUtils.isNotificationEnabled(NewsApplication.getAppContext())) {
            binding.cardNotification.visibility = View.GONE
        } else {
            binding.cardNotification.visibility = View.VISIBLE
            // Reported on every resume while notifications stay disabled.
            UpEventHelper.reportEventWithValue("AllowNotice_Permission_Show", "location", "PageSwitch")
        }
    }

    public override fun onStop() {
        super.onStop()
        // Sends every flag on each stop, whether or not anything changed on this visit.
        currentUser?.let { updateNoticeSettings(it) }
    }

    public override fun onViewsReady() {
        binding.clCategoryNotification.setOnDebouncedClickListener {
            UpEventHelper.reportSimpleEvent("NotificaionSetting_Interest_Click")
            NewsNotificationCategorySettingsActivity.start(this)
        }

        binding.cardNotification.setOnDebouncedClickListener {
            UpEventHelper.reportEventWithValue("AllowNotice_Permission_Click", "location", "PageSwitch")
            pageSwitchHelper?.acceptNotice()

        }
        binding.switchNotification.setOnDebouncedClickListener {
            // Turned straight back off: the master switch only starts the permission request, and
            // the card is refreshed by onResume and the guide callback.
            binding.switchNotification.isChecked = false

            UpEventHelper.reportEventWithValue("AllowNotice_Permission_Click", "location", "PageSwitch")
            pageSwitchHelper?.acceptNotice()
        }
    }

    companion object {
        
        /**
         * from is read back in init and reported with the show event.
         */
        public fun start(context: Context, from: String) {
            val intent = Intent(context, NewsNotificationSettingsActivity::class.java)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
        
        public fun updateNoticeSettings(updatedUser: User){
            // Also carries safeMapNotice and the morning and evening paper flags, which this
            // screen does not edit, so they go out with their current values.
            val params = HashMap<String, Any>().apply {
                put("notice_freq", updatedUser.noticeFreq)
                put("sound_vibration", updatedUser.soundVibration)
                put("dnd_mode", updatedUser.dndMode)
                put("hot_news_notice", updatedUser.hotNewsNotice)
                put("history_news_notice", updatedUser.historyNewsNotice)
                put("weather_notice", updatedUser.weatherNotice)
                put("bad_weather_notice", updatedUser.badWeatherNotice)
                put("daily_paper_notice", updatedUser.dailyPaperNotice)
                put("safe_map_notice", updatedUser.safeMapNotice)
                put("simple_news_notice", updatedUser.simpleNewsNotice)
                put("google_trend_notice", updatedUser.googleTrendNotice)
                put("sign_in_notice", updatedUser.signInNotice)
                put("morning_paper_notice", updatedUser.morningPaperNotice)
                put("evening_paper_notice", updatedUser.eveningPaperNotice)
            }

            // A new scope on the IO dispatcher that no lifecycle owns, so the request keeps
            // running after the activity stops or is destroyed.
            CoroutineScope(Dispatchers.IO).launch {
                val requester = RetryStateHolder.instance
                // The last callback passes updatedUser to UserSession.saveUser, keeping the stored
                // session user in step with what was sent.
                requester.collectFlow(
                    requester.requestFlow { updateNoticeConfigUser(params) },
                    RequestOptions(true, object : ErrorPredicate {
                        // Flags coroutine cancellation among request errors
                        override fun test(e: Throwable): Boolean = e is CancellationException
                    }),
                    { Objects.toString(it) },
                    { UserSession.saveUser(updatedUser) }
                )
            }
        }
    }
}
