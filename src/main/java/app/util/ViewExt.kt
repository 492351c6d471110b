package app.util

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

/** Turns off the edge glow of the pager's inner list. */
fun disableOverScroll(pager: ViewPager2) {
    pager.getChildAt(0)?.overScrollMode = View.OVER_SCROLL_NEVER
}

/** Observes only non-null values. */
fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, onChanged: (T) -> Unit) {
    observe(owner) { value -> if (value != null) onChanged(value) }
}

/** Tints the image with the colour resource colorRes. */
fun ImageView.tint(colorRes: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Colours the activity's status bar (NewsUiUtils.setStatusBarColor as an extension). */
fun FragmentActivity.setStatusBarColor(color: Int) = NewsUiUtils.setStatusBarColor(this, color)

/** The bitmap with rounded corners (BitmapUtils.toRoundedCorners as an extension). */
fun Bitmap.toRoundedCorners(): Bitmap = BitmapUtils.toRoundedCorners(this)

/** Text size by the reader's size level (NewsUiUtils' TextView.setTextSizeByLevel). */
fun TextView.setTextSizeByLevel(textSizeLevel: Int, baseSize: Int) =
    with(NewsUiUtils) { this@setTextSizeByLevel.setTextSizeByLevel(textSizeLevel, baseSize) }

@JvmName("setTextSizeByLevelOf")
fun setTextSizeByLevel(view: TextView, textSizeLevel: Int, baseSize: Int) = view.setTextSizeByLevel(textSizeLevel, baseSize)
