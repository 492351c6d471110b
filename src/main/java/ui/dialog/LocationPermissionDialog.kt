/*
 * Shows a dialog that asks the user to allow location, with the current city name above a Lottie
 * animation picked for night or day mode. When the first run of that animation ends, the location
 * row is made visible with a scale animation, and a looping ripple plays from setup on. Any of
 * three allow views reports a click event, dismisses the dialog and then calls allowCallback,
 * while the close view calls dismissCallback first and then dismisses. The back key is consumed,
 * and an event bus observer refreshes the city name while the dialog lives.
 */
package ui.dialog

import app.bus.EventBusHolder
import android.animation.Animator
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.base.BaseDialogFragment
import app.binding.DialogLocationPermissionBinding
import app.location.CityLocator
import app.util.UpEventHelper
import app.util.NewsUiUtils.isRapidTap
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.LocationEvent
import kotlinx.coroutines.Dispatchers

class LocationPermissionDialog : BaseDialogFragment<DialogLocationPermissionBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }
    @JvmField
    var allowCallback: ((View) -> Unit)? = null
    @JvmField
    var dismissCallback: ((View) -> Unit)? = null
    /**
     * Set by startRipple so that later calls, such as the one after each animation end, do not
     * restart the ripple.
     */
    @JvmField
    var rippleStarted = false
    /**
     * Tag sent as the value of the show and click analytics events; it stays empty unless set, for
     * example to "CityChoose" by showFromCityChoose.
     */
    @JvmField
    var source: String = ""

    /**
     * Sets source before show, so the show event reported in show already carries "CityChoose".
     */
    fun showFromCityChoose(fm: FragmentManager) {
        source = "CityChoose"
        show(fm)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Returning true for KEYCODE_BACK consumes the back press, so back never closes the
            // dialog; other keys return false and are handled as usual.
            setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogTheme(R.style.DialogThemeStatus)
    }

    override fun createBinding(): DialogLocationPermissionBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_location_permission, null, false)
        return DialogLocationPermissionBinding.bind(view)
    }

    override fun setupViews() {
        binding?.run {
            tvCityName.text = CityLocator.currentCityName()
            val isNight = NewsApplication.isNightMode()
            if (isNight) {
                lottieLocation.setAnimation(R.raw.json_location_night)
            } else {
                lottieLocation.setAnimation(R.raw.json_location)
            }
            // With repeatCount 0 the location animation plays once, so onAnimationEnd fires after
            // that single run.
            lottieLocation.repeatCount = 0
            lottieLocation.playAnimation()
            // Starts the looping ripple together with the first run; because of rippleStarted, the
            // later call in onAnimationEnd does nothing.
            startRipple()

            // The location row is revealed only after the first run of the animation
            var revealPending = true
            lottieLocation.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // revealPending is captured by the listener, so the reveal runs on the first
                    // end only, even if the animation is played again.
                    if (revealPending) {
                        revealPending = false
                        val layoutButton = llLocation
                        // Only a row still at alpha 0 is shown and scaled; a row that is already
                        // visible keeps its state and gets no scale animation.
                        if (layoutButton.alpha == 0.0f) {
                            layoutButton.alpha = 1.0f
                            val animation2 = AnimationUtils.loadAnimation(
                                layoutButton.context,
                                R.anim.scale_anim
                            )
                            layoutButton.startAnimation(animation2)
                        }
                    }
                    startRipple()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

        }
    }

    fun startRipple() {
        if (!rippleStarted) {
            rippleStarted = true
            binding?.run {
                // A repeatCount of -1 is Lottie's infinite value, so the ripple loops until the
                // view goes away.
                lottieRipple.repeatCount = -1
                lottieRipple.visibility = View.VISIBLE
                lottieRipple.playAnimation()
            }
        }
    }


    override fun setupListeners() {
        // Refreshes the city name when a location event with code 0 arrives
        EventBusHolder.get()?.observe<LocationEvent>(
            this,
            LocationEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: LocationEvent ->
            if (!isRapidTap() && event.code == 0) {
                // The refresh is skipped whenever isRapidTap returns true, and events whose code
                // is not 0 are ignored.
                binding?.tvCityName?.text = CityLocator.currentCityName()
            }
        }
        binding?.run {
            // The lottie, tvNotificationAllow and actionOpen views all share onAllowClicked, so
            // tapping any one reports the same event and runs the same callback.
            lottie.setOnDebouncedClickListener {
                onAllowClicked(it)
            }
            tvNotificationAllow.setOnDebouncedClickListener {
                onAllowClicked(it)
            }
            actionOpen.setOnDebouncedClickListener {
                onAllowClicked(it)
            }
            actionClose.setOnDebouncedClickListener {
                dismissCallback?.invoke(it)
                dismiss()
            }
        }
    }

    override fun show(fm: FragmentManager) {
        // Reports the show event before super.show; a source set after this call is not part of
        // that event.
        UpEventHelper.reportEventWithValue("Location_Permission_Show", "location", source)
        super.show(fm)
    }

    private fun onAllowClicked(it: View) {
        UpEventHelper.reportEventWithValue("Location_Permission_Click", "location", source)
        // Dismisses before calling allowCallback, the reverse of the close path, where
        // dismissCallback runs before dismiss.
        dismiss()
        allowCallback?.invoke(it)
    }


    /**
     * Method the setup allow callback
     * @param call: Callback function
     */
    fun setAllowCallback(call: (View) -> Unit): LocationPermissionDialog {
        // Returns this so setters can be chained, for example setAllowCallback {
        // }.setDismissCallback { }.show(fm).
        allowCallback = call
        return this
    }

    /**
     * Allow callback in the flag form: the allow tap is its only caller and passes false (nothing
     * skipped), so the caller goes on to ask for the permission or locate.
     */
    fun setCallback(call: (Boolean) -> Unit): LocationPermissionDialog =
        setAllowCallback { call(false) }

    /**
     * Method to set the dismiss callback
     * @param dismiss: Callback function
     */
    fun setDismissCallback(dismiss: (View) -> Unit): LocationPermissionDialog {
        dismissCallback = dismiss
        return this
    }
}
