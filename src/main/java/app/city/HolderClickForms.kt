package app.city

import app.news.adapter.NewsItemHolder
import app.news.adapter.SmallNewsViewHolder
import app.newsfeed.viewholder.NewsSimpleViewHolder

/** The holders' click listener (onClickLister) under the name this folder calls it by. */
val SmallNewsViewHolder.onClickListener
    get() = onClickLister

val NewsSimpleViewHolder.onClickListener
    get() = onClickLister

internal val NewsItemHolder.onClickListener
    get() = onClickLister

val UserContentAdapter2.UserContentViewHolder.onClickListener
    get() = onClickLister

/** The holder's image-failure callback (onFailLoadImage) under the name TopNewsAdapter uses. */
val NewsSimpleViewHolder.onFailImageListener
    get() = onFailLoadImage

/** In the form NewsUiUtils.bindNewsImage takes (nullable data; null data reports nothing). */
val app.newsfeed.viewholder.NewsCompactViewHolder.onFailImageListener: (android.view.View, Any?, app.selnetix.TrackingEvent) -> Unit
    get() = { view, data, event -> if (data != null) onFailLoadImage(view, data, event) }

val TopicsAdapter.TopicViewHolder.clickListener
    get() = onClickLister

/** A discovery category chip shown as the selected one (text and fill colours). */
fun app.news.adapter.TopCategoryAdapter.setSelectedState(selected: Boolean) = updateColors(selected)

/** A discovery category chip shown highlighted (its background drawable). */
fun app.news.adapter.TopCategoryAdapter.setHighlightState(highlighted: Boolean) = updateBackground(highlighted)
