/*
 * Shows UserContent items, each with the author's avatar and name, a formatted time, an optional
 * news thumbnail, the news title and the content text. Clicks on the whole row and on the news
 * area both go to the single constructor callback, told apart by ClickTarget. items is filled from
 * outside, and nothing here notifies the adapter, so the caller must do that after changing it.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.UserContentItemBinding
import app.lifecycle.ImageLoader
import app.util.HeaderThemeHelper
import app.util.TimeFormatter
import app.util.setOnDebouncedClickListener as clickWithDebounceTime
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.UserContent

class UserContentAdapter(
    val onClickLister: (view: View, uc: UserContent, clickTarget: ClickTarget) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ClickTarget { CONTENT, NEWS }

    class UserContentViewHolder(
        val binding: UserContentItemBinding,
        val onClickLister: (view: View, uc: UserContent, clickTarget: ClickTarget) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

    val items = ArrayList<UserContent>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The cast holds because onCreateViewHolder ignores viewType and always creates a
         * UserContentViewHolder.
         */
        val vh = holder as UserContentViewHolder
        val uc = items[position]
        val ctx = vh.binding.root.context
        vh.binding.avatar.bindAvatar(
            uc.userHeadUrl, uc.userName, HeaderThemeHelper.backgroundForId(uc.userId), 16F
        )
        /**
         * Listeners are set again on every bind, so a recycled holder reports the item now at this
         * position rather than the one it showed first.
         */
        vh.binding.root.clickWithDebounceTime {
            vh.onClickLister(it, uc, ClickTarget.CONTENT)
        }
        vh.binding.vNewsClick.clickWithDebounceTime {
            vh.onClickLister(it, uc, ClickTarget.NEWS)
        }

        vh.binding.userName.text = ctx.getString(R.string.App_Mycontent_Comment, "${uc.userName}\t")
        /**
         * createTime is multiplied by 1000 before formatting, so it is read as seconds and passed
         * on as milliseconds.
         */
        vh.binding.time.text = TimeFormatter.formatTime(ctx, uc.createTime * 1000)
        /**
         * Without an image URL the thumbnail is removed from the layout. The title background
         * switches between two drawables depending on whether the thumbnail sits beside it.
         */
        if (uc.newsImgUrl.isNullOrEmpty()) {
            vh.binding.ivNews.visibility = View.GONE
            vh.binding.newsTitle.setBackgroundResource(R.drawable.bg_radius6_c2)
        } else {
            vh.binding.ivNews.visibility = View.VISIBLE
            vh.binding.newsTitle.setBackgroundResource(R.drawable.bg_right_radius6_c2)
            ImageLoader.with(vh.binding.ivNews).load(uc.newsImgUrl).placeholder(R.drawable.big_news_loading)
                .error(R.drawable.big_news_loading).into(vh.binding.ivNews)
        }
        vh.binding.newsTitle.text = uc.newsTitle
        /**
         * content is made visible on every bind and null becomes an empty string, so a recycled
         * row never keeps text from an earlier item.
         */
        vh.binding.content.visibility = View.VISIBLE
        vh.binding.content.text = uc.content ?: ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserContentViewHolder(
            UserContentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClickLister)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
