package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ShapeImageBinding2
import app.lifecycle.ImageLoader
import app.news.adapter.ActionClickListener
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.model.News

/**
 * A second or third local top news row; filled the same way as the big card's first item.
 */
class ItemLocalTopNewsSmallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    val itemBinding: ShapeImageBinding2 = inflateShapeImageBinding2(this)

    /** The cover image (cleared on recycle). */
    val topNewsImage: ImageView
        get() = itemBinding.leftImage

    /** position is the click type ActionClickListener gets (2 and 3 are local top news clicks). */
    fun bindNews(
        news: News,
        position: Int,
        onClickLister: (View, Any?, TrackingEvent?) -> Unit,
        onFailLoadImage: (View, Any?, TrackingEvent?) -> Unit
    ) {
        itemBinding.titleText.setText(news.title)
        itemBinding.footerText.setText(news.mediaName)
        ImageLoader.with(itemBinding.centerImage).load(news.mediaIconUrl).into(itemBinding.centerImage)
        NewsUiUtils.loadNewsCoverImage(itemBinding.leftImage, itemBinding.rightImage, null, news, onFailLoadImage)
        itemBinding.subtitleText.text = "  \u00b7  ${news.getPublish(context)}"
        itemBinding.rootLayout.setOnClickListener(ActionClickListener(news, onClickLister, position))
    }
}
