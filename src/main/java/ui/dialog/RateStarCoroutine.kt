/*
 * Handles a star choice in RateDialogFragment as a suspend extension that first waits 400 ms. It
 * stops the hand animation, reports the click, and then compares the star count with a per-country
 * threshold from remote config. Depending on the result, the dialog switches between the
 * actionRateGp rating button and a feedback form. selectedStar records which form is showing, so
 * each show event is reported only when the form changes, and every view change is skipped while
 * binding is null.
 */
package ui.dialog

import android.view.View
import app.location.RegionHelper
import app.util.UpEventHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.event.ReviewRateEvent
import java.util.Locale
import kotlinx.coroutines.delay
import org.json.JSONObject

internal suspend fun RateDialogFragment.rateStar(starCount: Int) {
        // Suspends 400 ms before any reporting or view change; if the calling coroutine is
        // cancelled during this wait, none of it runs.
        delay(400)

        if (imitateHandAnimator.isRunning) {
            imitateHandAnimator.cancel()
        }

        //上报选择的星级
        UpEventHelper.reportEventWithValue("ScoreDialog_Star_Click", "From", source)
        ReviewRateEvent.onReviewRateEvent(starCount)

        binding?.let { binding ->
            val countryISO = RegionHelper.instance.getCountryIso2()

            // 按国家读取远程配置的星级门槛，默认为4
            var countryStarNumber = 4
            try {
                val remoteConfig = try {
                    FirebaseRemoteConfig.getInstance()
                } catch (t: Throwable) {
                    null
                }
                val rateNumberMap = if (!remoteConfig?.getString("Rate_StarNumber").isNullOrEmpty()) {
                    val config = try {
                        FirebaseRemoteConfig.getInstance()
                    } catch (t: Throwable) {
                        null
                    }
                    config?.getString("Rate_StarNumber")
                } else {
                    null
                }
                // The whole JSON is lowercased so its keys match the lowercased ISO code: for
                // {"config":{"US":5}} and country US, the key us finds 5.
                val json = rateNumberMap?.lowercase(Locale.ENGLISH).orEmpty()
                if (json.isNotEmpty()) {
                    JSONObject(json).optJSONObject("config")?.let {
                        countryStarNumber = it.optInt(countryISO.lowercase(Locale.ENGLISH), 4)
                    }
                }
            } catch (t: Throwable) {
                // A parse or config failure is only printed, and the threshold stays at 4.
                t.printStackTrace()
            }

            // With a threshold of 4, a choice of 4 or 5 stars shows the rating button, and 1 to 3
            // stars shows the feedback form.
            if (starCount >= countryStarNumber) {
                // A selectedStar of 0 marks the rating-button form, so its show event fires only
                // when switching into it.
                if (this.selectedStar != 0) {
                    this.selectedStar = 0
                    UpEventHelper.reportEventWithValue("ScoreDialog_FiveStar_Show", "From", source)
                }
                //达到规定星级，展示去GP评分的按钮
                binding.titleTV.text = getString(R.string.App_Rate4)
                binding.desc.visibility = View.VISIBLE
                binding.desc.text = getString(R.string.App_Rate5)
                binding.tip.visibility = View.GONE
                binding.rateContent.visibility = View.GONE
                binding.actionRateGp.visibility = View.VISIBLE
            } else {
                // feedbackStar marks the feedback form, and the same rule reports its show event
                // once on entry.
                if (this.selectedStar != feedbackStar) {
                    this.selectedStar = feedbackStar
                    UpEventHelper.reportEventWithValue("ScoreDialog_FeedBack_Show", "From", source)
                }
                //未达到规定星级，展示反馈内容
                binding.titleTV.text = (getString(R.string.App_Rate8) +
                        getString(R.string.App_Rate9, getString(R.string.App_Name)))
                binding.desc.visibility = View.GONE
                binding.tip.visibility = View.GONE
                binding.rateContent.visibility = View.VISIBLE
                binding.actionRateGp.visibility = View.GONE
            }
        }
    }
