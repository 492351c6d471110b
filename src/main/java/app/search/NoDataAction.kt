/*
 * Puts an EmptyView into its empty state using the no-data string and the no-video drawable.
 */
package app.search

import app.ui.task.EmptyView
import com.zaldatix.android.brivobex.R

object NoDataAction : Function1<EmptyView, Unit> {
    override fun invoke(eView: EmptyView) {
        eView.showEmpty(R.string.App_NoData, R.drawable.no_video, 0)
    }
}
