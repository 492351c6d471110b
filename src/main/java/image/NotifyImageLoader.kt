package image

import android.graphics.Bitmap
import app.push.notify.EventTracker
import app.push.notify.NewsImageLoader
import com.zaldatix.android.brivobex.model.News

/**
 * Loads the pictures of push notifications. The callback runs on the main thread, with null when
 * no picture could be loaded.
 */
object NotifyImageLoader {

    /** Notification pictures keep the 344 x 180 proportion of the push layouts. */
    private const val WIDTH_DP = 344f
    private const val HEIGHT_DP = 180f

    fun loadBitmap(url: String, widthDp: Float, heightDp: Float, callback: (Bitmap?) -> Unit) {
        EventTracker.loadBitmapAsync(url, widthDp, heightDp, callback)
    }

    /** The news cover at full notification size; a failed load retries with the original image. */
    fun loadNewsBitmap(news: News, callback: (Bitmap?) -> Unit) {
        loadScaledNewsBitmap(news, WIDTH_DP, callback)
    }

    fun loadScaledNewsBitmap(news: News, widthDp: Float, callback: (Bitmap?) -> Unit) {
        EventTracker.loadBitmapAsync(news.imgUrl, widthDp, widthDp * HEIGHT_DP / WIDTH_DP, NewsImageLoader(callback, news))
    }
}
