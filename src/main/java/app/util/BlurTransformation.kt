package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs the image for a background: it is drawn at 1/sampling of its size, box-blurred with the
 * given radius (two passes each way), and scaled back up by the image view.
 */
class BlurTransformation(private val radius: Int, private val sampling: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = (toTransform.width / sampling).coerceAtLeast(1)
        val height = (toTransform.height / sampling).coerceAtLeast(1)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(1f / sampling, 1f / sampling)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        repeat(2) {
            boxBlur(pixels, width, height, radius, horizontal = true)
            boxBlur(pixels, width, height, radius, horizontal = false)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /** One running-sum box blur along rows (horizontal) or columns. */
    private fun boxBlur(pixels: IntArray, width: Int, height: Int, radius: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val out = IntArray(length)
        for (line in 0 until lines) {
            fun index(i: Int) = if (horizontal) line * width + i else i * width + line
            var a = 0; var r = 0; var g = 0; var b = 0
            for (i in -radius..radius) {
                val c = pixels[index(i.coerceIn(0, length - 1))]
                a += c ushr 24; r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
            }
            val window = 2 * radius + 1
            for (i in 0 until length) {
                out[i] = ((a / window) shl 24) or ((r / window) shl 16) or ((g / window) shl 8) or (b / window)
                val add = pixels[index((i + radius + 1).coerceAtMost(length - 1))]
                val remove = pixels[index((i - radius).coerceAtLeast(0))]
                a += (add ushr 24) - (remove ushr 24)
                r += ((add shr 16) and 0xff) - ((remove shr 16) and 0xff)
                g += ((add shr 8) and 0xff) - ((remove shr 8) and 0xff)
                b += (add and 0xff) - (remove and 0xff)
            }
            for (i in 0 until length) pixels[index(i)] = out[i]
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("app.util.BlurTransformation.$radius.$sampling".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode(): Int = "app.util.BlurTransformation".hashCode() + radius * 1000 + sampling * 10
}
