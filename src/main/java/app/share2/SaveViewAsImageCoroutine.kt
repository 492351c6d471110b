/*
 * Renders a view into a PNG file and reports success as a Boolean. It first waits for the view to
 * report a nonzero size, checking once and then up to five more times a second apart. The capture
 * can then be letterboxed onto a black canvas of the requested width-to-height ratio before being
 * written out. Every failure path logs and returns false.
 */
package app.share2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.Log
import android.view.View
import com.jalvator.ads.admanager.log.ThrowableLogHelper
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.delay

suspend fun saveViewAsImage(view: View, ratio: Pair<Int, Int>, file: File): Boolean {
    try {
        //图片保存
        var tryCount = 0
        var imageWidth = 0
        var imageHeight = 0
        // Any throwable while reading a dimension counts as zero, which sends it to the retry
        // loop.
        try {
            imageWidth = view.width
        } catch (e: Throwable) {
            imageWidth = 0
            Log.e("ShareImage", "ShareImage saveViewAsImage 宽异常 -1")
        }
        try {
            imageHeight = view.height
        } catch (e: Throwable) {
            imageHeight = 0
        }
        Log.e("ShareImage", "ShareImage saveViewAsImage 获取控件宽高-1 view.width=$imageWidth, view.height=$imageHeight")
        // Wait up to five seconds for the view to get a size
        while (true) {
            // Checked before each delay, so a view that is already laid out causes no wait.
            if (imageWidth > 0 && imageHeight > 0) {
                break
            }
            if (tryCount >= 5) {
                break
            }
            tryCount++
            delay(1000L)
            try {
                imageWidth = view.width
            } catch (e: Throwable) {
                imageWidth = 0
                Log.e("ShareImage", "ShareImage saveViewAsImage 宽异常 tryCount=$tryCount")
            }
            try {
                imageHeight = view.height
            } catch (e: Throwable) {
                imageHeight = 0
                Log.e("ShareImage", "ShareImage saveViewAsImage 高异常 tryCount=$tryCount")
            }
            Log.e("ShareImage", "ShareImage saveViewAsImage 获取控件宽高 tryCount=$tryCount view.width=$imageWidth, view.height=$imageHeight")
        }

        if (imageWidth > 0 && imageHeight > 0) {
            var bitmap = Bitmap.createBitmap(
                imageWidth,
                imageHeight,
                Bitmap.Config.ARGB_8888
            )
            // Draws the view's current content into a bitmap of the full view size.
            view.draw(Canvas(bitmap))

            // A zero or negative part in ratio skips reshaping and saves the raw capture.
            if (ratio.first > 0 && ratio.second > 0) {
                //裁剪成 ratio.first:ratio.second
                val clipW = bitmap.width
                // Keeps the full width and derives the height from the ratio. For example, 1080
                // wide at 4:5 gives 1080*5/4 = 1350, with integer division truncating.
                val clipH = clipW * ratio.second / ratio.first

                val newBitmap = Bitmap.createBitmap(clipW, clipH, Bitmap.Config.ARGB_8888)
                val newCanvas = Canvas(newBitmap)
                // The black fill shows as bars wherever the scaled capture leaves the canvas
                // uncovered.
                newCanvas.drawColor(0xff000000.toInt())
                val viewW = bitmap.width
                val viewH = bitmap.height

                //居中inside
                val ratioO = (viewW * 1f) / (viewH * 1f)
                val ratioBitmap = (clipW * 1f) / (clipH * 1f)
                var scale: Float
                // Fits the capture inside the canvas. A relatively wider capture is scaled to the
                // canvas width, otherwise to its height. For example, 1080x1920 into 1080x1350
                // uses scale 1350/1920 = 0.703125, drawing 759x1350 at x = 160.5.
                if (ratioO > ratioBitmap) {
                    scale = (clipW * 1f) / (viewW * 1f)
                } else {
                    scale = (clipH * 1f) / (viewH * 1f)
                }
                val drawW = (viewW * scale).toInt()
                val drawH = (viewH * scale).toInt() // 要绘制的宽高
                val drawX = (clipW - drawW) / 2f
                val drawY = (clipH - drawH) / 2f // 居中绘制

                val paint = Paint()
                paint.isAntiAlias = true
                paint.isFilterBitmap = true
                newCanvas.drawBitmap(
                    bitmap, null,
                    RectF(drawX, drawY, drawX + drawW, drawY + drawH), paint
                )

                bitmap = newBitmap
            }

            // Any existing file is overwritten. PNG is lossless, so the quality argument of 100
            // does not change the output.
            val fos = FileOutputStream(file)
            bitmap.compress(
                Bitmap.CompressFormat.PNG,
                100, fos
            )
            fos.flush()
            fos.close()

            return true
        } else {
            Log.e("ShareImage", "ShareImage saveViewAsImage 获取控件宽高失败 tryCount=$tryCount view.width=$imageWidth, view.height=$imageHeight")
            return false
        }
    } catch (e: Throwable) {
        // Any throwable, such as a bitmap allocation or file write failure, becomes a false result
        // rather than propagating.
        Log.e("ShareImage", "ShareImage saveViewAsImage ERR:" + ThrowableLogHelper.exception(e))
        return false
    }
}
