/*
 * Handles the JSON result of the page's `_LN.getAds` script and places native views over the web
 * view at the positions the page reports. The result comes back as a quoted string. It is
 * unwrapped into an array of objects, each with an `id` and a `top`. When `bottomOnly` is true it
 * creates views: a 1x1 marker for `bottomMarker`, and an `HtmlAdView` for each other id unless ads
 * are disabled. When `bottomOnly` is false it creates nothing and only moves the existing children
 * that match. Any parse or lookup failure is caught and sent to crash reporting, with the user,
 * the news id and the raw value attached as keys.
 */
package app.news.holder

import app.util.CrashReporter
import app.util.NewsUiUtils
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ad.HtmlAdView
import org.json.JSONArray
import app.net.errors.UserSession
import xn.OffsetRef
import xn.RewardState

/**
 * Both offsets hold the values that were sent to the script, and `adsDisabled` is the same flag
 * `requestAds` computed for that call.
 */
class AdSlotCallback(
    val startOffset: OffsetRef,
    val endOffset: OffsetRef,
    val bottomOnly: Boolean,
    val owner: NewsWebViewHolder,
    val adsDisabled: RewardState
) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        var json: String?
        val offsetStart = startOffset.value
        val offsetEnd = endOffset.value
        json = value
        // A length above 2 means there is content between the wrapping quotes; for example `"[]"`
        // passes and parses to an empty array, so nothing is added.
        if (json != null && !TextUtils.isEmpty(json) && json.length > 2) {
            val trimmed = json.trim()
            // evaluateJavascript reports a script that returned nothing as the text null, so such
            // results are skipped.
            if (trimmed != "null" && trimmed != "undefined") {
                try {
                    // The script result comes back as a quoted string with escaped JSON inside
                    json = json.substring(1, json.length - 1).replace("\\", "")
                    val array = JSONArray(json)
                    val size = array.length()
                    for (index in 0 until size) {
                        val item = array.getJSONObject(index)
                        // getString and getInt throw when a key is missing, which jumps to the
                        // catch and skips every item after this one.
                        val slot = item.getString("id")
                        val top = item.getInt("top")
                        if (bottomOnly) {
                            val activity = owner.activity
                            // The marker is a 1x1 view tagged `bottomMarker`; `checkVisibility`
                            // expands the web view once it scrolls into sight.
                            if (slot == "bottomMarker") {
                                val marker = View(activity)
                                marker.layoutParams = ViewGroup.LayoutParams(1, 1)
                                marker.tag = slot
                                marker.translationY = NewsUiUtils.dpToPx(top.toFloat())
                                owner.binding.webView.addView(marker)
                            } else if (!adsDisabled.value) {
                                val adView = HtmlAdView(activity, slot)
                                adView.tag = slot
                                adView.translationY = NewsUiUtils.dpToPx(top.toFloat())
                                owner.binding.webView.addView(adView)
                            }
                        } else {
                            // Every item scans all children, matching markers by tag and ad views
                            // by their `slot` field, and moves only those whose position changed.
                            val count = owner.binding.webView.childCount
                            for (childIndex in 0 until count) {
                                val child = owner.binding.webView.getChildAt(childIndex)
                                if (child.tag == "bottomMarker" && slot == "bottomMarker") {
                                    if (child.translationY != NewsUiUtils.dpToPx(top.toFloat())) {
                                        child.translationY = NewsUiUtils.dpToPx(top.toFloat())
                                    } else {
                                        val previous = child.translationY
                                        val newY = NewsUiUtils.dpToPx(top.toFloat())
                                    }
                                }
                                if (child is HtmlAdView && child.slot == slot) {
                                    if (child.translationY != NewsUiUtils.dpToPx(top.toFloat())) {
                                        child.translationY = NewsUiUtils.dpToPx(top.toFloat())
                                    } else {
                                        val previous = child.translationY
                                        val newY = NewsUiUtils.dpToPx(top.toFloat())
                                    }
                                }
                            }
                        }
                    }
                } catch (ex: Throwable) {
                    // These keys attach the user, the news id and the raw script result to the
                    // report.
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    val user = UserSession.getCurrentUser()
                    val userText = if (user != null) user.toString() else ""
                    crashlytics.setCustomKey("User", userText)
                    FirebaseCrashlytics.getInstance().setCustomKey("newsId", owner.newsId.toString())
                    FirebaseCrashlytics.getInstance().setCustomKey("json", value)
                    CrashReporter.reportThrottled("NewsHtml queryAdElement fill ad element", ex)
                    ex.message
                }
            }
        }
    }
}
