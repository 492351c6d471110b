/*
 * Exposes callbacks to JavaScript in a WebView showing one news item and turns each into an event
 * on the app's event bus, tagged with the news id given at construction. Image loads, image taps,
 * link taps and play taps each map to an event type, and every post uses the event's class name as
 * its key. If EventBusHolder.getInstance() returns null, the call does nothing.
 */
package app.news.holder

import android.os.Build
import android.text.TextUtils
import android.webkit.JavascriptInterface
import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.core.eventbus.HtmlImageClickEvent
import com.zaldatix.android.brivobex.core.eventbus.HtmlImageLoadEvent
import com.zaldatix.android.brivobex.core.eventbus.HtmlLinkClickEvent
import com.zaldatix.android.brivobex.core.eventbus.HtmlLinkEnum
import org.json.JSONArray
import java.util.Locale

class JsBridge(private val newsId: Long) {


    @JavascriptInterface
    fun loadedImage(currentImageLink: String, index: Int) {
        try {
            // Returns without posting on devices whose lowercased Build.BRAND contains either
            // listed brand string, so no image-load event reaches the bus there.
            val brand = Build.BRAND.lowercase(Locale.US)
            if (brand.contains("fujitsu", true) || brand.contains("fcnt", true)) {
                return
            }

            val updateEvent = HtmlImageLoadEvent(newsId, index)
            EventBusHolder.getInstance()?.post(false, HtmlImageLoadEvent::class.java.name, updateEvent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @JavascriptInterface
    fun onImageClick(currentImageLink: String, index: Int, allImageLinksJson: String) {
        try {
            // Malformed JSON throws here and is caught below, so no click event is posted.
            val allImageLinksJsonArray = JSONArray(allImageLinksJson)
            val allImageLinks = ArrayList<String>()
            for (i in 0 until allImageLinksJsonArray.length()) {
                val link = allImageLinksJsonArray.getString(i)
                allImageLinks.add(link)
            }

            // A newsId of -1 suppresses the event, as in the link and play callbacks; loadedImage
            // has no such check.
            if (newsId != -1L) {
                val updateEvent = HtmlImageClickEvent(newsId, index, allImageLinks)
                EventBusHolder.getInstance()?.post(false, HtmlImageClickEvent::class.java.name, updateEvent)
            }

            allImageLinks.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun onLinkClick(url: String) {
        // Empty urls are dropped; play taps below reuse HtmlLinkClickEvent and differ only by the
        // HtmlLinkEnum.Youtube tag.
        if (!TextUtils.isEmpty(url) && newsId != -1L) {
            val updateEvent = HtmlLinkClickEvent(url, newsId, HtmlLinkEnum.HtmlLink)
            EventBusHolder.getInstance()?.post(false, HtmlLinkClickEvent::class.java.name, updateEvent)
        }
    }

    @JavascriptInterface
    fun onPlayClick(youtubeLink: String, index: Int) {
        if (!TextUtils.isEmpty(youtubeLink) && newsId != -1L) {
            val updateEvent = HtmlLinkClickEvent(youtubeLink, newsId, HtmlLinkEnum.Youtube)
            EventBusHolder.getInstance()?.post(false, HtmlLinkClickEvent::class.java.name, updateEvent)
        }
    }
}
