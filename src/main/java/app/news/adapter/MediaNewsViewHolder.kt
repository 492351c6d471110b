package app.news.adapter

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.HotCommentBinding
import app.lifecycle.ImageLoader
import app.selnetix.TrackingEvent
import app.ui.task.PictureLoadingDrawable
import app.util.DateHelper
import app.util.NewsUiUtils
import app.util.dpToPx
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.ui.settings.BrowserModeActivity

/**
 * Binds one news row. onFailLoadImage goes to the cover loader, and onClickLister gets row and
 * comment clicks.
 */
class MediaNewsViewHolder(
    val binding: HotCommentBinding,
    val onClickLister: (
        View,
        Any?,
        TrackingEvent,
    ) -> Unit,
    val onFailLoadImage: (
        View,
        Any?,
        TrackingEvent,
    ) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(model: NewsModel.MediaNewsItem) {
        val context = binding.root.context
        val news = model.news
        // The date shows only on the item flagged dateStart. Otherwise it is removed from layout.
        if (model.dateStart){
            binding.date.visibility = View.VISIBLE
            binding.date.text = DateHelper.formatDmySlash(news.publishTime)
        }else{
            binding.date.visibility = View.GONE
        }
        // mode 2 is the no-image browsing mode
        val enableBrowserMode = BrowserModeActivity.loadMode() == 2
        // Each branch sets newsImage visibility itself. An objType not listed keeps the visibility
        // left by this recycled view's previous bind.
        if (news.objType == ObjTypeEnum.New.type) {
            if (news.hasCover() && !enableBrowserMode) {
                binding.newsImage.visibility = View.VISIBLE
                binding.run {
                    NewsUiUtils.loadNewsCoverImage(
                        newsImage,
                        thumbnail,
                        null,
                        news,
                        onFailLoadImage
                    )
                }
            } else {
                binding.newsImage.visibility = View.GONE
            }
        } else if (news.objType == ObjTypeEnum.Post.type) {
            if (!TextUtils.isEmpty(news.firstImg)) {
                binding.newsImage.visibility = View.VISIBLE
                ImageLoader.with(context).load(news.firstImg)
                    .placeholder(PictureLoadingDrawable(binding.newsImage.context))
                    .into(binding.newsImage)
            } else {
                binding.newsImage.visibility = View.GONE
            }
        } else if (news.objType == ObjTypeEnum.Discuss.type) {
            binding.newsImage.visibility = View.GONE
        }

        binding.newsTitle.text = news.showTitle

        // Also called by the click listeners after they mark the news read, to refresh type icon
        // and title colour.
        bindStatus(news)
        // A new listener on each bind, so it always holds the news bound right now.
        binding.root.setOnClickListener(
            NewsClickListener2(news,this,0)
        )
    }


    /**
     * Can be rerun after the news changes, since every view it touches is set again from news on
     * each call.
     */
    fun bindStatus(news: News) {
        if (news.isVideoNews()) {
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(R.drawable.icon_video)
        } else if (news.isVoiceNews()) {
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(R.drawable.ic_audio_frequency_list)
        } else {
            binding.ivType.visibility = View.GONE
        }
        val context = binding.root.context
        val titleView = binding.newsTitle
        // Read news (flag 1) gets colour t3, and anything else gets t1.
        if (news.isRead == 1){
            titleView.setTextColor(ContextCompat.getColor(context, R.color.t3))
        }else{
            titleView.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
        // Fixed sizes for this row: an 80 dp animation and 16 dp reaction icons, converted with
        // dpToPx.
        binding. hotComments.setLOTTIE_WIDTH(dpToPx(80).toInt())
        // If the inner binding is null the icon sizes are left unchanged.
        binding.hotComments.binding?.run {

            val layoutParams = iconOne.layoutParams
            layoutParams.width = dpToPx(16).toInt()
            layoutParams.height = dpToPx(16).toInt()

            val layoutParams1 = iconTwo.layoutParams
            layoutParams1.width = dpToPx(16).toInt()
            layoutParams1.height = dpToPx(16).toInt()

            val layoutParams2 = iconThree.layoutParams
            layoutParams2.width = dpToPx(16).toInt()
            layoutParams2.height = dpToPx(16).toInt()

        }
        binding.hotComments.bindNews(news,true){
            onClickLister(it,news, TrackingEvent.CLICK_NEW_LIST_COMMENT)
        }

    }



}
