/*
 * Renders each offline news result in the activity. It stops the swipe-refresh spinner, then
 * either shows the empty view with the no-Wi-Fi tip or hides it and submits the news with ad items
 * mixed in. A null result, or an activity without an adapter, is ignored.
 */
package app.offline

import android.view.View
import app.ui.task.EmptyView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.news.offline.OfflineNewsActivity

class NewsLiveDataObserver(
    private val activity: OfflineNewsActivity
) : (NewsLiveData?) -> Unit {

    override fun invoke(liveData: NewsLiveData?) {
        if (liveData == null) return
        val adapter = activity.adapter ?: return
        liveData.news.size

        val binding = activity.binding
        binding.swipeRefresh.isRefreshing = false

        // The empty view is created on the first empty result and stored on the activity. Later
        // results only change its visibility.
        if (liveData.news.isEmpty()) {
            adapter.submitList(ArrayList<NewsModel>())
            val emptyView = activity.emptyView
            if (emptyView != null) {
                emptyView.visibility = View.VISIBLE
            } else {
                val view = EmptyView(activity)
                activity.emptyView = view
                view.attachTo(binding.root)
            }
            activity.emptyView?.apply { setTipTxt(R.string.App_OffLineNews_Nowifi) }
            binding.listOfflineNews.visibility = View.GONE
        } else {
            binding.btnDel.visibility = View.VISIBLE
            binding.listOfflineNews.visibility = View.VISIBLE

            val emptyView = activity.emptyView
            if (emptyView != null) {
                emptyView.visibility = View.GONE
            }

            // newList starts empty, so start is 0, hasHeader is false and headerCount is 1.
            val newList = ArrayList<NewsModel>().toMutableList()
            val start = newList.size
            val mergedList = ArrayList<NewsModel>()
            var hasHeader = newList.isNotEmpty() && newList[0] is NewsModel.HintHeadItem
            val headerCount = if (hasHeader) 2 else 1

            // Insert the first ad after the header, then a follow-up ad every fourth slot
            for (newsItem in liveData.news) {
                val currentIndex = start + mergedList.size
                if (currentIndex == headerCount) {
                    mergedList.add(NewsModel.AdItem("Offline_First"))
                }
                val followUpIndex = start + mergedList.size
                // Worked example for news n0 to n7. The merged list is n0, Offline_First, n1, n2,
                // n3, Offline_followup_1, n4, n5, n6, Offline_followup_2, n7, with the ads at
                // indices 1, 5 and 9. A single item gets no ad.
                if (followUpIndex > headerCount && (followUpIndex - headerCount) % 4 == 0) {
                    mergedList.add(NewsModel.AdItem("Offline_followup_${(start + mergedList.size - headerCount) / 4}"))
                }
                mergedList.add(newsItem)
            }
            newList.addAll(start, mergedList)
            adapter.submitList(newList)
        }
    }
}
