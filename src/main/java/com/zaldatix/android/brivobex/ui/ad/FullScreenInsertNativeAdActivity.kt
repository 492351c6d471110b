/*
 * An activity that shows a full-screen native ad for a position handed over through static fields.
 * start() stores the listener and position, clears the close callback and launches the screen.
 * init wraps that listener so that each show increments a day counter in MMKV, then asks AdManager
 * to render the native ad into layoutAd; if ads are disabled or nothing renders, it reports an
 * unclicked close and finishes. The back key is swallowed, so the close button is the only way
 * out.
 */
package com.zaldatix.android.brivobex.ui.ad

import adhelper.AdEventListener
import adhelper.AdHelper
import adhelper.FullScreenMixListener
import ads.AdManager
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.FullScreenInsertNativeAdBinding
import app.selnetix.BaseActivity
import app.util.setOnDebouncedClickListener
import app.util.NewsUiUtils.setStatusBarColor
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.zaldatix.android.brivobex.R
import com.tencent.mmkv.MMKV
import androidx.core.content.ContextCompat
import java.util.Objects

class FullScreenInsertNativeAdActivity : BaseActivity<FullScreenInsertNativeAdBinding>() {

    /**
     * Keeps the listener this instance took so that onDestroy can tell whether a later start() has
     * replaced the static fields.
     */
    private var ownListener: AdEventListener? = null

    override fun init() {
        setStatusBarColor(this, ContextCompat.getColor(this, R.color.c1_1))
        val callback = pendingListener
        ownListener = callback
        Objects.toString(callback)
        if (callback != null) {
            val closeAction = closeCallback
            Objects.toString(closeAction)
            val adHelper = AdHelper
            val container = binding.layoutAd
            val positionId = adPosition
            val listener = object : AdEventListener {
                override fun onAdShow(style: Int, ecpm: Double) {
                    // A failed read counts as 0, and the count is stored incremented: 2 becomes 3.
                    // A failed write is ignored, and the caller's onAdShow still runs.
                    val spKey = "mmkv_key_insert_scene_show_number_one_day"
                    val number = try {
                        MMKV.defaultMMKV()?.decodeInt(spKey, 0) ?: 0
                    } catch (e: Exception) {
                        e.toString()
                        0
                    }
                    val number1 = number + 1
                    try {
                        MMKV.defaultMMKV()?.encode(spKey, number1)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    callback.onAdShow(style, ecpm)
                }

                override fun onAdPrepare() {
                    callback.onAdPrepare()
                }

                // Closes coming from the ad are not forwarded; the caller hears a close only from
                // the close button or from the failure path below.
                override fun onAdClosed(click: Boolean) {

                }

                override fun onAdClick(style: Int, ecpm: Double) {
                    callback.onAdClick(style, ecpm)
                }

                override fun onAdReward(reward: OptAdInfo, style: Int) {
                    callback.onAdReward(reward, style)
                }
            }

            // The || short-circuits, so when ads are disabled showHomeNativeAd is never called.
            // closeAction is null after start(), the only setter here, so its invoke is skipped.
            val showFailed = adHelper.isAdDisabled() || AdManager.showHomeNativeAd(container, positionId, R.layout.ad_full_screen_insert_native, FullScreenMixListener(listener, positionId, closeAction)) == null
            if (showFailed) {
                callback.onAdClosed(false)
                closeAction?.invoke(false)
                finish()
            }
        }
    }

    /**
     * Clears the static fields, unless a later start() replaced them, so the listener is not held
     * after the screen ends.
     */
    override fun onDestroy() {
        if (pendingListener === ownListener) {
            adPosition = ""
            pendingListener = null
            closeCallback = null
        }
        super.onDestroy()
    }

    /**
     * Throws a NullPointerException naming the first missing view among action_close, bottom and
     * layout_ad, checked in that order.
     */
    override fun createBinding(parent: ViewGroup?): FullScreenInsertNativeAdBinding {
        val root = layoutInflater.inflate(R.layout.activity_full_screen_insert_native_ad, parent, false)
        val actionClose = ViewBindings.findChildViewById<MaterialCardView>(root, R.id.action_close)
        if (actionClose == null) {
            val missingId = R.id.action_close
            val missingDetails = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(missingDetails))
        } else {
            val bottom = ViewBindings.findChildViewById<LinearLayout>(root, R.id.bottom)
            if (bottom == null) {
                val missingId = R.id.bottom
                val missingDetails = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: ".plus(missingDetails))
            } else {
                val layoutAd = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layout_ad)
                if (layoutAd != null) {
                    return FullScreenInsertNativeAdBinding(root as ConstraintLayout, actionClose, layoutAd)
                }
                val missingId = R.id.layout_ad
                val missingDetails = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: ".plus(missingDetails))
            }
        }
    }

    override fun onViewsReady() {
        // An enabled callback with an empty body consumes every back press, so back does not close
        // the ad.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
        // The close reads the current static listener, not ownListener, so after a newer start()
        // the click goes to that newer listener.
        binding.actionClose.setOnDebouncedClickListener {
            pendingListener?.let {
                it.onAdClosed(true)
            }
            finish()
        }
    }

    companion object {
        private var pendingListener: AdEventListener? = null
        private var closeCallback: ((clicked: Boolean) -> Unit)? = null
        var adPosition: String = ""

        /**
         * Sets the static fields before launching, since init reads them once the activity starts;
         * a second call before then overwrites the first listener.
         */
        fun start(activity: Activity, position: String, adListener: AdEventListener) {
            pendingListener = adListener
            closeCallback = null
            adPosition = position
            activity.startActivity(Intent(activity, FullScreenInsertNativeAdActivity::class.java))
        }
    }

    fun _getImmersionStatusBar(): Boolean = false
}
