/*
 * Shows a flat list of comments where each entry is a main comment, a secondary comment or a
 * no-more hint. setComments replaces the whole list. getItemViewType maps each entry's model class
 * to a layout resource id, onCreateViewHolder turns that id into the matching holder class, and
 * onBindViewHolder casts back by the same id to fill the row. All holders share the constructor's
 * click callback, and secondary rows read viewMode and replyUserIds at bind time.
 */
package app.city

import app.net.errors.UserSession
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentSecondaryBinding
import app.binding.ItemCommentBinding
import app.binding.NoMoreHintBinding
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.CommentModel
import app.lifecycle.ImageLoader
import app.selnetix.TrackingEvent
import comment.ui.ClickCommentLambda
import comment.ui.ClickUserLambda
import comment.ui.ClickUserNameLambda
import comment.ui.CommentFooterViewHolder
import comment.ui.CommentViewHolder2
import comment.ui.GlideAvatarListener
import comment.ui.ReplyCommentViewHolder
import app.util.HeaderThemeHelper
import app.util.TimeFormatter
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.ui.comment.setOnDebouncedClickListener

/**
 * viewMode is mutable and is only read when a secondary row is bound, so a change shows on rows
 * bound after it.
 */
class CommentAdapter(var viewMode: Int, onClickLister: (View, Any?, TrackingEvent?) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val onClickListener = onClickLister
    /**
     * Backing list for every position; only setComments changes it.
     */
    private val comments = arrayListOf<CommentModel>()

    /**
     * Clears replyUserIds and the list, copies commentList in, then redraws everything; an empty
     * list leaves zero rows.
     */
    fun setComments(commentList: List<CommentModel>) {
        replyUserIds.clear()
        comments.clear()
        comments.addAll(commentList)
        notifyDataSetChanged()
    }

    /**
     * Whether a secondary comment's referUserId is in this list decides the last argument to
     * ReplyCommentViewHolder.bind.
     */
    private val replyUserIds = arrayListOf<Long>()

    /**
     * The layout id doubles as the view type; any model that is neither CommentMain nor
     * CommentNoMoreHint falls through to the secondary layout.
     */
    override fun getItemViewType(position: Int): Int {
        val data = comments[position]
        return when {
            data is CommentModel.CommentMain -> R.layout.item_comment_main
            data is CommentModel.CommentNoMoreHint -> R.layout.item_comment_no_more_hint
            else -> R.layout.item_comment_secondary
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = comments[position]
        // The casts below depend on onCreateViewHolder creating the holder class that matches each
        // id; the data type checks then guard the field reads.
        when (getItemViewType(position)) {
            R.layout.item_comment_main -> {
                val commentHolder = holder as CommentViewHolder2
                if (data is CommentModel.CommentMain) {
                    val comment = data.comment

                    // The background colour comes from the userId and the text is cleared first,
                    // so a recycled row never keeps the previous comment's initials.
                    val bg = HeaderThemeHelper.backgroundForId(comment.userId)
                    commentHolder.binding.avatar.setBackgroundResource(bg)
                    commentHolder.binding.avatarText.text = ""
                    if (comment.hasAvatar()) {
                        ImageLoader.with(commentHolder.binding.avatar)
                            .load(comment.avatar)
                            .listener(GlideAvatarListener(comment, commentHolder))
                            .into(commentHolder.binding.avatar)
                    } else {
                        // Without an avatar, the initials come from nameAsAvatar, or the fixed
                        // letter U when there is no user name.
                        if (comment.hasUserName()) {
                            commentHolder.binding.avatarText.text = comment.nameAsAvatar
                        } else {
                            commentHolder.binding.avatarText.text = "U"
                        }
                    }

                    commentHolder.binding.name.text = comment.userName
                    // The me label shows only when the signed-in user's id equals the comment's
                    // userId; every other case hides it, which also resets recycled rows.
                    if (UserSession.currentUser?.id == comment.userId) {
                        commentHolder.binding.tvMe.visibility = View.VISIBLE
                    } else {
                        commentHolder.binding.tvMe.visibility = View.GONE
                    }

                    commentHolder.binding.timeText.text = TimeFormatter.formatRelativeTime(
                        commentHolder.binding.root.context,
                        comment.createTime
                    )
                    commentHolder.binding.replyText.text = comment.content

                    // Listeners are set again on each bind, replacing the previous ones so clicks
                    // refer to the comment now shown.
                    commentHolder.binding.root.setOnDebouncedClickListener(
                        ClickCommentLambda(commentHolder, comment)
                    )

                    commentHolder.binding.avatar.setOnDebouncedClickListener(
                        ClickUserLambda(commentHolder, comment)
                    )

                    commentHolder.binding.name.setOnDebouncedClickListener(
                        ClickUserNameLambda(commentHolder, comment)
                    )

                    // Only the final row shows the bottom space: with 5 entries, position 4 gets
                    // VISIBLE and positions 0 to 3 get GONE.
                    if (position == comments.size - 1) {
                        commentHolder.binding.spaceBottom.visibility = View.VISIBLE
                    } else {
                        commentHolder.binding.spaceBottom.visibility = View.GONE
                    }
                }
            }
            R.layout.item_comment_no_more_hint -> {
                val commentHolder = holder as CommentFooterViewHolder
                if (data is CommentModel.CommentNoMoreHint) {
                    val hint = data.hint
                }
            }
            R.layout.item_comment_secondary -> {
                val holder = holder as ReplyCommentViewHolder
                if (data is CommentModel.CommentSecondary) {
                    holder.bind(viewMode, data.comment, true, replyUserIds.contains(data.comment.referUserId))
                    // Same last-row spacing rule as for main comments.
                    if (position == comments.size - 1) {
                        holder.binding.spaceBottom.visibility = View.VISIBLE
                    } else {
                        holder.binding.spaceBottom.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Each branch inflates without attaching to parent, since RecyclerView attaches the view
     * itself, and hands the shared click callback to the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            R.layout.item_comment_main -> {
                val commentMain = ItemCommentBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_reply_list_comment_main, parent, false)
                )
                return CommentViewHolder2(commentMain, onClickListener)
            }
            R.layout.item_comment_no_more_hint -> {
                val binding = NoMoreHintBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return CommentFooterViewHolder(binding, onClickListener)
            }
            else -> {
                val binding = CommentSecondaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ReplyCommentViewHolder(binding, onClickListener)
            }
        }
    }

    override fun getItemCount(): Int {
        return comments.size
    }
}
