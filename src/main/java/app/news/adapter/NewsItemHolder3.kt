/*
 * Binds one news, post or discussion item into a list row: text fields, source icon, an image
 * chosen by item type, a tap listener and, for favourites only, a long-press listener.
 * bindPublishTime can also be called on its own to refresh the publish text and the read or unread
 * title colour without rebinding the whole row.
 */
package app.news.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNewsBinding
import app.lifecycle.ImageLoader
import app.selnetix.TrackingEvent
import app.ui.task.PictureLoadingDrawable
import app.util.NewsUiUtils.bindNewsImageByType
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum

class NewsItemHolder3(
    val context: Context,
    val binding: ItemNewsBinding,
    val onClickLister: (View, Any?, TrackingEvent) -> Unit,
    val onFailLoadImage: (View, Any?, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(new: News) {
        binding.title.text = new.showTitle
        binding.mediaName.text = new.showMediaName
        binding.publish.text = new.getPublish(context)
        bindPublishTime(new)

        binding.sourceIcon.setData(new)

        // An objType other than New, Post or Discuss matches no branch, so the image area keeps
        // whatever visibility the recycled row already had.
        when (new.objType) {
            ObjTypeEnum.New.type -> {
                bindNewsImageByType(
                    new,
                    binding,
                    onFailLoadImage
                )
            }
            ObjTypeEnum.Post.type -> {
                val firstImg = new.firstImg
                // A post shows only its first image, with a loading drawable as the placeholder;
                // an empty or null firstImg hides the image area.
                if (!TextUtils.isEmpty(firstImg)) {
                    binding.newsImageView.visibility = View.VISIBLE
                    val fitXy = PictureLoadingDrawable(binding.newsImage.context)
                    ImageLoader.with(binding.newsImage)
                        .load(firstImg)
                        .placeholder(fitXy)
                        .into(binding.newsImage)
                } else {
                    binding.newsImageView.visibility = View.GONE
                }
            }
            ObjTypeEnum.Discuss.type -> {
                binding.newsImageView.visibility = View.GONE
            }
        }

        binding.root.setOnClickListener(NewsPaperClickListener(new, this))

        // The long-press listener is attached only for type "favor". Other items clear it, so a
        // recycled row does not keep a favourite's listener.
        if (new.type == "favor") {
            binding.root.setOnLongClickListener(NewsLongClickListener(this, new))
        } else {
            binding.root.setOnLongClickListener(null)
        }
    }

    fun bindPublishTime(new: News) {
        binding.publish.text = new.getPublish(context)
        // An isRead value of 1 gives the dim t3 colour; any other value, including 0, gives t1.
        if (new.isRead == 1) {
            binding.title.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.t3
                )
            )
        } else {
            binding.title.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.t1
                )
            )
        }
    }
}
