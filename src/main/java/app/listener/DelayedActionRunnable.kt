/*
 * Runs a deferred action chosen by type: setting state 2 on a NewsClickListener, replaying a
 * MotionLayout transition, scheduling a HeadlinesFragment exposure report, or calling
 * performDeferredAction.
 */
package app.listener

import androidx.constraintlayout.motion.widget.MotionLayout
import app.binding.ForYouNewsBinding
import app.cards.HeadlinesFragment
import app.common.DeferredActionOwner

/**
 * Type 0 expects NewsClickListener, 4 MotionLayout, 5 HeadlinesFragment, otherwise
 * DeferredActionOwner.
 */
class DelayedActionRunnable(val owner:Any,val type:Int):Runnable {


    override fun run() {
        when(type){
            0->{
                val p = owner as NewsClickListener
                p.setState(2)
            }
            4->{
                val p = owner as MotionLayout
                // Progress is reset to zero before the transition replays.
                p.setProgress(0f)
                p.transitionToEnd()
            }
            5->{
                val p = owner as HeadlinesFragment
                val recyclerView = p.binding?.newsList
                // The report waits a further 500 ms after this runnable fires, and it never runs
                // when the binding or its list is null.
                recyclerView?.postDelayed({
                    p.reportExposure()
                }, 500)
            }
            else->{
                val p = owner as DeferredActionOwner
                p.performDeferredAction()
            }
        }

    }
}
