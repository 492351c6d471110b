package utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/** A drawable filled with the given color resource. */
fun Context.colorDrawable(@ColorRes colorRes: Int): Drawable =
    ColorDrawable(ContextCompat.getColor(this, colorRes))

/** Lets the activity's content draw under a transparent status bar. */
fun setTransparentStatusBar(activity: Activity) {
    val window = activity.window
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
}
