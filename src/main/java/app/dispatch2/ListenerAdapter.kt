package app.dispatch2

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import app.bidding.Bidder
import app.cards.AdBidLoader
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.home.NoticeFragment
import app.dispatch2.b_2

/**
 * kind selects the invoke branch: 0 and 1 need the matching listener types, any other value is
 * treated as an analytics event with an Exception in second.
 */
class ListenerAdapter(val first: Any, val second: Any, val kind: Int) : c2.j_2.a_2<Any>, com.applovin.exoplayer2.l.p_2.a_2<Any>,
   com.applovin.impl.sdk.utils.b_2.a_2, ListenerSet.Event<Any>, Bidder.Callback, TabLayoutMediator.TabConfigurationStrategy {
   override fun invoke(listener: Any) {
      when (this.kind) {
         0 -> (listener as b_2).P()
         1 -> com.applovin.exoplayer2.a.a_2.c(this.first as com.applovin.exoplayer2.a.b_2.a_2, this.second as String, listener as com.applovin.exoplayer2.a.b_2)
         else -> AnalyticsCollector.d(this.first as AnalyticsListener.EventTime, this.second as Exception, listener as AnalyticsListener)
      }

   }

   override fun onBidFinished(list: List<*>) {
      val client = this.first as AdBidLoader
      val context = this.second as Context
      androidx.activity.h_2.d(StringBuilder().append("["), client.tag, "] bid\u5206\u652f\uff0cbid\u5b8c\u6210", "algorithm")
      // An empty bid result list ends loading with onLoadComplete(false, false) instead of
      // requesting ads for nothing.
      if (client.bidResults.isEmpty()) {
         androidx.activity.h_2.d(android.support.v4.media.b_2.d("["), client.tag,
            "] bid\u5206\u652f\uff0cbid\u5b8c\u6210\uff0c\u52a0\u8f7d\u5217\u8868\u4e3a\u7a7a", "algorithm")
         client.onLoadComplete(false, false)
      } else {
         // The bid results are passed straight to loadAds with the first flag set to true, marking
         // this as the bid path.
         client.loadAds(context, client.bidResults, true, false, false)
      }
   }

   override fun onActivityCreated(activity: Activity) {
      com.applovin.impl.mediation.debugger.ui.a.d_2.b(this.first as com.applovin.impl.mediation.debugger.b.a.a_2,
         this.second as com.applovin.impl.sdk.o_2, activity as MaxDebuggerAdUnitDetailActivity)
   }

   @Suppress("UNCHECKED_CAST")
   override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
      val fragment = this.first as NoticeFragment
      val tabTitles = this.second as Array<String>
      // A detached fragment has no context to inflate with, so the tab keeps its default view in
      // that case.
      if (fragment.context != null) {
         val tabView = fragment.layoutInflater
            .inflate(R.layout.fragment_notice_custom_tab, null)
         (tabView.findViewById<View>(R.id.tab) as TextView).text = tabTitles[position]
         tab.customView = tabView
      }
   }
}
