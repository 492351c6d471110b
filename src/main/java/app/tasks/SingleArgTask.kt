package app.tasks

import androidx.emoji2.text.n_2
import androidx.lifecycle.r_2
import androidx.media3.exoplayer.audio.DefaultAudioSink
import com.appsflyer.internal.AFe1ySDK
import i6.LottieLogger
import java.util.ArrayList
import app.home.MainLocalFragment
import app.home.ShowCurWeatherCoroutine
import qq.CoroutineBuilders
import vg.AdLoadController
import w5.LottieResultHolder

/**
 * Runnable that performs one of several actions, chosen by [kind], on the captured [ownerRef].
 */
class SingleArgTask(
    @JvmField val ownerRef: Any?,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val sink = ownerRef as DefaultAudioSink
                // The flag is set and the counter cleared only once j0 reaches 300000.
                if (sink.j0 >= 300000L) {
                    (sink.s as androidx.media3.exoplayer.audio.g_2.b_2).`this$0`.v1 = true
                    sink.j0 = 0L
                }
            }
            1 -> {
                n_2.e(ownerRef)
                // This branch always ends by throwing NullPointerException after the call above.
                throw NullPointerException()
            }
            // Delivers the finished result to the success or failure listeners
            2 -> {
                val holder = ownerRef as LottieResultHolder
                val result = holder.result
                if (result != null) {
                    val value = result.value
                    if (value != null) {
                        // The listeners are copied under the holder's lock and called from the
                        // copy, so a listener that adds or removes listeners does not change the
                        // loop in progress.
                        synchronized(holder) {
                            val listenersCopy = ArrayList(holder.successListeners)
                            for (listener in listenersCopy) {
                                listener.onResult(value)
                            }
                        }
                    } else {
                        val error = result.exception
                        synchronized(holder) {
                            val listenersCopy = ArrayList(holder.failureListeners)
                            // With no failure listener the error is only logged as a warning and
                            // is not thrown.
                            if (listenersCopy.isEmpty()) {
                                LottieLogger.warning("Lottie encountered an error but no failure listener was added:")
                            } else {
                                for (listener in listenersCopy) {
                                    listener.onResult(error)
                                }
                            }
                        }
                    }
                }
            }
            3 -> (ownerRef as AFe1ySDK).AFInAppEventParameterName()
            4 -> {
                val listener = (ownerRef as AdLoadController).loadListener
                if (listener != null) {
                    // The notice is sent only when a load listener is set.
                    listener.cannotConcurrencyLoadByPlacementIsLoading()
                }
            }
            else -> {
                val fragment = ownerRef as MainLocalFragment
                CoroutineBuilders.launch(
                    r_2.a(fragment),
                    null,
                    0,
                    ShowCurWeatherCoroutine(fragment, null),
                    3,
                )
            }
        }
    }
}
