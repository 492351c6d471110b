/*
 * Decides for each headline list position whether the divider decoration draws a divider there; a
 * null item means drawing it.
 */
package app.cards

import decor.DividerDecoration

class DividerVisibilityPredicate(private val fragment: HeadlinesFragment) : DividerDecoration.PositionFilter {
    override fun accepts(position: Int): Boolean {
        val adapter = fragment.adapter
        return adapter.currentList[position]?.checkDrawDivider() ?: true
    }
}
