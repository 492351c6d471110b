package app.listener

import android.os.RemoteException
import androidx.constraintlayout.motion.widget.MotionLayout
import app.binding.ForYouNewsBinding
import app.cards.HeadlinesFragment
import app.common.DeferredActionOwner
import app.worker.InvalidationServiceClient
import com.google.firebase.crashlytics.internal.metadata.UserMetadata

/**
 * Type 0 expects NewsClickListener, 1 InvalidationServiceClient, 2 r_2, 3 UserMetadata, 4
 * MotionLayout, 5 HeadlinesFragment, otherwise DeferredActionOwner.
 */
class DelayedActionRunnable(val owner:Any,val type:Int):Runnable {


    override fun run() {
        when(type){
            0->{
                val p = owner as NewsClickListener
                p.setState(2)
            }
            1->{
               val p = owner as InvalidationServiceClient
                try {
                    val iMusicPlayerFun = p.service
                    // Without a bound service nothing is registered and no observer is added.
                    if (iMusicPlayerFun != null) {
                        // The returned id is stored before the observer is added, so it is set
                        // even if the next step throws.
                        p.clientId = iMusicPlayerFun.registerCallback(p.callback,p.name)
                        val lifecycle = p.tracker
                        // Throws if the lateinit observer has not been set yet
                        val mediaPlayerObserver = p.observer
                        lifecycle.addObserver(mediaPlayerObserver)
                    }
                } catch (e: RemoteException) {

                }
            }
            2->{
                val p = owner as com.facebook.internal.r_2
                com.facebook.internal.r_2.g(p)
            }
            3->{
                val p = owner as UserMetadata
                UserMetadata.c(p)
            }
            4->{
                val p = owner as MotionLayout
                // Progress is reset to zero before I() runs.
                p.setProgress(0f)
                p.I()
            }
            5->{
                val p = owner as HeadlinesFragment
                val recyclerView = (p.binding as ForYouNewsBinding?)?.newsList
                // Waits 500 ms before recomputing visible items; skipped if the binding or list is
                // null.
                recyclerView?.postDelayed({
                    p.visibleListener.onVisibleListChanged()
                }, 500)
            }
            else->{
                val p = owner as DeferredActionOwner
                p.performDeferredAction()
            }
        }

    }
}
