/*
 * Turns a picked image into a watermarked JPEG under a byte limit. It downsamples on decode,
 * rotates the image upright from its EXIF tag, stamps an icon in the bottom-right corner, and
 * lowers the quality until the file fits. compressImageToFile opens the content stream three
 * times: once for EXIF, once for bounds and once for pixels. The Glide loaders block on get(), so
 * they must run off the main thread, and they return null instead of throwing.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.zaldatix.android.brivobex.R
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.ceil
import fileutil.FileHelper

object ImageUtils {

    @JvmField
    var lastPath = ""

    /**
     * Always returns outputFile. On any error the file is deleted first, and if the pixels can't
     * be decoded the file is returned unwritten, so the result may be missing or stale.
     */
    @JvmStatic
    fun compressImageToFile(
        context: Context,
        imageUri: Uri,
        reqWidth: Int,
        reqHeight: Int,
        maxFileSize: Int,
        outputFile: File
    ): File {
        var output: FileOutputStream? = null
        try {
            val rotation = readExifRotation(context, imageUri)
            val options =
                BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }

            // This bounds-only pass fills outWidth and outHeight without decoding pixels. These
            // are the stored, unrotated dimensions.
            context.contentResolver.openInputStream(imageUri)?.use {
                BitmapFactory.decodeStream(it, null, options)
                // The sample size is the larger ratio rounded up, and at least 1. A 4000x3000
                // image for 1080x1080 gives ceil(3.70)=4 and ceil(2.78)=3, so 4.
                options.inSampleSize =
                    maxOf(1, maxOf(ceil(options.outWidth / reqWidth.toDouble()).toInt(), ceil(options.outHeight / reqHeight.toDouble()).toInt()))
                options.inJustDecodeBounds = false
            }

            context.contentResolver.openInputStream(imageUri)?.use { inputStream ->
                options.inPreferredConfig = Bitmap.Config.RGB_565
                var originalBitmap = BitmapFactory.decodeStream(inputStream, null, options)

                // Rotation builds a new bitmap, so the decoded one is recycled and replaced at
                // once.
                if (rotation != 0 &&originalBitmap != null) {
                    val matrix = Matrix()
                    matrix.postRotate(rotation.toFloat())
                    val rotatedBitmap =
                        Bitmap.createBitmap(
                            originalBitmap,
                            0,
                            0,
                            originalBitmap.width,
                            originalBitmap.height,
                            matrix,
                            true,
                        )
                    originalBitmap.recycle()
                    originalBitmap = rotatedBitmap
                }

                // Undecodable data ends here, with nothing written to the file.
                if (originalBitmap == null) {
                    return outputFile
                }

                // Canvas needs a mutable bitmap. The copy holds the pixels from here on, and the
                // decoded bitmap is freed.
                val originalMutableBitmap =
                    originalBitmap.copy(Bitmap.Config.RGB_565, true)
                originalBitmap.recycle()
                val canvas = Canvas(originalMutableBitmap)
                canvas.drawBitmap(originalMutableBitmap, 0f, 0f, null)

                val drawable = ContextCompat.getDrawable(context, R.drawable.icon_picture_watermark)

                val shortSide = minOf(originalMutableBitmap.width, originalMutableBitmap.height)
                // The watermark side is a tenth of the shorter side, so a 1000x750 image gets a
                // 75px square. A side under 10px gives size 0, createBitmap throws, and the catch
                // deletes the output file.
                val newWatermarkSize = shortSide / 10
                val mb =
                    Bitmap.createBitmap(
                        newWatermarkSize,
                        newWatermarkSize,
                        Bitmap.Config.ARGB_8888,
                    )

                // Watermark sits in the bottom-right corner, 8dp from the edges.
                val x = originalMutableBitmap.width - newWatermarkSize - dpToPx(8).toInt()
                val y = originalMutableBitmap.height - newWatermarkSize - dpToPx(8).toInt()
                canvas.drawBitmap(mb, x.toFloat(), y.toFloat(), null)

                val canvas1 = Canvas(mb)
                // The icon is scaled to fill mb before mb is drawn over the photo at (x, y). The
                // !! throws if the resource can't be loaded.
                drawable!!.setBounds(
                    0,
                    0,
                    canvas1.width,
                    canvas1.height,
                )
                drawable.draw(canvas1)

                canvas.drawBitmap(mb, x.toFloat(), y.toFloat(), null)

                if (!outputFile.exists()) {
                    FileHelper.createFile(outputFile)
                }
                output = FileOutputStream(outputFile)

                var quality = 100

                // The first write is at quality 100, and the loop steps down from there.
                originalMutableBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)

                // Lower the JPEG quality step by step until the file fits the size limit.
                while (outputFile.length() > maxFileSize) {
                    // Each retry closes the stream and reopens the file, which truncates it before
                    // recompressing.
                    output?.flush()
                    output?.close()

                    // Quality runs 100, 90, …, 0. If quality 0 is still too big, the next pass
                    // gives -10, compress throws, and the catch deletes the file.
                    quality -= 10

                    output = FileOutputStream(outputFile)
                    originalMutableBitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
                }

                output?.flush()
                output?.close()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            FileHelper.deleteFile(outputFile)
        } finally {
            // This covers an exception thrown mid-write. Closing a stream that is already closed
            // does nothing.
            output?.close()
        }

        return outputFile
    }

    /**
     * Loads the bundled icon at full size and blocks until Glide finishes. Any failure gives null.
     */
    @JvmStatic
    fun loadHotPushBitmap(context: Context): Bitmap? {
        return try {
            Glide.with(context)
                .asBitmap()
                .load(R.drawable.ic_hot_push)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get() as Bitmap
        }catch (t:Throwable){
            t.printStackTrace()
            null
        }
    }


    /**
     * Blocks until Glide has fetched and decoded url at width x height. Any error, including a
     * call on the main thread, gives null.
     */
    @JvmStatic
    fun loadBitmap(context: Context, url: String, width: Int, height: Int): Bitmap? {
        return try {
            Glide.with(context)
                .asBitmap()
                .load(url)
                .submit(width, height)
                .get() as Bitmap
        }catch (t:Throwable){
            t.printStackTrace()
            null
        }
    }

    /**
     * Only the three pure rotation tags map to degrees. Mirrored orientations, a missing tag and a
     * null stream all give 0.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readExifRotation(context: Context, imageUri: Uri): Int {
        var rotation = 0

        context.contentResolver.openInputStream(imageUri)?.use { inputStream ->
            val exif = ExifInterface(inputStream)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

            rotation = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        }

        return rotation
    }

    /** A push cover at this size (loadBitmap); null when it can't be had. Blocks. */
    @JvmStatic
    fun maxQuality(context: Context, url: String, width: Int, height: Int): Bitmap? = loadBitmap(context, url, width, height)

    /** The hot-news icon that stands in for a missing cover (loadHotPushBitmap). Blocks. */
    @JvmStatic
    fun convertImage(context: Context): Bitmap? = loadHotPushBitmap(context)
}
