/*
 * Two callbacks share this class, and each reads first and second differently. onBidFinished
 * continues AdBidLoader after bidding: it either loads ads from the stored bid results or finishes
 * with none. onConfigureTab gives each NoticeFragment tab a custom view that holds its title.
 */
package app.dispatch2

import android.content.Context
import android.view.View
import android.widget.TextView
import app.bidding.Bidder
import app.cards.AdBidLoader
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.home.NoticeFragment

/**
 * Bid-finished callback of AdBidLoader (first: the loader, second: a Context) and tab titles of
 * NoticeFragment (first: the fragment, second: the titles).
 */
class ListenerAdapter(val first: Any, val second: Any, val kind: Int) : Bidder.Callback, TabLayoutMediator.TabConfigurationStrategy {

   /**
    * The list passed in is not read; the choice depends on client.bidResults instead.
    */
   override fun onBidFinished(list: List<*>) {
      val client = this.first as AdBidLoader
      val context = this.second as Context
      android.util.Log.d("algorithm", StringBuilder().append("[").append(client.tag).append("] bid\u5206\u652f\uff0cbid\u5b8c\u6210").toString())
      // With no results the load ends at once with both flags false, so no ad request is made.
      if (client.bidResults.isEmpty()) {
         android.util.Log.d("algorithm", StringBuilder().append("[").append(client.tag)
            .append("] bid\u5206\u652f\uff0cbid\u5b8c\u6210\uff0c\u52a0\u8f7d\u5217\u8868\u4e3a\u7a7a").toString())
         client.onLoadComplete(false, false)
      } else {
         client.loadAds(context, client.bidResults, true, false, false)
      }
   }

   @Suppress("UNCHECKED_CAST")
   override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
      val fragment = this.first as NoticeFragment
      val tabTitles = this.second as Array<String>
      // A detached fragment gets no custom view. tabTitles must hold an entry for every position,
      // or indexing throws.
      if (fragment.context != null) {
         val tabView = fragment.layoutInflater
            .inflate(R.layout.fragment_notice_custom_tab, null)
         (tabView.findViewById<View>(R.id.tab) as TextView).text = tabTitles[position]
         tab.customView = tabView
      }
   }
}
