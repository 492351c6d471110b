/*
 * Divider filter that asks the row at a position whether to draw one, defaulting to true when the
 * list or row is null.
 */
package ui.home.local

import decor.DividerDecoration

internal class DividerProvider(private val fragment: NorLocalFragment) : DividerDecoration.PositionFilter {
    override fun accepts(position: Int): Boolean {
        return fragment.newsAdapter?.currentList?.get(position)?.checkDrawDivider() ?: true
    }
}
