/*
 * Shows a full-screen native ad page without a toolbar, with a tinted status bar and a top view
 * drawn on a solid background whose left corners are rounded. The back key is swallowed by a
 * callback that does nothing, so tapping the top view is the only exit this class offers. The ad
 * content itself is not handled here; the class only sets up the frame around it.
 */
package com.zaldatix.android.brivobex.ui.ad

import android.content.pm.ActivityInfo
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.zaldatix.android.brivobex.R
import app.binding.ActivityFullScreenNativeAdBinding
import app.selnetix.BaseActivity
import app.util.dpToPx
import app.util.NewsUiUtils.setStatusBarColor
import app.util.setOnDebouncedClickListener

class FullScreenOpenScreenNativeAdActivity : BaseActivity<ActivityFullScreenNativeAdBinding>() {

    companion object {}

    override fun init() {
        setStatusBarColor(this, ContextCompat.getColor(this, R.color.translucent20))
        val backgroundDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(this@FullScreenOpenScreenNativeAdActivity, R.color.c1))
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left. So 18dp rounds only the two left corners, and the right edge stays
            // square.
            cornerRadii = floatArrayOf(
                dpToPx(18), dpToPx(18),
                0f, 0f,
                0f, 0f,
                dpToPx(18), dpToPx(18)
            )
        }
        binding.top.background = backgroundDrawable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is forced on every API level except 26 (Android 8.0), where the orientation is
        // left unset.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun createBinding(root: ViewGroup?): ActivityFullScreenNativeAdBinding {
        return ActivityFullScreenNativeAdBinding.inflate(layoutInflater, root, false)
    }

    override fun onViewsReady() {
        // The callback is always enabled and tied to this activity's lifecycle, so every back
        // press stops here and never reaches the default finish.
        onBackPressedDispatcher.addCallback(this, BackPressCallback())

        // finish() is the exit path this class wires up.
        binding.top.setOnDebouncedClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun shouldShowToolbar(): Boolean {
        return false
    }

    class BackPressCallback : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            // Consumes the back press without doing anything
        }
    }
}
