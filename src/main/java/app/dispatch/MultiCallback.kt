package app.dispatch

import app.util.UpEventHelper as EventTracker
import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentResultListener
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
    c2.j_2.a_2,
    t2.l_2.h_2.a_2,
    com.applovin.exoplayer2.l.p_2.a_2,
    a9.i_2.a_2,
    ActivityResultCallback<Any?>,
    ListenerSet.Event<Any?>,
    Continuation<Any?, Any?>,
    FragmentResultListener,
    TabLayoutMediator.TabConfigurationStrategy {

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Kind 4 forwards the raw result to a plain function.
            4 -> (target as (Any?) -> Unit)(result)
            8 -> {
                val activity = target as NewsCommentActivity
                val res = result as ActivityResult
                // Login types 1, 2 and 3 take the same path; any other type, or missing data, does
                // nothing.
                if (res.resultCode == Activity.RESULT_OK) {
                    val data = res.data
                    when (data?.getIntExtra("result_key_login_type", -1)) {
                        1 -> {
                            activity.loginDialog?.h()
                            activity.onLoginFinished()
                        }
                        2 -> {
                            activity.loginDialog?.h()
                            activity.onLoginFinished()
                        }
                        3 -> {
                            activity.loginDialog?.h()
                            activity.onLoginFinished()
                        }
                    }
                } else {
                    activity.loginDialog?.h()
                    // On a cancelled or failed result the finish is posted 500 ms later instead of
                    // running at once.
                    activity.getBinding().input.postDelayed({ activity.onLoginFinished() }, 500)
                }
            }
            else -> {
                val activity = target as NewGuideLocationActivity
                // Denied without a rationale means permanent denial, so the flow ends as denied.
                if (ContextCompat.checkSelfPermission(
                        activity,
                        "android.permission.ACCESS_COARSE_LOCATION"
                    ) != 0 &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        "android.permission.ACCESS_COARSE_LOCATION"
                    )
                ) {
                    activity.onLocationDenied()
                } else {
                    val context = activity.applicationContext
                    if (ContextCompat.checkSelfPermission(
                            context,
                            "android.permission.ACCESS_COARSE_LOCATION"
                        ) == 0
                    ) {
                        // A failed MMKV write is swallowed so granting still proceeds.
                        try {
                            MMKV.defaultMMKV().encode("location_permisson_key", true)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        LocationHelper.requestLocationWithCallback(activity, null)
                        EventTracker.onLocationPermissionGranted()
                        activity.onLocationGranted()
                    } else {
                        activity.onLocationDenied()
                    }
                }
            }
        }
    }

    override fun onFragmentResult(key: String, result: Bundle) {
        val activity = target as NewsLinkActivity
        if (key == "typeface_font_request_key") {
            activity.applyFontGear(result.getInt("type_font_gear"))
            // Clears the stored result so the same font choice is not delivered again.
            activity.supportFragmentManager.clearFragmentResult("typeface_font_request_key")
        }
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun c(ruleFile: File) {
        val originalKeys = target
        var loadedDpRuleFile: HashMap<String, b9.a_2>? = null
        if (!k9.a_2.b(b9.h_2::class.java)) {
            try {
                try {
                    val ruleStream = FileInputStream(ruleFile)
                    val rawRuleSize = ruleStream.available()
                    val dStream = DataInputStream(ruleStream)
                    var ruleBlob = ByteArray(rawRuleSize)
                    dStream.readFully(ruleBlob)
                    dStream.close()
                    // parse data: a little-endian header length, a JSON header of shapes, then the float data
                    var offset = 0
                    // Files shorter than four bytes carry no header length, so nothing is loaded
                    // and the method returns early.
                    if (rawRuleSize >= 4) {
                        val buf = ByteBuffer.wrap(ruleBlob, offset, 4)
                        buf.order(ByteOrder.LITTLE_ENDIAN)
                        val desLength = buf.int
                        offset += 4
                        // The header must fit inside the blob; otherwise the file is ignored
                        // without throwing.
                        if (rawRuleSize >= 4 + desLength) {
                            val des = String(ruleBlob, offset, desLength, Charsets.UTF_8)
                            offset += desLength

                            val info = JSONObject(des)
                            val keys = info.names()
                            val ruleInfoList = arrayOfNulls<String>(keys.length())
                            for (i in ruleInfoList.indices) {
                                ruleInfoList[i] = keys.getString(i)
                            }
                            if (ruleInfoList.isNotEmpty()) {
                                // Rule payloads are laid out in sorted key order, so names are
                                // sorted before offsets are walked; reading in JSON order would
                                // pair names with the wrong floats.
                                Arrays.sort(ruleInfoList)
                            }
                            val parsedRules = HashMap<String, b9.a_2>()
                            var frByte: Int
                            var complete = true
                            for (ruleName in ruleInfoList) {
                                if (ruleName == null) {
                                    continue
                                }
                                val ruleSize = info.getJSONArray(ruleName)
                                val shape = IntArray(ruleSize.length()) { i ->
                                    ruleSize.getInt(i)
                                }
                                // The element count is the product of the shape sides, e.g. shape
                                // [3, 4] gives 12 floats, taking 48 bytes; an empty shape gives 1.
                                var frCount = 1
                                shape.forEach { side ->
                                    frCount *= side
                                }
                                // End offset of this rule in bytes, four per little-endian float.
                                frByte = offset + frCount * 4
                                // a rule running past the end of the file discards the whole file
                                if (frByte > rawRuleSize) {
                                    complete = false
                                    break
                                }
                                val frBuffer = ByteBuffer.wrap(
                                    ruleBlob, offset,
                                    frCount * 4
                                )
                                frBuffer.order(ByteOrder.LITTLE_ENDIAN)
                                val floatRule = b9.a_2(shape)
                                frBuffer.asFloatBuffer()[floatRule.c, 0, frCount]
                                parsedRules[ruleName] = floatRule
                                offset = frByte
                            }
                            // Only a fully read file replaces the result, so a truncated file
                            // never yields a partial rule set.
                            if (complete) {
                                loadedDpRuleFile = parsedRules
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (t: Throwable) {
                k9.a_2.a(t, b9.h_2::class.java)
            }
        }
        // Any parse failure, including swallowed exceptions, leaves this null and stops here.
        if (loadedDpRuleFile == null) return

        // rename the loaded rules through the model's key table
        val keyMapping: Map<String, String?>? = if (!k9.a_2.b(b9.b_2::class.java)) {
            try {
                b9.b_2.n as Map<String, String?>?
            } catch (t: Throwable) {
                k9.a_2.a(t, b9.b_2::class.java)
                null
            }
        } else {
            null
        }
        var renamedRules: HashMap<String, b9.a_2>? = HashMap()
        for ((name, rule) in loadedDpRuleFile) {
            var key: String = name
            // Names absent from the mapping keep their own name; a name mapped to null aborts the
            // whole rename.
            if (keyMapping!!.containsKey(name)) {
                val mapped = keyMapping[name]
                if (mapped == null) {
                    renamedRules = null
                    break
                }
                key = mapped
            }
            renamedRules!![key] = rule
        }
        if (renamedRules == null) return

        // load dp rule into memory and set up
        var dpRuleFile: b9.b_2? = null
        try {
            dpRuleFile = b9.b_2(renamedRules, null)
        } catch (e: Exception) { }
        if (dpRuleFile != null) {
            // The target for this kind is a list of rule descriptors; each gets its own file named
            // from fields a and d plus "_rule".
            originalKeys as List<b9.f_2.b_2>
            originalKeys.forEach { k ->
                val fileName = "${k.a}_${k.d}" + "_rule"
                val ruleUrl = k.c
                val dpEventCallback = h2.j_2(k, dpRuleFile, 1)
                val localRuleFile = File(b9.h_2.a(), fileName)
                // Downloads only when a URL exists and no local copy is present; otherwise the
                // existing file is handed straight to the callback.
                if (ruleUrl != null && !localRuleFile.exists()) {
                    val p = a9.i_2(ruleUrl, localRuleFile, dpEventCallback)
                    p.execute()
                } else {
                    dpEventCallback.c(localRuleFile)
                }
            }
        }
    }

    override fun d(rendererIndex: Int, groups: z1.z0_2, formatSupport: IntArray?): List<*> {
        val parameters = target as t2.l_2.d_2
        // collect one entry per track of the group into an immutable list
        je.u_2.d(4, "initialCapacity")
        // Starts with room for 4 entries and grows on demand as groups are added.
        var trackViews = arrayOfNulls<Any>(4)
        var count = 0
        for (groupIndex in 0 until groups.a) {
            // formatSupport must be non-null and hold one entry per group index.
            val trackInfo = t2.l_2.b_2(rendererIndex, groups, groupIndex, parameters, formatSupport!![groupIndex])
            if (trackViews.size < count + 1) {
                trackViews = Arrays.copyOf(
                    trackViews,
                    com.google.common.collect.v_2.b_2.b(trackViews.size, count + 1)
                )
            }
            trackViews[count] = trackInfo
            count++
        }
        return com.google.common.collect.x_2.n(trackViews, count)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = target as SearchActivity
        // Positions beyond 3 fall back to the news tab title.
        tab.b(when (position) {
            0 -> activity.getString(R.string.App_Tab_News)
            1 -> activity.getString(R.string.App_Home_Video)
            2 -> activity.getString(R.string.App_Tab_Media)
            3 -> activity.getString(R.string.App_Comment_Sent)
            else -> activity.getString(R.string.App_Tab_News)
        })
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Reads the current playback state from the target and passes it to the listener.
                val playbackState = (target as g2.o1_2).e
                (p1 as z1.q0_2.c_2).onPlaybackStateChanged(playbackState)
            }
            2 -> com.applovin.exoplayer2.a.a_2.I(
                target as com.applovin.exoplayer2.a.b_2.a_2,
                p1 as com.applovin.exoplayer2.a.b_2
            )
            else -> AnalyticsCollector.p(target as AnalyticsListener.EventTime, p1 as AnalyticsListener)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            6 -> SessionReportingCoordinator.a(target as SessionReportingCoordinator, task)
            else -> FirebaseRemoteConfig.i(target as FirebaseRemoteConfig, task)
        }
    }
}
