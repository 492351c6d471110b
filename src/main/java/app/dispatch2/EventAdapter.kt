package app.dispatch2

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.NewsListBinding
import app.city.LoadMoreScrollListener
import app.download.FileFetcher
import app.search.SearchContentFragment
import app.transfer.FileTransfer
import app.transfer.TransferTask
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import app.dispatch2.b_2
import java.io.File

/**
 * One adapter serves several callback interfaces; first and second carry the captured values and
 * kind picks the branch in invoke, so each construction site must pass objects matching the
 * interface it is used as.
 */
class EventAdapter(val first: Any, val second: Any, val kind: Int) : c2.j_2.a_2<Any>, FileFetcher.Callback, ListenerSet.Event<Any>, SwipeRefreshLayout.OnRefreshListener {
   override fun onFileReady(file: File) {
      val slave = this.first as FileTransfer.Slave
      val task = this.second as TransferTask
      slave.task = task
      slave.file = file
      // Task and file are set before onComplete runs, so the callback always sees both.
      slave.onComplete?.run()
   }

   override fun onRefresh() {
      val binding = this.first as NewsListBinding
      val fragment = this.second as SearchContentFragment
      val actionTop: View = binding.mainMenu.actionTop
      // 8 is View.GONE; alpha is also zeroed so the back-to-top button stays hidden until
      // scrolling shows it again.
      actionTop.visibility = 8
      binding.mainMenu.actionTop.alpha = 0.0F
      (fragment.scrollListenerDelegate.value as LoadMoreScrollListener).reset()
      fragment.refreshContent()
   }

   override fun invoke(listener: Any) {
      when (this.kind) {
         0 -> (listener as b_2).N()
         else -> AnalyticsCollector.g(this.first as AnalyticsListener.EventTime, this.second as Exception, listener as AnalyticsListener)
      }

   }
}
