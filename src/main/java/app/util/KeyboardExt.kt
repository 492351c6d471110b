package app.util

import android.app.Activity
import app.activity.ActivityUtils

/** Hides the soft keyboard of activity. */
fun hideKeyboard(activity: Activity) = ActivityUtils.hideKeyboard(activity)

@JvmName("hideKeyboardOf")
fun Activity.hideKeyboard() = ActivityUtils.hideKeyboard(this)
