/*
 * Glide target that scales a loaded bitmap to a width based on the screen, keeping its aspect
 * ratio, and shows it in the holder's shapeImage under a translucent ripple. The scaled copy goes
 * into holder.bitmap, which BigImageClickAction hands to the image viewer and recycleBitmap frees.
 * A failed load shows the error drawable under the same ripple, and clearing the load puts the
 * placeholder back. Any exception while resizing is printed and the view is left as it was.
 */
package app.news.holder

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import app.util.NewsUiUtils

class ImageLoadTarget(
    val holder: ImageViewHolder
) : CustomTarget<Bitmap>() {


    override fun onLoadCleared(placeholder: Drawable?) {
        holder.binding.shapeImage.setImageDrawable(placeholder)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = resource
        try {
            val widthScale = bitmap.height.toFloat() / bitmap.width
            val lp = holder.binding.shapeImage.layoutParams
            val context = holder.binding.shapeImage.context
            // The width is the screen width minus twice NewsUiUtils.dp(16); with a 1080-wide
            // screen and dp(16) = 48, that gives 984, and a 0.5 ratio gives height 492.
            val newW = NewsUiUtils.getScreenSize(context).x - NewsUiUtils.dp(16) * 2.0f
            val newH = (widthScale * newW).toInt()
            if (newW != 0.0f || newH != 0) {
                lp.height = newH
                lp.width = newW.toInt()
                holder.binding.shapeImage.layoutParams = lp
                // With filter false the resize skips bilinear filtering; this scaled copy, not the
                // Glide resource, is what the holder keeps.
                val bmp = Bitmap.createScaledBitmap(bitmap, newW.toInt(), newH, false)
                holder.bitmap = bmp
                val bitmapDrawbale =
                    BitmapDrawable(NewsApplication.getContext().resources, bmp)
                val drawable = RippleDrawable(
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.translucent20)),
                    bitmapDrawbale, null
                )
                holder.binding.shapeImage.setImageDrawable(drawable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onLoadStarted(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        try {
            val drawable = RippleDrawable(
                ColorStateList.valueOf(
                    ContextCompat.getColor(holder.binding.shapeImage.context, R.color.translucent20)
                ),
                errorDrawable, null
            )
            holder.binding.shapeImage.setImageDrawable(drawable)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
