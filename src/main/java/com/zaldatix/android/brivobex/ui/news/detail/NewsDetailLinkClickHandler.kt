/*
 * Decides how to open a URL clicked inside rendered news content. A click counts only when it
 * belongs to the news the fragment currently holds. A copy of that news, carrying the clicked URL,
 * becomes the fragment's linkNews before the link type is dispatched. YouTube links open through
 * NewsLinkActivity's video launcher, HTML links go through a home-back ad whose listener gets the
 * RewardState and the fragment, and browser links go to an external ACTION_VIEW intent.
 */
package com.zaldatix.android.brivobex.ui.news.detail

import adhelper.AdHelper
import android.content.Intent
import android.net.Uri
import androidx.viewbinding.ViewBinding
import com.zaldatix.android.brivobex.core.eventbus.HtmlLinkClickEvent
import com.zaldatix.android.brivobex.core.eventbus.HtmlLinkEnum
import xn.RewardState
import com.zaldatix.android.brivobex.ui.news.detail.NewsLinkAdListener2 as HtmlAdListener

/**
 * Implements Function1 so it can be passed wherever an (HtmlLinkClickEvent) -> Unit callback is
 * expected.
 */
class NewsDetailLinkClickHandler(val owner: BaseNewsContentFragment<*>) :
    Function1<HtmlLinkClickEvent, Unit> {
    override fun invoke(event: HtmlLinkClickEvent) {
        val mNews = owner.news
        // Clicks that arrive while news is null, or that carry another newsId, are dropped with no
        // side effect.
        if (mNews != null && event.newsId == mNews.newsId) {
            val tempNews = owner.copyNews(mNews)
            tempNews.linkUrl = event.url
            // linkNews is set before any branch runs, so it keeps the clicked URL even when the
            // branch then shows nothing, such as for a detached fragment or an unmatched link
            // type.
            owner.linkNews = tempNews
            when (event.linkType) {
                HtmlLinkEnum.Youtube -> {
                    if (owner.isAdded) {
                        owner.activity?.let { activity ->
                            NewsLinkActivity.launcher.openVideo(activity, event.url)
                        }
                    }
                }

                HtmlLinkEnum.HtmlLink -> {
                    // A fresh RewardState per click keeps each ad listener's state separate from
                    // earlier clicks.
                    val reward = RewardState()
                    // Like the other branches, nothing is shown once the fragment is detached.
                    val activity = owner.activity
                    if (!owner.isAdded || activity == null) return
                    AdHelper.showHomeBackAd(
                        activity,
                        "NewsDetails_HTML",
                        HtmlAdListener(reward, owner)
                    )
                }

                HtmlLinkEnum.Browser -> {
                    if (owner.activity != null) {
                        // The link type is checked again against the news currently shown
                        val news = owner.news
                        if (news != null && event.newsId == news.newsId) {
                            when (event.linkType) {
                                HtmlLinkEnum.Youtube -> {
                                    owner.activity?.let { activity ->
                                        if (owner.isAdded) NewsLinkActivity.launcher.openVideo(
                                            activity,
                                            event.url
                                        )
                                    }
                                }

                                HtmlLinkEnum.HtmlLink -> {
                                    val tempNews = owner.copyNews(news)
                                    tempNews.linkUrl = event.url
                                    owner.linkNews = tempNews
                                    owner.activity?.let { activity ->
                                        if (owner.isAdded) {
                                            owner.linkNews?.let {
                                                NewsLinkActivity.launcher.openLink(activity, it.linkUrl)
                                            }
                                        }
                                    }
                                }

                                // Hands the URL to whatever app handles ACTION_VIEW;
                                // FLAG_ACTIVITY_NEW_TASK starts that app in its own task.
                                HtmlLinkEnum.Browser -> {
                                    owner.activity?.let { activity ->
                                        if (owner.isAdded) {
                                            try {
                                                val uri = Uri.parse(event.url)
                                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                                activity.startActivity(intent)
                                            } catch (e: Exception) {
                                                // A launch failure, such as no app handling the URI,
                                                // is caught and only printed, so the click then does
                                                // nothing visible.
                                                e.printStackTrace()
                                            }
                                        }
                                    }
                                }

                                else -> {}
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
