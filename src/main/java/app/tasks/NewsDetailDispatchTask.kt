package app.tasks

import android.view.View
/* Library internals (media3, AppLovin ExoPlayer, ExoPlayer's event dispatcher), not rebuilt; left out:
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
*/
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
/* Library internals (media3, AppLovin ExoPlayer, ExoPlayer's event dispatcher), not rebuilt; left out:
import app.dispatch.AudioFrameEvent
*/
import ui.dialog.GuideSharePostDialogFragment

/**
 * Runnable that performs one of several small actions, chosen by [kind],
 * on the captured [ownerRef] and [payload].
 */
class NewsDetailDispatchTask(
    @JvmField val ownerRef: Any?,
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Each kind expects its own types in ownerRef and payload; a wrong pair throws
     * ClassCastException when the task runs.
     */
    override fun run() {
        when (kind) {
            /* Library internals (media3, AppLovin ExoPlayer, ExoPlayer's event dispatcher), not rebuilt; left out:
            0 -> {
                val o = ownerRef as androidx.media3.exoplayer.audio.c_2.a_2
                val r = payload as AudioFrameEvent
                // The empty synchronized block waits until any thread holding the event's lock
                // releases it before the event is handed on.
                synchronized(r) { }
                o.b.d(r)
            }
            1 -> {
                val o = ownerRef as androidx.media3.exoplayer.drm.a_2.a_3
                (payload as androidx.media3.exoplayer.drm.a_2).o(o.a, o.b)
            }
            2 -> com.applovin.exoplayer2.m.n_2.a_2.e(
                ownerRef as com.applovin.exoplayer2.m.n_2.a_2,
                payload as com.applovin.exoplayer2.c.e_2,
            )
            3 -> AudioRendererEventListener.EventDispatcher.j(
                ownerRef as AudioRendererEventListener.EventDispatcher,
                payload as DecoderCounters,
            )
            */
            // Shows the share guide dialog above the given view for discussion posts
            else -> {
                val activity = ownerRef as NewsDetailActivity
                val v = payload as View
                val news = activity.news
                // Nothing is shown when the activity has no news loaded yet.
                if (news != null) {
                    val dialog = activity.guideDialog.value
                    val fragmentManager = activity.supportFragmentManager
                    if (news.isNewsPostDiscuss()) {
                        // The guide is shown only once, and only for discussion posts.
                        if (!GuideSharePostDialogFragment.Companion.hasShown()) {
                            try {
                                val location = IntArray(2)
                                v.getLocationOnScreen(location)
                                // The dialog is anchored one and a half view heights above the
                                // view's top edge on screen; a view at y=900 with height 100 gives
                                // anchorY 750.
                                dialog.anchorY = (location[1] - v.height * 1.5).toInt()
                                dialog.anchorBelow = false
                                dialog.showDialog(fragmentManager)
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }
}
