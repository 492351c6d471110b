/*
 * Suspend wrapper that recreates the given news detail activity.
 */
package app.news.detail

import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity

/**
 * 重建新闻详情页。
 */
suspend fun recreateActivitySuspend(activity: NewsDetailActivity) {
    activity.recreate()
}
