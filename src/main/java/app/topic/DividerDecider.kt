/*
 * Decides for each adapter position whether the divider decoration draws a divider, leaving the
 * choice to the item there.
 */
package app.topic

import decor.DividerDecoration

class DividerDecider(private val fragment:TopicFragment) : DividerDecoration.PositionFilter {

    override fun accepts(position: Int): Boolean {
        fragment.apply {
            val item = adapter?.currentList?.get(position)
            // Without an adapter or list, a divider is drawn.
            return item?.checkDrawDivider() ?: true
        }
    }
}
