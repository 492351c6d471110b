package app.util

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun FragmentActivity.setStatusBarColor(color: Int) = NewsUiUtils.setStatusBarColor(this, color)

fun Bitmap.toRoundedCorners(): Bitmap = BitmapUtils.toRoundedCorners(this)

/** Sets the text size for the font-size level: level 1 is baseSize sp, each level 2 sp more. */
fun setTextSizeByLevel(view: TextView, textSizeLevel: Int, baseSize: Int) {
    with(NewsUiUtils) { view.setTextSizeByLevel(textSizeLevel, baseSize) }
}

/** A pull to refresh may start while no refresh indicator is showing. */
fun SwipeRefreshLayout.isRefreshAllowed(): Boolean = !NewsUiUtils.isRefreshIndicatorVisible(this)
