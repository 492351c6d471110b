/*
 * Binds one news row in the most-discussed list: the title, the cover, the comment count, an
 * optional hot comment and up to five commentator avatars. bind2 fills the content and then calls
 * bindTypeAndStatus, which sets the media-type icon and the read colours and attaches
 * NewsClickListener to the container. Avatars load through ImageLoader with a listener that shows
 * a one-letter fallback when there is no photo or the photo fails to load.
 */
package app.news.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsItemBinding
import app.city.ActionClickListener2
import app.lifecycle.ImageLoader
import app.selnetix.TrackingEvent
import app.util.BlockUserHelper
import app.util.HeaderThemeHelper
import app.util.UpEventHelper
import app.util.dpToPx
import app.util.format
import app.util.NewsUiUtils.loadNewsCoverImage
import com.bumptech.glide.load.engine.GlideException
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class NewsItemHolder(val context: Context, val rootBinding: NewsItemBinding, val onClickLister: Function3<View, Any, TrackingEvent, Unit>, val onFailLoadImage: Function3<View, Any, TrackingEvent, Unit>) : RecyclerView.ViewHolder(rootBinding.root) {
    /**
     * A second binding built over the same root view; the row's content is written through it, and
     * the click target is set through rootBinding.
     */
    var binding = NewsItemBinding.bind(rootBinding.root)
    private val dp26 = 26.dpToPx()

    var news: News? = null

    fun bind2(news: News) {
        this.news = news
        // The show event is reported on every bind, so a row that is recycled and bound again
        // reports it again.
        UpEventHelper.reportSimpleEvent("Sum_News_mostdiscussed_Show")
        binding.tvTitle.text = news.title

        // Storing the news id as the title's tag lets other code link the title view to its item.
        binding.tvTitle.tag = news.id
        loadNewsCoverImage(binding.ivCover, null, null, news, onFailLoadImage as (View, Any?, TrackingEvent) -> Unit)

        binding.tvCommentCount.text = news.commentCount.format()

        val hotComment = news.hotCommentJson
        val commentatorList = news.commentatorListJson

        // A hot comment from a blocked user is hidden; with no hot comment the view is hidden too.
        binding.tvHotComment.isVisible = false
        news.getHotCommentFromJson()?.let {
            if (BlockUserHelper.isUserBlocked(it.userId)) {
                binding.tvHotComment.isVisible = false
            } else {
                val hotCommentText = "${it.userName}: ${it.content}"
                binding.tvHotComment.isVisible = true
                binding.tvHotComment.text = hotCommentText
            }
        }

        // Clears avatar slots above the comment count. For commentCount 2, i runs 3 to 5 and
        // empties slots 3, 4 and 5. For commentCount 0, i starts at 1, which goes to the else
        // branch and clears slot 1.
        if (news.commentCount < 5) {
            for (i in (news.commentCount + 1)..5) {
                when (i) {
                    2    -> binding.tvHeader2.setText("").also { binding.ivHeader2.isVisible = false }
                    3    -> binding.tvHeader3.setText("").also { binding.ivHeader3.isVisible = false }
                    4    -> binding.tvHeader4.setText("").also { binding.ivHeader4.isVisible = false }
                    5    -> binding.tvHeader5.setText("").also { binding.ivHeader5.isVisible = false }
                    else -> binding.tvHeader1.setText("").also { binding.ivHeader1.isVisible = false }
                }
            }
        }

        news.getCommentatorListFromJson()?.forEachIndexed { i, commentator ->
            val background = HeaderThemeHelper.backgroundForId(commentator.userId)
            // A blank name makes first() throw on the empty trimmed string, so the fallback letter
            // is U.
            val avatarString = try {
                commentator.name.trim().first().toString()
            } catch (e: Throwable) {
                "U"
            }

            fun showAvatar(imageView: ImageView, textView: TextView) {
                imageView.isVisible = true
                imageView.setBackgroundResource(background)
                if (commentator.photo.isNotEmpty()) {
                    ImageLoader.with(imageView).load(commentator.photo).listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
                            // Both callbacks return false, so the image is still placed into the
                            // target; only the text overlay changes.
                            textView.text = ""
                            return false
                        }

                        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
                            textView.text = avatarString
                            return false
                        }
                    }).into(imageView)
                } else {
                    textView.text = avatarString
                }
            }

            // Only the first five commentators get a slot; any index above 4 matches no branch and
            // is skipped.
            when (i) {
                0 -> {
                    showAvatar(binding.ivHeader1, binding.tvHeader1)
                }

                1 -> {
                    showAvatar(binding.ivHeader2, binding.tvHeader2)
                }

                2 -> {
                    binding.tvHeader3.text = "'"
                    showAvatar(binding.ivHeader3, binding.tvHeader3)
                }

                3 -> {
                    showAvatar(binding.ivHeader4, binding.tvHeader4)
                }

                4 -> {
                    showAvatar(binding.ivHeader5, binding.tvHeader5)
                }
            }
        }
        binding.root.setOnClickListener(ActionClickListener2(news, this@NewsItemHolder, 1))

        bindTypeAndStatus(news)
    }

    fun bindTypeAndStatus(news: News) {
        when {
            // Video is checked before voice, so news that counts as both gets the video icon.
            news.isVideoNews() -> {
                binding.ivType.isVisible = true
                binding.ivType.setImageResource(R.drawable.icon_video)
            }

            news.isVoiceNews() -> {
                binding.ivType.isVisible = true
                binding.ivType.setImageResource(R.drawable.ic_audio_frequency_list)
            }

            else -> {
                binding.ivType.isVisible = false
            }
        }
        // Read rows (isRead 1) get colour t3 for the title and hot comment; any other value gets
        // t1.
        if (news.isRead == 1) {
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.t3))
            binding.tvHotComment.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.t1))
            binding.tvHotComment.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
        rootBinding.container.setOnClickListener(NewsClickListener(this, news))
    }

    /** The full bind of the row under the name the feed adapter calls. */
    fun bindNews(news: News) = bind2(news)
}
