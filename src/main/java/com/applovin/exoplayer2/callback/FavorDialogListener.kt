/*
 * One object serves three callback roles, and it reads target and payload differently in each.
 * invoke switches on type and casts target, payload and the listener to the types of that branch,
 * so a mismatched construction throws ClassCastException. onFragmentResult treats target as a
 * FavorNewsFragment and payload as its FragmentActivity. On the favorite-dialog key it removes the
 * pending news from the shown list, shows a revoke popup and starts the deletion in the
 * background.
 */
package com.applovin.exoplayer2.callback

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.util.NewsCoroutines
import com.applovin.exoplayer2.callback.a_2
import com.applovin.exoplayer2.callback.b_2
import com.applovin.exoplayer2.c.e_2
import com.applovin.exoplayer2.l.p_2
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.zaldatix.android.brivobex.model.NewsModel
import ui.dialog.FavorNewsDialog
import favor.ActionRevokePopup
import favor.FavorNewsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavorDialogListener(
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val type: Int
) : p_2.a_2, ListenerSet.Event<Any>,
    FragmentResultListener {

    override fun invoke(listener: Any) {
        when (type) {
            // Only 0 and 1 are matched; every other type value takes the else branch.
            0 -> a_2.G(target as b_2.a_2, payload as e_2, listener as b_2)
            1 -> AnalyticsCollector.t(
                target as AnalyticsListener.EventTime,
                payload as List<*>,
                listener as AnalyticsListener
            )
            else -> AnalyticsCollector.c(
                target as AnalyticsListener.EventTime,
                payload as Player.Commands,
                listener as AnalyticsListener
            )
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val fragment = target as FavorNewsFragment
        val activity = payload as FragmentActivity
        when (requestKey) {
            "favor_dialog_request_news_key" -> {
                val news = FavorNewsDialog.pendingDeleteNews
                val cancelJob = fragment.pendingJob
                // A deletion still running from an earlier confirmation is cancelled before
                // pendingNews is replaced, so it cannot act alongside the new one.
                if (cancelJob?.isActive == true) {
                    cancelJob.cancel()
                }
                fragment.updateRevokeState(null)
                fragment.pendingNews = news
                val adapter = fragment.adapter
                val oldList = adapter?.currentList
                val newList = mutableListOf<NewsModel>()
                oldList?.forEach { newsModel ->
                    if (newsModel is NewsModel.CommonSmallItem && (news == null || newsModel.news.newsId != news.newsId)) {
                        newList.add(newsModel)
                    }
                }
                fragment.adapter?.submitList(newList)
                // The popup is created once and reused on later results.
                if (fragment.revokePopup == null) {
                    fragment.revokePopup = ActionRevokePopup(fragment.requireActivity()).also {
                        it.setOnRevokeClick(FavorNewsFragment.FavorRevokeAction(fragment))
                    }
                }
                // The view model gets the same filtered list as the adapter.
                fragment.viewModel.newsList.postValue(newList)
                fragment.binding?.let {
                    // Without a binding the popup is not shown, but the deletion below still
                    // starts.
                    fragment.revokePopup?.showAsDropDown(it.root)
                }
                // The deletion runs on the IO dispatcher in the activity's lifecycle scope, so
                // destroying the activity cancels it.
                fragment.pendingJob = activity.lifecycleScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
                    fragment.deletePendingNews()
                }
                // Clearing the stored result keeps the same confirmation from being delivered
                // again.
                activity.supportFragmentManager.clearFragmentResult("favor_dialog_request_news_key")
            }
        }
    }

}
