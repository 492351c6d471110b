/*
 * Lets the list item at each adapter position decide whether a divider is drawn. With no adapter
 * or no list, the answer is true.
 */
package app.offline

import com.zaldatix.android.brivobex.ui.news.offline.OfflineNewsActivity
import decor.DividerDecoration

class OfflineNewsDividerDecider(
    private val activity: OfflineNewsActivity
) : DividerDecoration.PositionFilter {

    override fun accepts(position: Int): Boolean {
        val model = activity.adapter?.currentList?.get(position)
        return model?.checkDrawDivider() ?: true
    }
}
