/*
 * Downloads the image at imageUrl as a bitmap through Glide, with every stage kept in the disk
 * cache. When it arrives, it draws the image center-cropped into a new bitmap the size of the
 * activity's dayLayout and sets that bitmap as the layout's background. load() starts the request
 * and returns the target so the caller can keep or clear it. The crop reads the layout's size
 * inside the callback. If dayLayout has not been measured yet (width or height 0), createBitmap
 * throws, the catch prints it, and the background stays as it was.
 */
package app.weather.detail

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.ui.home.weather.WeatherDetailActivity

/**
 * 背景图加载与裁剪工具类
 */
class WeatherBackgroundLoader(
    private val imageUrl: String,
    private val activity: WeatherDetailActivity
) {

    fun load(): CustomTarget<Bitmap> {
        // Glide is bound to the application context, so the request is not tied to the activity's
        // lifecycle.
        val context = NewsApplication.getApp()
        return Glide.with(context)
            .asBitmap()
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    try {
                        val binding = activity.binding
                        val containerWidth = binding.dayLayout.width
                        val containerHeight = binding.dayLayout.height
                        val bitmapWidth = resource.width
                        val bitmapHeight = resource.height

                        // A zero-sized bitmap clears the background to a drawable with no bitmap,
                        // before the scale below would divide by zero.
                        if (bitmapWidth == 0 || bitmapHeight == 0) {
                            binding.dayLayout.background = BitmapDrawable(activity.resources, null as Bitmap?)
                            return
                        }

                        // 按中心裁剪缩放到容器大小
                        var scale = Math.max(
                            containerWidth.toFloat() / bitmapWidth.toFloat(),
                            containerHeight.toFloat() / bitmapHeight.toFloat()
                        )
                        // Taking the larger ratio makes the image cover the container in both
                        // directions. For example, a 1080x600 container and an 800x800 bitmap give
                        // ratios 1.35 and 0.75, so the scale is 1.35 and the scaled size is
                        // 1080x1080.
                        val scaledWidth = scale * bitmapWidth.toFloat()
                        val scaledHeight = scale * bitmapHeight.toFloat()
                        // Offsets are zero or negative, which splits the overflow evenly. In the
                        // example, top = (600 - 1080) / 2 = -240, so dest is (0, -240, 1080, 840)
                        // and the canvas clips what falls outside.
                        val left = (containerWidth.toFloat() - scaledWidth) / 2
                        val top = (containerHeight.toFloat() - scaledHeight) / 2
                        val dest = RectF(left, top, left + scaledWidth, top + scaledHeight)

                        val targetWidth = containerWidth
                        val targetHeight = containerHeight

                        // Uses ARGB_8888 when the source bitmap reports no config.
                        val croppedBitmap = Bitmap.createBitmap(targetWidth, targetHeight, resource.config ?: Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(croppedBitmap)
                        // A null source rect draws the whole bitmap, scaled into dest.
                        canvas.drawBitmap(resource, null, dest, null)

                        binding.dayLayout.background = BitmapDrawable(activity.resources, croppedBitmap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Nothing is undone here, so dayLayout keeps its own cropped copy after Glide
                // clears the target.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }
}
