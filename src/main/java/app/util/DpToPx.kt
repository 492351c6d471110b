package app.util

import android.content.res.Resources

/**
 * dp to pixels on the screen's density, as a Float (callers round with toInt() where they need
 * whole pixels). The function, extension and property forms are the ones callers use.
 */
fun dpToPx(dp: Number): Float = dp.toFloat() * Resources.getSystem().displayMetrics.density

fun dp(dp: Number): Float = dpToPx(dp)

fun Int.dpToPx(): Float = dpToPx(this)

fun Float.dpToPx(): Float = dpToPx(this)

val Int.dpToPx: Float get() = dpToPx(this)

val Int.dp: Float get() = dpToPx(this)

val Float.dp: Float get() = dpToPx(this)
