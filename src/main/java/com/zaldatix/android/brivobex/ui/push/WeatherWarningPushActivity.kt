/*
 * Shows a full-screen bad-weather warning with the current city, the local time, a tip with a
 * highlighted tail and, if present, one related news item. handleIntent reads the warning and news
 * fields from intent extras and parses a PushConfig from JSON stored in MMKV under
 * "key_daily_paper_config". runAfterSetup then reads those fields to size the root view, wire the
 * config-driven tap behaviour, fill the views and report a show event. Every close and jump path
 * ends in closeWithTrack, which tracks event 10016 and finishes the activity.
 */
package com.zaldatix.android.brivobex.ui.push

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ui.push.BasePushActivity
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.ui.MainActivity
import app.push.notify.buildPushIntentByType
import app.push.notify.buildPushIntentWithId
import com.tencent.mmkv.MMKV
import app.binding.ActivityWeatherWarningPushBinding
import app.lifecycle.ImageLoader
import json.GsonProvider
import kotlinx.coroutines.launch
import app.location.CityLocator
import app.push.notify.EventTracker
import app.util.UpEventHelper as Analytics
import app.util.setOnDebouncedClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WeatherWarningPushActivity : BasePushActivity() {

    /**
     * Holds a private extension shared by several click handlers. It reports the click, dismisses
     * the keyguard, starts MainActivity with the fixed push-type arguments and then closes through
     * closeWithTrack.
     */
    companion object {
        /**
         * 打开天气页面并关闭推送
         */
        private fun WeatherWarningPushActivity.openWeatherPage() {
            Analytics.reportSimpleEvent("Sum_BadWeather_ActivityClick")
            dismissKeyguard()
            startActivity(
                MainActivity.buildPushIntentByType(
                    10005, 5, "26",
                    "New_BadWeather_Local"
                )
            )
            closeWithTrack()
        }
    }

    /**
     * Inflated once on first access, so createContentView and runAfterSetup work on the same view
     * tree.
     */
    private val binding: ActivityWeatherWarningPushBinding by lazy {
        val viewBinding = ActivityWeatherWarningPushBinding.inflate(layoutInflater)

        viewBinding
    }

    private var warningText: String? = null
    private var newsId: String? = null
    private var newsTitle: String? = null
    private var newsImg: String? = null
    private var pushConfig: PushConfig? = null

    override fun getLayoutId(): Int = 0  // 不使用默认布局

    override fun handleIntent(intent: Intent?) {
        intent?.let {
            warningText = it.getStringExtra("INTENT_KEY_WEATHER_WARNING")
            newsId = it.getStringExtra("INTENT_KEY_NEWS_ID")
            newsTitle = it.getStringExtra("INTENT_KEY_NEWS_TITLE")
            newsImg = it.getStringExtra("INTENT_KEY_NEWS_IMG")
            // Any exception while reading or parsing leaves pushConfig null. A null pushConfig
            // turns off the back-key close and the notificationRoot tap handling below.
            pushConfig = try {
                val json = try {
                    MMKV.defaultMMKV()?.decodeString("key_daily_paper_config") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                GsonProvider.gson().fromJson(
                    json, PushConfig::class.java
                )
            } catch (e: Exception) {
                e.toString()
                null
            }
            // Sent later as the "From" parameter of the full-screen close event in reportClose.
            source = "BadWeather"
        }
    }

    override fun createContentView(): ViewBinding {
        return binding
    }

    /**
     * Back closes the page only when the config's maskReturnKey is exactly 0. With a null config
     * or any other value the press is swallowed, because super is never called.
     */
    override fun onBackPressed() {
        if (pushConfig?.maskReturnKey == 0) {
            closeWithTrack()
            reportClose("Back")
        }
    }

    override fun runAfterSetup(onFinished: () -> Unit) {
        lifecycleScope.launch {
            // Forces the root to the full screen size before anything else is drawn.
            binding.root.layoutParams= FrameLayout.LayoutParams(screenWidth, screenHeight)
            pushConfig?.let {
                unlockCloseMode = it.closePopWindowByUnlock
                val action = it.closePopWindow
                val jumpType = it.closePopWindow
                // action and jumpType are both read from closePopWindow. When it is nonzero,
                // tapping notificationRoot works like this: value 2 opens the weather page, value
                // 1 reports a "Blank" close and closes, and any other value does nothing.
                if (action != 0) {
                    binding.notificationRoot.setOnDebouncedClickListener {
                        when (action) {
                            2 -> {
                                // 打开天气页面
                                openWeatherPage()
                            }
                        }
                        when (jumpType) {
                            1 -> {
                                // 关闭按钮点击埋点
                                reportClose("Blank")

                                // 关闭推送页面
                                closeWithTrack()
                            }
                        }
                    }
                }
            }
            val cityName = CityLocator.currentCity().fullDisplayName
            // Formatted at display time in 24-hour form, for example "09:05".
            val timeString = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())

            // 计算高亮范围
            val baseText =
                getString(R.string.App_BadWeather_AC_Tips) + getString(R.string.App_click_receive)
            val spannable = SpannableString(baseText)

            // Only the appended click-receive text is coloured. For example, if the tips string
            // has 20 characters and the appended string has 6, the span covers indices 20 to 26.
            val start = getString(R.string.App_BadWeather_AC_Tips).length
            val end = baseText.length
            val color = ContextCompat.getColor(this@WeatherWarningPushActivity, R.color.c5)
            spannable.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 设置文本
            binding.tvWarning.text = warningText
            binding.tvLocation.text = cityName
            binding.tvTime.text = timeString
            binding.tvTip.text = spannable

            // 判断是否有关联新闻数据
            if (newsId.isNullOrEmpty()) {
                // The related-news row is shown only for a non-empty newsId, so its click handler
                // below never sees an empty id.
                binding.llRelatedNews.visibility = View.GONE
            } else {
                binding.llRelatedNews.visibility = View.VISIBLE
                binding.tvRelatedNewsTitle.text = newsTitle
                ImageLoader.with(this@WeatherWarningPushActivity).load(newsImg)
                    .into(binding.ivRelatedNews)
            }

            // 点击事件处理
            binding.ivClose.setOnDebouncedClickListener {
                // 关闭按钮点击埋点
                reportClose("Close")

                // 关闭推送页面
                closeWithTrack()
            }

            binding.llContent.setOnDebouncedClickListener {
                openWeatherPage()
            }

            // 点击警告文字回到天气页面并关闭推送页
            binding.llWarning.setOnDebouncedClickListener {
                openWeatherPage()
            }

            // 点击关联新闻回到详情页面并关闭推送页
            binding.llRelatedNews.setOnDebouncedClickListener {
                Analytics.reportSimpleEvent("Sum_BadWeather_ActivityClick")
                dismissKeyguard()
                // Same steps as openWeatherPage, but the intent also carries the news id. The id
                // must parse as a Long, because toLong throws on non-numeric text.
                startActivity(
                    MainActivity.buildPushIntentWithId(
                        10005, 5, "26",
                        "New_BadWeather_Local", newsId?.toLong() ?: 0L
                    )
                )
                closeWithTrack()

            }

            // 埋点：D 推天气预警块在activity上展示
            Analytics.reportSimpleEvent("Sum_BadWeather_ActivityShow")
        }
    }

    /**
     * Reports the close event with the fixed location "Home", separately from the per-button
     * locations sent by reportClose.
     */
    override fun onBeforeClose() {
        // 关闭按钮点击埋点
        Analytics.reportEvent(
            "BadWeather_AC_Close_Click",
            "location", "Home"
        )
    }

    /**
     * 统一处理关闭埋点和行为
     */
    private fun closeWithTrack() {
        // Single exit point: it tracks first and then finishes, so every close path records event
        // 10016.
        EventTracker.track(10016)
        finish()
    }

    /**
     * 埋点
     */
    private fun reportClose(location: String) {
        // Each close sends two events that carry the same location; the second one also adds the
        // page source.
        Analytics.reportEvent(
            "BadWeather_AC_Close_Click",
            "location", location
        )
        Analytics.reportEventWithTwoParams(
            "FullScreen_AC_Close_Click",
            "location", location,
            "From", source
        )
    }
}
