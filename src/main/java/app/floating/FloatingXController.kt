/*
 * Drives one floating window for a config F through a screen controller P and exposes it as a
 * PopupDialog. show, dismiss and cancel look at the enableFx flag, the controller's loading state
 * and the current container, and from these decide whether to call the controller's show, prepare
 * or reset. resetFx resets both the controller and the HelperResetter. setDismissListener styles
 * the menu, close, play and logo views for day or night mode and wires their debounced clicks to
 * the listener's callbacks. All three lateinit fields must be assigned before any of these methods
 * run.
 */
package app.floating

import app.util.NewsUiUtils
import android.content.res.ColorStateList
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import fx.helper.FxConfig
import com.bumptech.glide.Glide
import com.petterp.floatingx.view.FxBasicContainerView
import com.petterp.floatingx.view.FxViewHolder
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.ui.task.DismissListener
import app.ui.task.TtsFloatAnimation
import app.ui.task.TtsFloatMenu
import androidx.core.content.ContextCompat
import app.dialog.PopupDelegate
import app.dialog.PopupDialog
import ui.state.ScreenController
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions

abstract class FloatingXController<F : FxConfig, P : ScreenController<F>>(
    val helper: F,
) : PopupDialog {

    /**
     * Supplies visibility, loading state and the container; reading it before assignment throws
     * UninitializedPropertyAccessException, and nearly every method here reads it.
     */
    lateinit var platformProvider: P

    lateinit var popupDelegate: PopupDelegate

    /**
     * resetFx resets it, and show, dismiss and cancel read autoAdsorb from its helper.
     */
    lateinit var _animationProvider: HelperResetter<F>

    /**
     * The JVM getter is renamed so it does not clash with the isShowing() override below. The
     * controller's answer wins, and only a null answer falls back to the view being attached and
     * VISIBLE.
     */
    @get:JvmName("isShowingNow") val isShowing: Boolean
        get() {
            val view: FrameLayout = container ?: return false
            return platformProvider.isVisible()
                ?: ((view.isAttachedToWindow) && (view.visibility == View.VISIBLE))
        }


    /**
     * Renamed on the JVM for the same reason, to avoid a clash with getContainer(). It is null
     * whenever the controller has no state or its state has no container view.
     */
    @get:JvmName("containerOrNull") val container: FrameLayout?
        get() = platformProvider.getState()?.containerView


    override fun show() {
        if (isShowing) return
        val enableFx: Boolean = helper.enableFx
        // enableFx is forced on while isLoading is asked. If it was off before, it is then set to
        // the loading result: off and not loading restores off and returns, while off and loading
        // leaves it on.
        helper.setEnableFx(true)
        val isLoading: Boolean =
            platformProvider.isLoading()
        if (!enableFx) {
            helper.setEnableFx(isLoading)
        }
        // Nothing is shown unless the controller reports loading and a container exists.
        if (!isLoading) return
        if (container == null) return
        platformProvider.show()
        this.helper.fxLog
        // Only the adsorb flag is read; no adsorb animation runs.
        _animationProvider.helper.autoAdsorb
    }

    override fun dismiss() {
        if (!isShowing) return
        // The flag is turned off before the container check, so it stays off even when prepare is
        // not reached.
        helper.setEnableFx(false)
        if (container == null) return
        helper.fxLog
        // Only the adsorb flag is read; no adsorb animation runs.
        _animationProvider.helper.autoAdsorb
        platformProvider.prepare()
    }

    override fun cancel() {
        val containerView: FrameLayout? = container
        // Only an FxBasicContainerView gets preCancelAction, and resetFx runs even when nothing is
        // showing or there is no container.
        if (containerView is FxBasicContainerView) {
            containerView.preCancelAction()
        }
        if (containerView != null && isShowing) {
            // Only the adsorb flag is read; no adsorb animation runs.
            _animationProvider.helper.autoAdsorb
        }
        resetFx()
    }

    open fun resetFx() {
        platformProvider.reset()
        _animationProvider.reset()
        with(helper) {
            // A hidden helper is only un-hidden and keeps its enableFx value; otherwise the window
            // is disabled.
            if (hidden) {
                hidden = false
            } else {
                setEnableFx(false)
            }
            fxLog
        }
    }

    override fun setDismissListener(listener: DismissListener) {
        // Without controller state or a view holder, the listener is dropped and no view is
        // touched.
        val viewHolder: FxViewHolder = platformProvider.getState()?.viewHolder ?: return
        val dismissListener = listener.onClose
        val isLoading = listener.isLoading
        val clickPlay = listener.onPlayClick
        val imgUrl = listener.imageUrl
        val clickImage = listener.onImageClick
        // Each view is fetched with a nullable cast, so a missing id skips its block, but a view
        // of another type throws ClassCastException.
        val menuFloat = viewHolder.getView(R.id.menu_float) as LinearLayoutCompat?
        menuFloat?.let {
            // When isDayNightMode is true, the night background and the i1_night tint are used,
            // otherwise the day ones; each button repeats the same choice.
            if (NewsApplication.isDayNightMode) {
                menuFloat.setBackgroundResource(R.drawable.bg_tts_float_night)
            } else {
                menuFloat.setBackgroundResource(R.drawable.bg_tts_float_day)
            }
        }
        val actionClose = viewHolder.getView(R.id.action_close) as AppCompatImageView?
        actionClose?.let {
            if (NewsApplication.isDayNightMode) {
                actionClose.setBackgroundResource(R.drawable.tts_night_ripple_oval_c1_1)
                actionClose.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            NewsApplication.instance,
                            R.color.i1_night,
                        ),
                    )
            } else {
                actionClose.setBackgroundResource(R.drawable.tts_day_ripple_oval_c1_1)
                actionClose.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            NewsApplication.instance,
                            R.color.i1_day,
                        ),
                    )
            }
            // Close clicks go through a debounced listener that calls the listener's onClose.
            NewsUiUtils.setOnDebouncedClickListener(
                actionClose,
                TtsFloatMenu.DismissOnClick(dismissListener),
            )
        }
        val actionSpeek = viewHolder.getView(R.id.action_speek) as AppCompatImageView?
        actionSpeek?.let {
            if (NewsApplication.isDayNightMode) {
                actionSpeek.setBackgroundResource(R.drawable.tts_night_ripple_c1_1)
                actionSpeek.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            NewsApplication.instance,
                            R.color.i1_night,
                        ),
                    )
            } else {
                actionSpeek.setBackgroundResource(R.drawable.tts_day_ripple_c1_1)
                actionSpeek.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            NewsApplication.instance,
                            R.color.i1_day,
                        ),
                    )
            }
            // While loading, the button shows the suspend icon, otherwise the play icon; its
            // clicks call onPlayClick.
            if (isLoading) {
                actionSpeek.setImageResource(R.drawable.ic_suspend)
            } else {
                actionSpeek.setImageResource(R.drawable.ic_play_2)
            }
            NewsUiUtils.setOnDebouncedClickListener(
                actionSpeek,
                TtsFloatMenu.PlayOnClick(clickPlay),
            )
        }
        val ivLogo = viewHolder.getView(R.id.iv_logo) as AppCompatImageView?
        ivLogo?.let {
            // An empty URL shows the bundled logo. Otherwise Glide loads the URL circle-cropped,
            // with the logo as both placeholder and error image.
            if (imgUrl.isEmpty()) {
                ivLogo.setImageResource(R.drawable.ic_logo)
                if (isLoading) {
                    // The rotation is loaded only once into the shared
                    // TtsFloatAnimation.rotateAnimation, with a linear interpolator, and is reused
                    // afterwards. It spins only while loading and is cleared otherwise.
                    if (TtsFloatAnimation.rotateAnimation == null) {
                        TtsFloatAnimation.rotateAnimation = AnimationUtils.loadAnimation(
                            NewsApplication.instance,
                            R.anim.rotate_anim,
                        )
                        TtsFloatAnimation.rotateAnimation?.interpolator = LinearInterpolator()
                        ivLogo.animation = TtsFloatAnimation.rotateAnimation
                    }
                    ivLogo.startAnimation(TtsFloatAnimation.rotateAnimation)
                } else {
                    ivLogo.clearAnimation()
                }
            } else {
                val request = Glide.with(ivLogo).load(imgUrl)
                val transformation = CircleCrop()
                request
                    .apply(ImageRequestOptions().transform(transformation))
                    .error(R.drawable.ic_logo)
                    .placeholder(R.drawable.ic_logo)
                    .listener(TtsFloatMenu.ImageLoadListener())
                    .into(ivLogo)
                if (isLoading) {
                    if (TtsFloatAnimation.rotateAnimation == null) {
                        TtsFloatAnimation.rotateAnimation = AnimationUtils.loadAnimation(
                            NewsApplication.instance,
                            R.anim.rotate_anim,
                        )
                        TtsFloatAnimation.rotateAnimation?.interpolator = LinearInterpolator()
                        ivLogo.animation = TtsFloatAnimation.rotateAnimation
                    }
                    ivLogo.startAnimation(TtsFloatAnimation.rotateAnimation)
                } else {
                    ivLogo.clearAnimation()
                }
            }
            // In both branches, logo clicks call onImageClick.
            NewsUiUtils.setOnDebouncedClickListener(ivLogo, TtsFloatMenu.LogoOnClick(clickImage))
        }
    }

    abstract fun createProvider(fxConfig: F): P

    /**
     * By default, the config and controller are wrapped in a ProviderHolder; subclasses may return
     * another delegate.
     */
    open fun createPlatformProvider(f: F, p: P): PopupDelegate {
        return ProviderHolder(f, p)
    }

    /** PopupDialog's form of isShowing. */
    override fun isShowing(): Boolean = isShowing

    /** PopupDialog's form of container; only to be asked while a container exists. */
    override fun getContainer(): FrameLayout =
        container ?: throw IllegalStateException("the floating window has no container")
}
