package app.dispatch2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.MediaListBinding
import app.follow.FollowFragment
import app.startup2.NetworkUtils
import app.search.SearchMediasFragment
import app.util.UpEventHelper as Analytics
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import app.dispatch2.b_2
import java.util.concurrent.Callable

/**
 * One target, many roles: kind chooses the onRefresh and invoke branches, and the other overrides
 * cast target to the type they need.
 */
class TaskAdapter(val target: Any, val kind: Int) : c2.j_2.a_2<Any>, com.applovin.exoplayer2.l.p_2.a_2<Any>, ListenerSet.Event<Any>,
   ProgressiveMediaExtractor.Factory, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, SwipeRefreshLayout.OnRefreshListener {
   override fun onRefresh() {
      when (this.kind) {
         // Only kind 6 refreshes the follow page; every other kind treats target as a
         // SearchMediasFragment.
         6 -> {
            val fragment = this.target as FollowFragment
            fragment.refresh()
            Analytics.reportEventWithValue("Sum_Refresh_Click", "From", fragment.getString(R.string.App_Home_Follow))
         }
         else -> {
            val fragment = this.target as SearchMediasFragment
            // The error view is shown or hidden from the current connectivity before reloading, so
            // an offline refresh still gives feedback.
            fragment.showNetworkError(!NetworkUtils.isNetworkAvailable(NewsApplication.getAppContext()))
            val binding = fragment.binding as MediaListBinding?
            binding?.recyclerView?.scrollToPosition(0)
            fragment.reload()
         }
      }

   }

   override fun invoke(listener: Any) {
      when (this.kind) {
         // kind 0 calls f0 on the listener, kind 1 forwards to the applovin player helper, and any
         // other kind is treated as an analytics event with only EventTime captured.
         0 -> (listener as b_2).f0()
         1 -> com.applovin.exoplayer2.a.a_2.h(this.target as com.applovin.exoplayer2.a.b_2.a_2, listener as com.applovin.exoplayer2.a.b_2)
         else -> AnalyticsCollector.u(this.target as AnalyticsListener.EventTime, listener as AnalyticsListener)
      }

   }

   override fun createProgressiveMediaExtractor(): ProgressiveMediaExtractor {
      return ProgressiveMediaSource.Factory.b(this.target as ExtractorsFactory)
   }

   override fun handle(provider: Provider<Any?>) {
      RemoteConfigDeferredProxy.a(this.target as CrashlyticsRemoteConfigListener, provider)
   }

   @Suppress("UNCHECKED_CAST")
   override fun then(task: Task<Any?>): Any? {
      return CrashlyticsWorker.e(this.target as Callable<Any?>, task)
   }
}
