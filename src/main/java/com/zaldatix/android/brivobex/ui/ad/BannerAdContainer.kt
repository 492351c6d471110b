/*
 * A LinearLayout that holds one banner ad slot. It styles its divider lines from a position
 * attribute. On each loadAd it compares the ready eCPM of a banner source and a native source for
 * that position and shows the higher one in the inner ad container. While loading, the container
 * sits at height 1; expand opens it to wrap content when the ad prepares or shows, and collapse
 * closes it to height 0 and GONE on failure. Each load destroys the previous ad view, keeps the
 * new one in currentAd and restarts a refresh timer; pause and destroy cancel that timer, and
 * destroy also frees the ad.
 */
package com.zaldatix.android.brivobex.ui.ad

import adhelper.AdEventListener
import adhelper.AdHelper
import adhelper.AdViewDestroyable
import adhelper.BannerAdCallback
import adhelper.NativeBannerAdCallback
import adhelper.NativeRenderViewWrapper
import adhelper.RenderViewWrapper
import ads.AdManager
import ads.listener.BannerRenderListener
import android.content.Context
import android.content.res.TypedArray
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ad.BannerRefreshTimer
import app.binding.BannerAdBinding
import app.startup2.NetworkUtils
import com.zaldatix.android.brivobex.R.styleable as StyleableRes
import app.util.UpEventHelper
import androidx.viewbinding.ViewBindings
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.renderview.IRenderView
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import androidx.core.content.ContextCompat

class BannerAdContainer : LinearLayout {

