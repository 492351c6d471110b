/*
 * Adapts one object to many callback interfaces by casting target to whatever each callback
 * expects and forwarding the call, with kind choosing between two targets in onActivityResult and
 * invoke. Most methods are thin forwards covering store cleanup, image-picker and gallery results,
 * player and analytics listener events, download progress, an in-app update install prompt and a
 * failure callback. sendRequest does the real work: it POSTs a gzip-compressed JSON body written
 * by the backend's dataEncoder. It then maps connection, encoding, redirect and success outcomes
 * to a Response2 that carries a status code, an optional redirect URL and a wait time in
 * milliseconds.
 */
package app.dispatch

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.TransportBackend
import app.listener.ListenerRegistry
import app.logging.Logger
import app.player.PlayerApi
import app.response.ParsedResponse
import app.response.ResponseParser
import app.storage.StoreCleaner
import app.sync.SyncGuard
import app.util.CheckUpdateAppHelper
import app.util.UpEventHelper
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.offline.ProgressiveDownloader
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.encoders.EncodingException
import com.zaldatix.android.brivobex.ui.modifynickname.ModifyNickNameActivity
import com.zaldatix.android.brivobex.ui.post.PostActivity
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Shared callback that forwards to [target]; [kind] selects the branch
 * where one callback type serves several call sites.
 */
class PostTransportListener(val target: Any, val kind: Int)
    : ListenerRegistry.Event<Any?>, SyncGuard.Block<Any?>, ListenerSet.Event<Any?>,
    CacheWriter.ProgressListener,
    OnFailureListener, ActivityResultCallback<Any?>,
    FragmentResultListener {

    /**
     * Returns whatever cleanUp returns, so the caller of execute sees the cleaner's result
     * directly.
     */
    override fun execute(): Any? {
        val self = target as StoreCleaner
        return self.cleanUp()
    }

    override fun onActivityResult(o: Any?) {
        // Kind 6 expects a Pair whose second element is the picked image Uri; a null Uri means
        // nothing was picked and is ignored.
        if (kind == 6) {
            val self = target as ModifyNickNameActivity
            @Suppress("UNCHECKED_CAST")
            val pair = o as Pair<Any?, Uri?>
            val uri = pair.second
            if (uri != null) {
                // The coroutine runs in the activity's lifecycleScope, so it is cancelled if the
                // activity is destroyed before handlePickedImage finishes.
                self.lifecycleScope.launch {
                    self.handlePickedImage(pair, uri)
                }
            }
        } else {
            val self = target as PostActivity
            @Suppress("UNCHECKED_CAST")
            val data = o as Pair<Boolean?, MutableList<String>>
            // An empty image list leaves both hasMore and the adapter untouched; otherwise hasMore
            // takes the pair's first value, which may be null.
            if (!data.second.isEmpty()) {
                self.hasMore = data.first
                self.imageAdapter().setImages(data.second)
            }
        }
    }

    override fun invoke(o: Any?) {
        // Kind 0 pushes the current playing state from SearchNewsDao to a player listener, and any
        // other kind passes the event time and listener to AnalyticsCollector.y.
        if (kind == 0) {
            val self = target as SearchNewsDao
            val w = o as PlayerApi.Listener
            val value = self.isPlaying()
            w.onIsPlayingChanged(value)
        } else {
            val self = target as AnalyticsListener.EventTime
            val w = o as AnalyticsListener
            AnalyticsCollector.y(self, w)
        }
    }

    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        // Forwards the downloader and all three byte counts unchanged to ProgressiveDownloader.a.
        val self = target as ProgressiveDownloader
        ProgressiveDownloader.a(self, requestLength, bytesCached, newBytesCached)
    }

    override fun onFragmentResult(s: String, bundle: Bundle) {
        val self = target as CheckUpdateAppHelper
        // Results under any other key are ignored.
        if (s == "install_dialog_request_key") {
            UpEventHelper.sendEvent("Sum_UpdateInstallPush_Click")
            val updateManager = self.updateManager
            // When no update manager is set, completeUpdate is skipped, but the event is still
            // sent and the result still cleared.
            if (updateManager != null) {
                updateManager.completeUpdate()
            }
            val fragment = self.fragment
            if (fragment != null) {
                // Clearing the stored result stops the same install click from being delivered
                // again to a listener registered later.
                fragment.parentFragmentManager.clearFragmentResult("install_dialog_request_key")
            }
        }
    }

    override fun onFailure(e: Exception) {
        // The exception is dropped, and the failure only triggers the no-argument function held in
        // target.
        val self = target as Function0<*>
        self.invoke()
    }

    @Throws(IOException::class)
    fun sendRequest(o: Any?): Any {
        val self = target as TransportBackend
        val request = o as TransportBackend.Request2
        Logger.trace("Making request to: %s", request.url)
        // Redirects are not followed automatically, so a 301, 302 or 307 reaches the status check
        // below and is returned with its Location URL.
        val connection = request.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend.
        connection.setConnectTimeout(30000)
        connection.setReadTimeout(self.readTimeout)
        connection.doOutput = true
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod("POST")
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.3.0"))
        // Content-Encoding gzip matches the GZIPOutputStream wrapping below, and Accept-Encoding
        // gzip is why the response may come back compressed.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val requestApiKey = request.apiKey
        // The API key header is sent only when the request carries a key.
        if (requestApiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", requestApiKey)
        }
        try {
            // Closing the gzip and output streams through use writes the gzip trailer before the
            // response code is read.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipOutputStream ->
                    val writer = BufferedWriter(OutputStreamWriter(gzipOutputStream))
                    self.dataEncoder.encode(request.requestBody, writer)
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException, so they
            // must be caught before the IOException clause to be reported as 500 rather than 400.
            Logger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportBackend.Response2(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportBackend.Response2(500, null, 0L)
        } catch (e: EncodingException) {
            Logger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportBackend.Response2(400, null, 0L)
        } catch (e: IOException) {
            Logger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportBackend.Response2(400, null, 0L)
        }
        // Only the write phase is guarded; an IOException while reading the status or body
        // propagates to the caller, as @Throws declares.
        val responseCode = connection.responseCode
        Logger.trace("Status Code: %d", responseCode)
        Logger.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        Logger.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        return when {
            // For example, a 307 with a Location header yields Response2(307, that URL, 0).
            responseCode == 302 || responseCode == 301 || responseCode == 307 -> {
                val locationString = connection.getHeaderField("Location")
                TransportBackend.Response2(responseCode, URL(locationString), 0L)
            }
            // Any other non-200 code, such as 404 or 503, returns the code with no URL and a wait
            // of 0.
            responseCode != 200 -> {
                TransportBackend.Response2(responseCode, null, 0L)
            }
            else -> {
                connection.inputStream.use { inputStream ->
                    val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }
                    stream.use {
                        val reader = BufferedReader(InputStreamReader(it))
                        // Only nextRequestWaitMillis from the parsed body is kept in the result,
                        // alongside the 200 code.
                        val backendResponse = ResponseParser.parse(reader) as ParsedResponse
                        TransportBackend.Response2(responseCode, null, backendResponse.nextRequestWaitMillis)
                    }
                }
            }
        }
    }
}
