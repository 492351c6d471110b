/*
 * Decides the same divider question for the for-you list; a missing adapter, list or item means
 * drawing it.
 */
package app.cards

import decor.DividerDecoration

class DrawDividerPredicate(private val fragment: ForyouFragment) : DividerDecoration.PositionFilter {
    override fun accepts(position: Int): Boolean {
        return fragment.newsAdapter?.currentList?.get(position)?.checkDrawDivider() ?: true
    }
}
