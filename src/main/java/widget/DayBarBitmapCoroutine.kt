/*
 * Draws one rounded yellow bar on a transparent bitmap that is 80 dp wide and 4 dp high, with
 * barLeft and barWidth given in pixels.
 */
package widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import display.ScreenUtil

fun dayBarBitmap(barLeft: Float, barWidth: Float): Bitmap {
    // The 7 dp radius is larger than the 4 dp height, so the bar's ends are drawn fully rounded,
    // and any part of the rect past 80 dp is cut off.
    val radius = ScreenUtil.dp(7f).toFloat()

    val width = ScreenUtil.dp(80f)
    val height = ScreenUtil.dp(4f)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    val backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#F4C315")
    }

    val rect = RectF(barLeft, 0f, barLeft + barWidth, height.toFloat())
    canvas.drawRoundRect(rect, radius, radius, backPaint)
    return bitmap
}
