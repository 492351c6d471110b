/*
 * Lets the divider decoration ask the follow item at a position whether a divider belongs there; a
 * null item defaults to drawing one.
 */
package app.follow

import com.zaldatix.android.brivobex.model.NewsModel
import decor.DividerDecoration

/**
 * 是否在当前位置绘制分割线。
 */
class FollowDividerProvider(private val fragment: FollowFragment) :
    DividerDecoration.PositionFilter {

    override fun accepts(position: Int): Boolean {
        val model: NewsModel? = fragment.followAdapter.currentList[position]
        return model?.checkDrawDivider() ?: true
    }

}
