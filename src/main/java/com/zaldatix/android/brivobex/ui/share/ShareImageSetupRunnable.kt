/*
 * Starts the three loads that fill the share screenshot layout: the QR code for the channel's
 * link, the cover image and the circle-cropped source icon. Each load sets its own ready flag, or
 * hands it to a task, and then posts the shared ShareImagePostRunnable. ShareImageReadyRunnable
 * renders only once the flags show all three done. Each run makes fresh flags, so each render
 * request waits on its own loads.
 */
package com.zaldatix.android.brivobex.ui.share

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.zaldatix.android.brivobex.model.News
import app.binding.ViewShareImageScreenshotBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import display.ScreenUtil
import java.io.File
import java.util.Hashtable

// Setup runnable for shareImageViewBing
internal class ShareImageSetupRunnable(
    private val binding: ViewShareImageScreenshotBinding,
    private val news: News,
    private val activity: ShareAppActivity,
    private val view: View,
    private val onGetContentUri: (File, Uri) -> Unit,
    private val sizeRatio: Pair<Int, Int>,
    private val channel: String
) : Runnable {

    override fun run() {
        val ok1 = Ref.BooleanRef()
        val ok2 = Ref.BooleanRef()
        val ok3 = Ref.BooleanRef()
        val ok4 = Ref.BooleanRef()
        val createUriRun =
            ShareImagePostRunnable(view, activity, ok1, ok2, ok3, ok4, news, onGetContentUri, binding,sizeRatio)

        // Text fields are set at once because they need no loading.
        binding.newsSource.text = news.showMediaName
        binding.newsTitle.text = news.showTitle

        activity.lifecycleScope.launch {
            // Fetches the channel link and encodes it into a 70 dp square bitmap. On any encoding
            // error the bitmap stays null.
            val qrCode = withContext(Dispatchers.IO) {
                val shareUrl = activity.getShareUrl(channel)
                val size = ScreenUtil.dp2px(70f)
                var bitmap: Bitmap? = null
                try {
                    val hintMap = Hashtable<EncodeHintType, Any>().apply {
                        put(EncodeHintType.CHARACTER_SET, "UTF-8")
                        put(EncodeHintType.MARGIN, 0)
                        // Highest error correction, with no quiet-zone margin.
                        put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
                    }
                    val bitMatrix = QRCodeWriter()
                        .encode(shareUrl, BarcodeFormat.QR_CODE, size, size, hintMap)
                    val width = bitMatrix.width
                    val height = bitMatrix.height
                    val qrcodePixels = IntArray(width * height)
                    for (y in 0 until height) {
                        // Fills the pixels row by row: with width 3, the pixel at x=1, y=2 lands
                        // at index 2*3+1 = 7.
                        val offset = y * width
                        for (x in 0 until width) {
                            qrcodePixels[offset + x] =
                                if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                        }
                    }
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                        setPixels(qrcodePixels, 0, width, 0, 0, width, height)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                bitmap
            }
            qrCode?.let {
                binding.qrCode.setImageBitmap(it)
            }
            // Set even when the QR bitmap is null, so a failed encode leaves the code blank
            // instead of stopping the render.
            ok4.element = true
            activity.mainHandler.post(createUriRun)
        }

        // ok2 goes with the cover drawable to ShareImageLoadTask, which is posted to the main
        // handler rather than run inside the listener call.
        activity.loadCoverDrawable(news) { drawable ->
            activity.mainHandler.post(ShareImageLoadTask(drawable, binding, news, ok2, activity, createUriRun))
        }

        // Loads the source icon at original size, circle-cropped, and hands ok3 to
        // ShareDefaultImageTask along with it.
        Glide.with(activity)
            .asDrawable()
            .load(news.showMediaUrl)
            .transform(CircleCrop())
            .listener(activity.createDrawableListener { drawable ->
                activity.mainHandler.post(ShareDefaultImageTask(ok3, drawable, binding, activity, createUriRun))
            })
            .submit()
    }
}
