/*
 * A RecyclerView adapter over a public, mutable items list; getItemCount is just items.size, so
 * callers fill items and notify the adapter themselves. Each bind sets the avatar with a
 * background chosen from userId, attaches debounced listeners for the row and the news area, and
 * formats the liked name and time. It then shows or hides the news image and the comment text, and
 * those choices decide the title's background.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.UserContentItemBinding
import app.lifecycle.ImageLoader
import app.util.HeaderThemeHelper
import app.util.NewsUiUtils
import app.util.TimeFormatter
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.UserContent

class UserContentAdapter2(val onClickLister: (View?, UserContent?, ContentTarget?) -> Unit) : RecyclerView.Adapter<UserContentAdapter2.UserContentViewHolder?>() {
    /**
     * Entries are typed nullable, but onBindViewHolder asserts each one is non-null with !!.
     */
    val items = ArrayList<UserContent?>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserContentViewHolder {
        return UserContentViewHolder(
            UserContentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClickLister
        )
    }

    override fun onBindViewHolder(holder: UserContentViewHolder, position: Int) {
        val info = items[position]
        val context = holder.binding.root.context
        holder.binding.avatar.setAvatar(info!!.userHeadUrl, info.userName, HeaderThemeHelper.backgroundForId(info.userId), 16f)
        NewsUiUtils.setOnDebouncedClickListener(holder.binding.root, PlayUpdateListener(holder, info))
        NewsUiUtils.setOnDebouncedClickListener(holder.binding.newsClick, PlayNextListener(holder, info))
        // The user name is passed into the format string with a trailing tab.
        holder.binding.userName.text = context.getString(R.string.App_Mycontent_Liked, """${info.userName}	""")
        // createTime is multiplied by 1000 before formatting, so 5 becomes 5000.
        holder.binding.time.text = TimeFormatter.format(context, info.createTime * 1000)
        // A null or empty image URL hides the image and gives the title a fully rounded
        // background; otherwise the title gets a right-rounded one to sit beside the image.
        if (info.newsImgUrl == null || info.newsImgUrl.isEmpty()) {
            holder.binding.newsImage.visibility = View.GONE
            holder.binding.newsTitle.setBackgroundResource(R.drawable.bg_radius6_c2)
        } else {
            holder.binding.newsImage.visibility = View.VISIBLE
            holder.binding.newsTitle.setBackgroundResource(R.drawable.bg_right_radius6_c2)

            ImageLoader.with(holder.binding.newsImage)
                .load(info.newsImgUrl)
                .placeholder(R.drawable.big_news_loading)
                .error(R.drawable.big_news_loading)
                .into(holder.binding.newsImage)
        }
        holder.binding.newsTitle.text = info.newsTitle
        if (info.content == null || info.content.isEmpty()) {
            holder.binding.content.visibility = View.GONE
            // The text is cleared as well as hidden, so a recycled row cannot keep a previous
            // item's comment.
            holder.binding.content.text = ""
        } else {
            holder.binding.content.visibility = View.VISIBLE
            holder.binding.content.text = info.content
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The holder carries the callback so that listeners built from it can report a click without a
     * reference to the adapter.
     */
    class UserContentViewHolder(val binding: UserContentItemBinding, val onClickLister: (View?, UserContent?, ContentTarget?) -> Unit) : RecyclerView.ViewHolder(binding.root)
    /**
     * The value tells the callback which part of the row was tapped.
     */
    enum class ContentTarget {
        CONTENT, NEWS
    }
}
