/*
 * Loads a news cover with Glide, trying orgImgUrl first and then imgUrl. It returns a bitmap of
 * exactly targetWidth by targetHeight with rounded corners, or null if neither URL gives an image.
 * The source is scaled so it covers the target on both axes, then the centred window is cut out
 * through a shader. This avoids letterboxing.
 */
package widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.Glide
import com.zaldatix.android.brivobex.model.News

fun getNewsCover(
    news: News,
    context: Context,
    targetWidth: Int,
    targetHeight: Int,
    cornerRadius: Float
): Bitmap? {

    var sourceBitmap: Bitmap? = null

    // 1. 尝试 orgImgUrl
    if (news.orgImgUrl.isNotEmpty()) {
        // Glide's get() blocks until the image is ready and must be called off the main thread.
        // Any failure is logged and leaves the source null, so the fallback URL is tried next.
        sourceBitmap = try {
            Glide.with(context)
                .asBitmap()
                .load(news.orgImgUrl)
                .submit(targetWidth, targetHeight)
                .get()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    // 2. 回退：尝试 imgUrl
    if (sourceBitmap == null && news.imgUrl.isNotEmpty()) {
        sourceBitmap = try {
            Glide.with(context)
                .asBitmap()
                .load(news.imgUrl)
                .submit(targetWidth, targetHeight)
                .get()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    // 3. 全部失败，返回 null
    if (sourceBitmap == null) return null

    // 4. 缩放 + Canvas 裁剪圆角
    return sourceBitmap.run {
        // Taking the larger ratio makes the scaled image at least as big as the target on both
        // axes. For example, a 200x100 source for a 100x100 target has ratios 0.5 and 1.0, so the
        // scale is 1.0 and the scaled image stays 200x100.
        val scale = maxOf(
            targetWidth.toFloat() / width,
            targetHeight.toFloat() / height
        )
        val scaledWidth = (width * scale).toInt()
        val scaledHeight = (height * scale).toInt()
        val scaledBitmap = Bitmap.createScaledBitmap(this, scaledWidth, scaledHeight, false)

        val src: Rect
        // A smaller width ratio means the height set the scale, so the extra pixels are horizontal
        // and the window is centred on x. In the example above, offsetX is (200 - 100) / 2 = 50.
        if (targetWidth.toFloat() / width < targetHeight.toFloat() / height) {
            val offsetX = (scaledWidth - targetWidth) / 2
            src = Rect(offsetX, 0, offsetX + targetWidth, targetHeight)
        } else {
            val offsetY = (scaledHeight - targetHeight) / 2
            src = Rect(0, offsetY, targetWidth, offsetY + targetHeight)
        }

        // ARGB_8888 gives the result an alpha channel, so pixels outside the rounded rect stay
        // transparent.
        val result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint().apply {
            shader = BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        // The shader follows the canvas, so this draws the centred window src at the origin.
        canvas.translate(-src.left.toFloat(), -src.top.toFloat())
        canvas.drawRoundRect(RectF(src), cornerRadius, cornerRadius, paint)
        result
    }
}
