/*
 * Routes results for several screens through one object. The kind value decides how
 * onActivityResult treats its argument, while the fragment-result and tab-title paths each assume
 * one fixed activity type. Each path casts target to the type it needs, so a target paired with
 * the wrong kind or listener role fails with ClassCastException when the callback fires. The
 * methods share no state beyond target and kind.
 */
package app.dispatch

import app.util.UpEventHelper as EventTracker
import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentResultListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.comment.NewsCommentActivity
import com.zaldatix.android.brivobex.ui.news.detail.NewsLinkActivity
import com.zaldatix.android.brivobex.ui.news.search.SearchActivity
import com.zaldatix.android.brivobex.ui.splash.NewGuideLocationActivity
import com.tencent.mmkv.MMKV
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import kotlin.text.Charsets
import app.location.CityLocator as LocationHelper
import org.json.JSONObject

class MultiCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) :
    ActivityResultCallback<Any?>,
    FragmentResultListener,
    TabLayoutMediator.TabConfigurationStrategy {

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Kind 4 passes the raw result, unchanged, to a function stored as target.
            4 -> (target as (Any?) -> Unit)(result)
            8 -> {
                val activity = target as NewsCommentActivity
                val res = result as ActivityResult
                if (res.resultCode == Activity.RESULT_OK) {
                    val data = res.data
                    // Login types 1, 2 and 3 all close the login dialog and finish login. A
                    // missing data intent (null), a missing extra (-1) or any other type leaves
                    // the dialog open and does nothing.
                    when (data?.getIntExtra("result_key_login_type", -1)) {
                        1 -> {
                            activity.loginDialog?.dismissDialog()
                            activity.onLoginFinished()
                        }
                        2 -> {
                            activity.loginDialog?.dismissDialog()
                            activity.onLoginFinished()
                        }
                        3 -> {
                            activity.loginDialog?.dismissDialog()
                            activity.onLoginFinished()
                        }
                    }
                } else {
                    activity.loginDialog?.dismissDialog()
                    // On a non-OK result the dialog closes at once, but onLoginFinished runs 500
                    // ms later, posted through the comment field's message queue.
                    activity.binding.etComment.postDelayed({ activity.onLoginFinished() }, 500)
                }
            }
            else -> {
                // Any kind other than 4 or 8 is treated as a location permission result from the
                // guide screen.
                val activity = target as NewGuideLocationActivity
                if (ContextCompat.checkSelfPermission(
                        activity,
                        "android.permission.ACCESS_COARSE_LOCATION"
                    ) != 0 &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        "android.permission.ACCESS_COARSE_LOCATION"
                    )
                ) {
                    // Denied with no rationale to show, the guide reports denial without checking
                    // permission again.
                    activity.onLocationDenied()
                } else {
                    val context = activity.applicationContext
                    if (ContextCompat.checkSelfPermission(
                            context,
                            "android.permission.ACCESS_COARSE_LOCATION"
                        ) == 0
                    ) {
                        // The granted flag is stored under location_permisson_key. A storage
                        // exception is caught and dropped, so the location request, event and
                        // callback still run.
                        try {
                            MMKV.defaultMMKV().encode("location_permisson_key", true)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        LocationHelper.requestLocationWithCallback(activity, null)
                        EventTracker.onLocationPermissionGranted()
                        activity.onLocationGranted()
                    } else {
                        // This is reached when permission is still not granted but a rationale
                        // should be shown. As a result, every non-granted outcome ends in
                        // onLocationDenied.
                        activity.onLocationDenied()
                    }
                }
            }
        }
    }

    override fun onFragmentResult(key: String, result: Bundle) {
        val activity = target as NewsLinkActivity
        // Only the font request key is handled and other keys are ignored. Clearing the key
        // afterwards stops the same gear from being delivered again. Bundle.getInt yields 0 if the
        // gear entry is absent.
        if (key == "typeface_font_request_key") {
            activity.applyFontGear(result.getInt("type_font_gear"))
            activity.supportFragmentManager.clearFragmentResult("typeface_font_request_key")
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = target as SearchActivity
        // Four titled tabs; any position past 3 reuses the news title.
        tab.setText(when (position) {
            0 -> activity.getString(R.string.App_Tab_News)
            1 -> activity.getString(R.string.App_Home_Video)
            2 -> activity.getString(R.string.App_Tab_Media)
            3 -> activity.getString(R.string.App_Comment_Sent)
            else -> activity.getString(R.string.App_Tab_News)
        })
    }
}
