package app.editor

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.binding.EditorChoiceNewsBinding
import app.lifecycle.ImageLoader
import app.selnetix.TrackingEvent
import app.ui.task.PictureLoadingDrawable
import app.util.setOnDebouncedClickListener

import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News

/**
 * A feed row for one editor's-choice story: title, media name and picture, bound like the
 * EditorChoiceNews widget. A tap reports the story with CLICK_FORYOU_TOP on the for-you feed and
 * CLICK_NEW elsewhere.
 */
class EditorChoiceNewsHolder(
    val binding: EditorChoiceNewsBinding,
    val isForyou: Boolean,
    val onClickLister: (View, Any, TrackingEvent) -> Unit,
    val onFailLoadImage: (View, Any?, TrackingEvent?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /** The story bound last, for exposure reporting. */
    var news: News? = null

    fun bind(news: News) {
        this.news = news
        binding.item1.visibility = View.VISIBLE
        binding.tvTitle1.text = news.customNewsTitle
        binding.tvTitle1.setBackgroundResource(R.color.transparent)
        binding.tvMediaName1.text = news.mediaName

        val image = news.customNewsImage
        binding.ivIcon1.visibility = if (TextUtils.isEmpty(image)) View.GONE else View.VISIBLE
        if (!TextUtils.isEmpty(image)) {
            val place = PictureLoadingDrawable(binding.ivIcon1.context)
            ImageLoader.with(NewsApplication.appContext())
                .load(image)
                .placeholder(place)
                .error(place)
                .into(binding.ivIcon1)
        }
        binding.root.setOnDebouncedClickListener {
            onClickLister(it, news, if (isForyou) TrackingEvent.CLICK_FORYOU_TOP else TrackingEvent.CLICK_NEW)
        }
    }
}
