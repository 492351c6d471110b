/*
 * Shows a guide screen for location permission with an animation, a title and a button. init sets
 * the toolbar, points the animation at its image assets and reports a show event tagged with the
 * "from" extra. onViewsReady wires the button, and onDestroy stops the animation. createBinding
 * checks three required views in order and names the first one that is missing.
 */
package com.zaldatix.android.brivobex.ui.settings.guide.location

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.selnetix.BaseActivity
import app.selnetix.SwitchClickListener
import com.airbnb.lottie.LottieAnimationView
import com.zaldatix.android.brivobex.R
import app.binding.LottieRelativeBinding
import app.util.UpEventHelper

class LocationPermissionGuideActivity : BaseActivity<LottieRelativeBinding>() {
    var fromSource: String = ""

    override fun init() {
        setToolbarTitle(getString(R.string.App_PermissionManagement_Location))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        // Images that the animation refers to are looked up under the "images" assets folder.
        binding.animationView.setImageAssetsFolder("images")
        // A missing extra becomes an empty string, and that string is what gets reported as the
        // "From" value.
        fromSource = intent?.getStringExtra("from") ?: ""
        UpEventHelper.reportEventWithValue("Local_PositionChange_Guid_Show", "From", fromSource)
    }

    override fun onDestroy() {
        // Cancelling the animation and dropping its listeners before super finishes keeps any
        // listener from running after teardown.
        binding.animationView.cancelAnimation()
        binding.animationView.removeAllAnimatorListeners()
        super.onDestroy()
    }

    override fun createBinding(parent: ViewGroup?): LottieRelativeBinding {
        val root = layoutInflater.inflate(R.layout.activity_location_permission_guide, parent, false)
        //id of the first required view that is not found
        var missingViewId = R.id.btn_got
        val textView = ViewBindings.findChildViewById<TextView?>(root, R.id.btn_got)
        if (textView != null) {
            // Each step moves missingViewId to the next view checked. So if the button is found
            // but the animation is not, the message names lottie_view.
            missingViewId = R.id.lottie_view
            val lottieAnimationView = ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.lottie_view)
            if (lottieAnimationView != null) {
                missingViewId = R.id.tv_title
                val title = ViewBindings.findChildViewById<TextView?>(root, R.id.tv_title)
                // The title must exist, but it is not kept in the binding.
                if (title != null) {
                    return LottieRelativeBinding(root as RelativeLayout, textView, lottieAnimationView)
                }
            }
        }
        val missingId = root.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onViewsReady() {
        binding.textView.setOnClickListener(SwitchClickListener(this, 3))
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
