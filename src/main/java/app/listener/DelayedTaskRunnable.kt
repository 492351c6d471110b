/*
 * Runs one delayed UI task per type: showing a dialog, reporting ForyouFragment's visible
 * exposure, or scheduling TopicFragment's show report.
 */
package app.listener

import app.cards.ForyouFragment
import app.dialog.DelayedDialogController
import app.topic.TopicFragment
import app.binding.NewsListBinding3

/**
 * Type selects the owner's cast: 3 DelayedDialogController, 5 ForyouFragment, otherwise
 * TopicFragment.
 */
class DelayedTaskRunnable(val owner:Any,val type:Int):Runnable {

    override fun run() {

        when(type){
            3->{
                val p = owner as DelayedDialogController
                p.dialog.show()
            }
            5->{
               val p = owner as ForyouFragment
                p.reportVisibleExposure()
            }
            else->{
                val p = owner as TopicFragment
                val recyclerView = (p.binding as NewsListBinding3?)?.newsList
                // This adds another 500 ms after the runnable runs; with no binding or list, the
                // report never fires.
                recyclerView?.postDelayed(Runnable {
                    p.scheduleTopicShowReport()
                }, 500)
            }
        }

    }

}
