/*
 * Renders one editor's-choice news card from the editor_choice_news layout: its title, media name
 * and optional image. It also reports clicks to the caller. The constructor inflates the layout
 * without attaching it, adds it as a child, then binds to that child. bindNews can run again on
 * the same view and resets the image before each fill.
 */
package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.EditorChoiceNewsBinding
import app.lifecycle.ImageLoader
import app.selnetix.TrackingEvent
import app.ui.task.PictureLoadingDrawable
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News

class EditorChoiceNews : ConstraintLayout {
    private var binding: EditorChoiceNewsBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val item = LayoutInflater.from(context).inflate(R.layout.editor_choice_news, this, false)
        addView(item)
        binding = EditorChoiceNewsBinding.bind(item)
    }

    fun bindNews(news: News, onClickLister: (View, Any, TrackingEvent) -> Unit) {
        // The image starts from the loading drawable on each bind, so a reused view does not keep
        // the previous item's picture.
        val place = PictureLoadingDrawable(binding.ivIcon1.context)
        binding.ivIcon1.setImageDrawable(place)

        binding.item1.visibility = View.VISIBLE
        binding.tvTitle1.text = news.customNewsTitle
        binding.tvTitle1.setBackgroundResource(R.color.transparent)
        binding.tvMediaName1.text = news.mediaName

        val image = news.customNewsImage
        // The image view is hidden when the item has no image; the load below runs only when one
        // exists.
        binding.ivIcon1.visibility = if (TextUtils.isEmpty(image)) View.GONE else View.VISIBLE
        if (!TextUtils.isEmpty(image)) {
            val place = PictureLoadingDrawable(context)
            // The placeholder and the error use the same loading drawable, so a failed load keeps
            // showing it.
            ImageLoader.with(NewsApplication.appContext())
                .load(image)
                .placeholder(place)
                .error(place)
                .into(binding.ivIcon1)
        }
        // The whole card is the click target. Taps are debounced, and each passes the view, the
        // news item and CLICK_FORYOU_TOP to the caller.
        binding.root.setOnDebouncedClickListener {
            onClickLister(it, news, TrackingEvent.CLICK_FORYOU_TOP)
        }
    }
}
