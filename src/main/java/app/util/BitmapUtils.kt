/*
 * Copies a bitmap into a new same-sized ARGB_8888 bitmap whose corners outside a fixed 14-pixel
 * radius are transparent, leaving the source untouched.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF

object BitmapUtils {
    fun toRoundedCorners(bitmap: Bitmap): Bitmap {
        val radius = 14f
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height,
            Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawRoundRect(rectF, radius, radius, paint)
        val path = Path()
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW)
        // Clipping to the same rounded path keeps the bitmap draw inside the rounded shape.
        canvas.clipPath(path)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }
}
