package app.listener

import androidx.media3.ui.c_2
import app.ads.PlacementAdLoader
import app.cards.ForyouFragment
import app.dialog.DelayedDialogController
import app.topic.TopicFragment
import app.worker.DbStatementHolder
import app.binding.NewsListBinding3
import com.google.firebase.installations.FirebaseInstallations

/**
 * Type selects the owner's cast: 0 c_2, 1 DbStatementHolder, 2 FirebaseInstallations, 3
 * DelayedDialogController, 4 PlacementAdLoader, 5 ForyouFragment, otherwise TopicFragment.
 */
class DelayedTaskRunnable(val owner:Any,val type:Int):Runnable {

    override fun run() {

        when(type){
            0->{
                val p = owner as c_2
                p.p()
            }
            1->{
              val p = owner as DbStatementHolder
                p.database.execute()
            }
            2->{
                val p = owner as FirebaseInstallations
                FirebaseInstallations.b(p)
            }
            3->{
                val p = owner as DelayedDialogController
                p.dialog.show()
            }
            4->{
                val p = owner as PlacementAdLoader
                p.loadListener?.cannotConcurrencyLoadByPlacementIsLoading()
            }
            5->{
               val p = owner as ForyouFragment
                p.reportVisibleExposure()
            }
            else->{
                val p = owner as TopicFragment
                // Null binding or list skips the delayed visibility check entirely.
                val recyclerView = (p.binding as NewsListBinding3?)?.newsList
                // A further 500 ms wait before recomputing visible items, on top of whatever delay
                // scheduled this runnable.
                recyclerView?.postDelayed(Runnable {
                    p.visibleListener.onVisibleListChanged()
                }, 500)
            }
        }

    }

}
