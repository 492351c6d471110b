/*
 * Binds a post or discussion item. Depending on objType, the author, time, avatar and images come
 * from news.realPostContent or news.realElectionContent, and the text is stored in content.
 * bindContent then applies the text size and shows that stored text, so it can be called alone to
 * resize the text without rebinding.
 */
package app.news.holder

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.PostItemBinding
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils.enableCopyMenu
import app.util.setOnDebouncedClickListener
import app.util.setTextSizeByLevel
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.ui.settings.BrowserModeActivity

class PostHolder(private val activity: FragmentActivity, private val binding: PostItemBinding, private val onClickListener: (View, Any, TrackingEvent) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
    /**
     * This value is kept across binds. If the matching content object is null, or objType is
     * neither Post nor Discuss, the previous item's text stays and is shown again.
     */
    private var content = ""
    fun bind(news: News, size: Int, isDiscussDetail: Boolean) {
        binding.newsContent.enableCopyMenu(news)
        binding.avatarView.setOnDebouncedClickListener {
            onClickListener.invoke(it, news, TrackingEvent.DETAIL_CLICK_USER)
        }
        binding.sourceName.setOnDebouncedClickListener {
            onClickListener.invoke(it, news, TrackingEvent.DETAIL_CLICK_USER)
        }
        when (news.objType) {
            ObjTypeEnum.Post.type -> {
                // A null realPostContent leaves every view in this block as it was after the last
                // bind.
                news.realPostContent?.let {
                    content = it.content
                    binding.apply {
                        publishTime.text = it.getPublish(activity)
                        sourceName.text = it.author
                        avatarView.setAvatar(news)

                        val postStyle = BrowserModeActivity.getBrowserMode()
                        // Outside the discussion detail, browser mode 2 shows the post without images
                        if (!isDiscussDetail && postStyle == 2) coverContent.setImages(arrayListOf())
                        else {
                            // Both lists map imgList in the same order, so index i of the big list
                            // matches index i of the thumbnails.
                            val imageList = it.imgList.map { image -> image.bigUrl }
                            val thumbList = it.imgList.map { image -> image.thumbUrl }
                            coverContent.isVisible = true
                            // setImages is posted to the view's message queue, so it runs after
                            // coverContent, just made visible, has been processed.
                            coverContent.post { coverContent.setImages(imageList, thumbList) }
                        }
                    }
                }
            }

            ObjTypeEnum.Discuss.type -> {
                news.realElectionContent?.let {
                    content = it.content
                    binding.apply {
                        publishTime.text = it.getPublish(activity)
                        sourceName.text = it.author
                        avatarView.setAvatar(news)
                        // Discussions show no images, so the list is cleared.
                        coverContent.setImages(arrayListOf())
                    }
                }
            }
        }


        bindContent(size)
    }

    fun bindContent(size: Int) {
        setTextSizeByLevel(binding.newsContent, size, 17)
        binding.newsContent.text = content
    }

}