    /** When true, the third banner and native slots are used unless the position is "Banner_Video". */
    var useAltPlacement: Boolean = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * This is the only constructor, so the view must be built from XML with attributes. It throws
     * a NullPointerException naming the resource when the inflated layout lacks line, line_bottom
     * or rl_ad, checked in that order.
     */
    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs, DEFAULT_VALUE) {
        val localInflater = LayoutInflater.from(context)
        val bannerAdView = localInflater.inflate(R.layout.banner_ad_view, this, false)
        addView(bannerAdView)
        val root = bannerAdView as LinearLayout
        val line = ViewBindings.findChildViewById<View>(bannerAdView, R.id.line)
        val lineBottom = ViewBindings.findChildViewById<View>(bannerAdView, R.id.line_bottom)
        val rlAd = ViewBindings.findChildViewById<LinearLayout>(bannerAdView, R.id.rl_ad)
        if (line == null || lineBottom == null || rlAd == null) {
            val missingId = if (line == null) {
                R.id.line
            } else if (lineBottom == null) {
                R.id.line_bottom
            } else {
                R.id.rl_ad
            }
            val missingDetails = bannerAdView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingDetails")
        } else {
            binding = BannerAdBinding(root, line, lineBottom, rlAd)
        }
        positionId = ""
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, StyleableRes.BannerAdContainer)
        try {
            // Index 0 of the BannerAdContainer styleable holds the position; when it is unset the
            // position becomes "Banner".
            val placeId = typedArray.getString(0)
            positionId = placeId ?: "Banner"
            // "Banner_Listen" tints the top line white_30 and hides the bottom line, and
            // "Banner_Video" hides both lines. Any other position gets a c3 top line, and its
            // bottom line is shown only for "Banner_Safe_Event".
            if (positionId == "Banner_Listen") {
                binding.line.setBackgroundColor(ContextCompat.getColor(context, R.color.white_30))
                binding.lineBottom.visibility = View.GONE
            } else if (positionId == "Banner_Video") {
                binding.line.visibility = View.GONE
                binding.lineBottom.visibility = View.GONE
            } else {
                if (positionId == "Banner_Safe_Event") {
                    binding.lineBottom.visibility = View.VISIBLE
                } else {
                    binding.lineBottom.visibility = View.GONE
                }
                binding.line.setBackgroundColor(ContextCompat.getColor(context, R.color.c3))
            }
        } finally {
            // Recycling in finally returns the TypedArray even when a color lookup throws.
            typedArray.recycle()
        }
    }

    /**
     * Both onAdPrepare and onAdShow call this, so the listener can get onAdShown more than once
     * for a single load.
     */
    fun expand() {
        binding.rlAd.visibility = View.VISIBLE
        val adContainerParams = binding.rlAd.layoutParams
        adContainerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.rlAd.layoutParams = adContainerParams
        listener?.onAdShown()
    }

    /**
     * Height 0 together with GONE makes the slot take no space in the parent.
     */
    fun collapse() {
        val adContainerParams = binding.rlAd.layoutParams
        adContainerParams.height = DEFAULT_VALUE
        binding.rlAd.layoutParams = adContainerParams
        binding.rlAd.visibility = View.GONE
    }

    private var currentAd: AdViewDestroyable? = null

    /**
     * isManual changes only the "type" label sent with the report, "Manual" or "usually"; the ad
     * choice does not depend on it.
     */
    fun loadAd(isManual: Boolean) {
        if (AdHelper.isAdDisabled()) {
            collapse()
            return
        }
        val adContainerParams = binding.rlAd.layoutParams
        // A height of 1 keeps the container visible but nearly empty until the ad callbacks call
        // expand.
        adContainerParams.height = 1
        binding.rlAd.layoutParams = adContainerParams
        binding.rlAd.visibility = View.VISIBLE
        // The old ad view is destroyed before the new request, and currentAd is overwritten only
        // at the end of this method.
        currentAd?.destroy()
        // Each load resets the refresh interval to freshDuration before the timer is rebuilt
        // below.
        currentDuration = freshDuration
        val container: ViewGroup = binding.rlAd
        val location = positionId

        // Shared callback for both sources: prepare and show expand the slot, and a close without
        // a click collapses it and reports onAdFailed. Clicks and rewards do nothing here.
        val base: AdEventListener = object : AdEventListener {

            override fun onAdShow(style: Int, ecpm: Double) {
                expand()
            }

            override fun onAdClick(style: Int, ecpm: Double) {
            }

            override fun onAdClosed(click: Boolean) {
                if (!click) {
                    collapse()
                    listener?.onAdFailed()
                }
            }

            override fun onAdPrepare() {
                expand()
            }

            override fun onAdReward(reward: OptAdInfo, style: Int) {
            }
        }

        var shownAd: AdViewDestroyable? = null
        if (AdHelper.isAdDisabled()) {
            base.onAdClosed(false)
        } else {
            // Get eCPM values from active ad sources
            val bannerEcpm = try {
                // "Banner_Video" uses the second banner source, useAltPlacement uses the third,
                // and any other case uses the top source. The eCPM comes from isReady(), which
                // gives -1.0 when nothing is ready or when the lookup throws.
                if (location == "Banner_Video") {
                    val banner = AdManager.bannerSecond
                    val id = banner.placementId
                    if (banner.isReady() != null) banner.isReady()!!.ecpm else -1.0
                } else if (useAltPlacement) {
                    val banner = AdManager.bannerThird
                    val id = banner.placementId
                    if (banner.isReady() != null) banner.isReady()!!.ecpm else -1.0
                } else {
                    val banner = AdManager.bannerTop
                    val id = banner.placementId
                    if (banner.isReady() != null) banner.isReady()!!.ecpm else -1.0
                }
            } catch (e: Throwable) {
                e.message
                -1.0
            }

            // Native sources follow the same order: the video source for "Banner_Video", the third
            // source when useAltPlacement is set, and the top source otherwise, again with -1.0
            // when not ready or on error.
            val nativeEcpm = try {
                if (location == "Banner_Video") {
                    val native = AdManager.nativeVideo
                    val id = native.placementId
                    if (native.isReady() != null) native.isReady()!!.ecpm else -1.0
                } else if (useAltPlacement) {
                    val native = AdManager.nativeThird
                    val id = native.placementId
                    if (native.isReady() != null) native.isReady()!!.ecpm else -1.0
                } else {
                    val native = AdManager.nativeTop
                    val id = native.placementId
                    if (native.isReady() != null) native.isReady()!!.ecpm else -1.0
                }
            } catch (e: Throwable) {
                e.message
                -1.0
            }

            // Select the highest eCPM source
            val eCpms = doubleArrayOf(
                bannerEcpm,
                nativeEcpm,
            )
            // maxIndex is the first index equal to the maximum, so a tie goes to the banner. For
            // example, banner 1.2 and native 3.4 give index 1, the native ad. Both at -1.0 give
            // index 0, so the banner is still tried. A NaN eCPM makes maxOrNull return NaN, which
            // leaves maxIndex at -1 and closes the slot.
            val sMax: Double? = eCpms.maxOrNull()
            var maxIndex = -1
            if (sMax != null) {
                if (!sMax.isNaN()) {
                    for (i in 0 until 2) {
                        if (eCpms[i] == sMax) {
                            maxIndex = i
                            break
                        }
                    }
                }
            }

            // The SDK-ready check comes before the network check, so a device that is both
            // uninitialized and offline reports "initFailed".
            val skipReason = if (!AdHelper.isReady) {
                "initFailed"
            } else if (!NetworkUtils.isNetworkAvailable(NewsApplication.instance.applicationContext)) {
                "NotNetwork"
            } else {
                null
            }

            // A skipped request is reported with its reason and then collapses the slot without
            // contacting any ad source.
            if (skipReason != null) {
                UpEventHelper.reportEventVarargs(
                    "Sum_Banner_Skip",
                    "Location", location,
                    "SkipType", skipReason,
                )
                base.onAdClosed(false)
            } else {
                val placeType = if (isManual) {
                    "Manual"
                } else {
                    "usually"
                }
                UpEventHelper.reportEventWithArgs(
                    "Sum_Banner_Should_Show",
                    "Location", location,
                    "type", placeType
                )

                when (maxIndex) {
                    0 -> {
                        val adListener = BannerAdCallback(adCallback = base, requestLocation = location, showMethod = placeType, container = container)
                        val ad = when {
                            location == "Banner_Video" -> AdManager.bannerSecond
                            useAltPlacement -> AdManager.bannerThird
                            else -> AdManager.bannerTop
                        }
                        ad.placementId
                        // When the banner already has an ad ready, onAdPrepare is called before
                        // show, which expands the slot early.
                        ad.shouldShow(location)
                        if (ad.isReady() != null) {
                            adListener.onAdPrepare()
                        }
                        val renderView: IRenderView? =
                            ad.show(container, ContextCompat.getColor(container.context, R.color.c1), location, BannerRenderListener(adListener, ad, container, location))
                        // A null render view means nothing could be shown, so the close path
                        // collapses the slot.
                        if (renderView != null) {
                            shownAd = RenderViewWrapper(renderView)
                        } else {
                            base.onAdClosed(false)
                        }
                    }

                    1 -> {
                        // The native branch makes the container visible and renders the native
                        // banner layout. secondAd follows useAltPlacement, matching the source
                        // whose eCPM won.
                        container.visibility = View.VISIBLE
                        val nativeRenderView = AdManager.showRenderAd(
                            container, location, R.layout.layout_ad_native_banner, NativeBannerAdCallback(adCallback = base, requestLocation = location, showMethod = placeType, container = container), nativeVideo = true, secondAd = useAltPlacement
                        )
                        if (nativeRenderView != null) {
                            shownAd = NativeRenderViewWrapper(nativeRenderView)
                        } else {
                            base.onAdClosed(false)
                        }
                    }

                    else -> {
                        base.onAdClosed(false)
                    }
                }
            }
        }

        // Keeping the wrapper here lets the next loadAd or destroyAd release it. It is null
        // whenever this call showed nothing.
        currentAd = shownAd
        // No ad view was created for this request
        if (shownAd == null) {
            listener?.onAdFailed()
        }
        refreshTimer?.cancel()
        // The timer is rebuilt after every load, including failed or skipped ones, with
        // currentDuration, which is 20000 after the reset above. Any running timer is cancelled
        // first.
        refreshTimer = BannerRefreshTimer(this, currentDuration).start()
        // The flag is set after any load attempt, and nothing in this class clears it.
        adRequested = true
    }

    private var refreshTimer: CountDownTimer? = null
    var adRequested = false
    fun destroyAd() {
        currentAd?.destroy()
    }

    fun cancelRefresh() {
        refreshTimer?.cancel()
    }

    interface BannerAdListener {
        fun onAdFailed()
        fun onAdShown()
    }

    val freshDuration = 20000L
    var currentDuration = freshDuration

    private lateinit var binding: BannerAdBinding

    fun setBannerShowListener(listener: BannerAdListener) {
        this.listener = listener
    }

    var listener: BannerAdListener? = null
    var positionId = ""

    /** Told when the banner comes into view and when it goes (failed or closed). */
    interface BannerShowListener {
        fun onBannerHidden()
        fun onBannerShown()
    }

    /**
     * The BannerShowListener is adapted into the single listener field, so it replaces any
     * BannerAdListener set earlier, and the reverse is also true.
     */
    fun setBannerShowListener(listener: BannerShowListener) {
        this.listener = object : BannerAdListener {
            override fun onAdFailed() = listener.onBannerHidden()
            override fun onAdShown() = listener.onBannerShown()
        }
    }

    /** Stops the refresh timer and frees the current ad. */
    fun destroy() {
        cancelRefresh()
        destroyAd()
    }

    /** Stops refreshing while the screen is not shown. */
    fun pause() {
        cancelRefresh()
    }

    /** Loads a banner again when the screen is shown. */
    fun resume(isManual: Boolean) {
        // A new request is made on each resume, whatever adRequested says.
        loadAd(isManual)
    }
}
