/*
 * Runs one of four playback or indexing actions chosen by kind on ownerRef and payload. These are:
 * passing an audio sink event to a handler, applying a new media timeline, swapping the video
 * output surface, or restarting a repeating indexing timer. Each branch reads and replaces state
 * held on ownerRef, so it must run where that object's other users expect it to change.
 */
package app.tasks

import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import androidx.media3.exoplayer.audio.AudioSink
import app.dispatch.AudioSinkRunnable
import java.util.Timer
import java.util.TimerTask
import app.crash.CrashGuard
import q2.KnownDurationTimeline
import q2.MediaSourceController
import q2.PlaybackListener
import v8.IndexingManager
import w2.VideoSurfaceRenderer
import x2.MediaTimeline

/**
 * Runnable that performs one of several actions, chosen by [kind],
 * on the captured [ownerRef] and [payload].
 */
class SwitchTask(
    @JvmField val ownerRef: Any?,
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val f = ownerRef as AudioSink.b_2
                val p = (f as androidx.media3.exoplayer.audio.g_2.b_2).`this$0`.k1
                val handler = p.a
                // Without a handler the event is dropped.
                if (handler != null) handler.post(AudioSinkRunnable(p, payload as AudioSink.a_2, 1))
            }
            // Applies the new timeline and notifies the listener about duration and seekability
            1 -> {
                val r = ownerRef as MediaSourceController
                val timeline = payload as MediaTimeline
                // When headers are present, a placeholder timeline replaces the given one. The
                // listener is still told the given timeline's seekability.
                if (r.headers == null) {
                    r.timeline = timeline
                } else {
                    r.timeline = MediaTimeline.Placeholder(-9223372036854775807L)
                }
                // If the new timeline carries the value -9223372036854775807 as its duration but
                // the controller's own durationUs does not, the timeline is wrapped together with
                // the controller.
                if (timeline.durationUs == -9223372036854775807L) {
                    if (r.durationUs != -9223372036854775807L) {
                        r.timeline = KnownDurationTimeline(r, r.timeline)
                    }
                }
                // Reads the duration after any wrapping, so the wrapped timeline's duration is the
                // one stored and reported.
                r.durationUs = r.timeline.durationUs
                // Live only when the source has no known length and the new timeline's duration is
                // -9223372036854775807. This flag then picks a dataType of 7, or 1 otherwise.
                r.isLive = !r.hasKnownLength && timeline.durationUs == -9223372036854775807L
                r.dataType = if (r.isLive) 7 else 1
                (r.listener as PlaybackListener).onSourceInfoRefreshed(r.durationUs, timeline.isSeekable, r.isLive)
                if (!r.prepared) {
                    r.maybeFinishPrepare()
                }
            }
            // Replaces the surface with one for the new texture and releases the old ones
            2 -> {
                val renderer = ownerRef as VideoSurfaceRenderer
                val surfaceTexture = payload as SurfaceTexture
                val oldSurfaceTexture = renderer.surfaceTexture
                val oldSurface = renderer.surface
                val newSurface: Surface = Surface(surfaceTexture)
                // The fields are updated before listeners are called, so a listener that reads the
                // renderer already sees the new surface. The old objects are released only after
                // every listener has switched.
                renderer.surfaceTexture = surfaceTexture
                renderer.surface = newSurface
                for (listener in renderer.videoSurfaceListeners) {
                    listener.onVideoSurfaceCreated(newSurface)
                }
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }
            // Restarts the indexing timer with the given task, once per second
            else -> {
                val manager = ownerRef as IndexingManager
                val timerTask = payload as TimerTask
                // The whole restart is skipped while CrashGuard reports IndexingManager as
                // crashing.
                if (!CrashGuard.isCrashing(IndexingManager::class.java)) {
                    try {
                        try {
                            val oldTimer = manager.timer
                            if (oldTimer != null) {
                                // Cancels the previous timer first, so two timers never run tasks
                                // together.
                                oldTimer.cancel()
                            }
                            manager.pendingRequest = null
                            val timerScheduler = Timer()
                            // The delay is 0, so the task runs at once and then every 1000 ms. A
                            // TimerTask that was already scheduled or cancelled makes this throw
                            // IllegalStateException, which the catch below logs.
                            timerScheduler.scheduleAtFixedRate(timerTask, 0L, 1000L)
                            manager.timer = timerScheduler
                        } catch (e: Exception) {
                            Log.e(IndexingManager.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        // Throwables that are not Exceptions pass the inner catch and are handed
                        // to CrashGuard.
                        CrashGuard.handleThrowable(e, IndexingManager::class.java)
                    }
                }
            }
        }
    }
}
