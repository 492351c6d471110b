/*
 * Decides for each row whether the divider decoration draws by asking that row's model. With no
 * adapter or a null model, the result is true.
 */
package app.cards

import decor.DividerDecoration

internal class NewsDividerCallback(
    private val fragment: LocalFragment
): DividerDecoration.PositionFilter {
    override fun accepts(position: Int): Boolean {
        return fragment.adapter?.let { adapter ->
            val model = adapter.currentList[position]
            model?.checkDrawDivider()
        } ?: true
    }

}
