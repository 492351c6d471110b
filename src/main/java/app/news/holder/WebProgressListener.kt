/*
 * Follows web view load progress for the presenter. It mirrors the progress in the detail
 * activity's load bar, hides the bar at 100, and runs one-off steps when set thresholds are
 * reached. Two shared BooleanRef flags gate those steps and are cleared after use, so each step
 * runs at most once until the flag is set again.
 */
package app.news.holder

import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import kotlin.jvm.internal.Ref
import app.selnetix.TrackingEvent
import mm.ImageLoadListener

class WebProgressListener(
    val presenter: NewsWebViewHolder,
    val webLoaded: Ref.BooleanRef,
    val pageLoaded: Ref.BooleanRef
) : ImageLoadListener {

    override fun isReady() {
    }

    override fun onProgress(progress: Int) {
        (presenter.activity as? NewsDetailActivity)?.let {
            it.binding.loadBar.progress = progress
            if (progress == 100) {
                it.binding.loadBar.isVisible = false
            }
        }
        // At the first report of 30% or more, this wraps the web view's height, reports it as
        // shown, checks visibility before the next draw and schedules updateRunnable after 1500
        // ms.
        if (progress >= 30 && webLoaded.element) {
            presenter.binding.webView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            presenter.expanded = false
            presenter.onDetailClick.invoke(
                presenter.binding.webView,
                "",
                TrackingEvent.DETAIL_SHOW_WEB_LOADED
            )
            webLoaded.element = false
            presenter.binding.webView.doOnPreDraw { presenter.checkVisibility() }
            presenter.mainHandler.postDelayed(presenter.updateRunnable, 1500)
        }
        if (progress >= 100 && pageLoaded.element) {
            pageLoaded.element = false
            presenter.binding.webView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

}
