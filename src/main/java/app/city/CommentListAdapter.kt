/*
 * Backs a RecyclerView of comments built from a flat list of CommentModel entries: top-level
 * comments, replies, "more replies" hints and a closing "no more" hint. Each entry's layout
 * resource id doubles as its view type, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder all switch on the same four ids. Pages are appended through addList, which
 * drops entries already present, while replaceList swaps the whole list; both redraw everything
 * with notifyDataSetChanged. Every holder is created with the onClickListener passed in and
 * reports clicks back through it, and recycled holders have their avatar image loads cleared.
 */
package app.city

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentMainBinding
import app.binding.CommentSecondaryBinding
import app.binding.MoreHintBinding
import app.binding.NoMoreHintBinding
import app.selnetix.TrackingEvent
import app.lifecycle.ImageLoader
import app.net.errors.UserSession
import app.util.HeaderThemeHelper
import app.util.TimeFormatter
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import comment.ui.CommentAvatarLoadListener
import comment.ui.CommentClick
import comment.ui.CommentClickRefresh
import comment.ui.CommentFooterViewHolder
import comment.ui.CommentMenuClick
import comment.ui.CommentMenuLongClick
import comment.ui.CommentMoreHintClick
import comment.ui.CommentMoreHintViewHolder
import comment.ui.CommentUserClick
import comment.ui.CommentUserTapClick
import comment.ui.CommentViewHolder
import comment.ui.CommentViewHolder2
import comment.ui.ReplyCommentViewHolder

/**
 * sourceType is handed to each bound top-level comment's like view and to each reply holder; the
 * single onClickListener is shared by every holder this adapter creates.
 */
class CommentListAdapter(
    private val sourceType: Int,
    private val onClickListener: (View, Any?, TrackingEvent) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every callback reads this list by position; it is public and mutable, so changes made
     * outside addList and replaceList are not shown until a notify call.
     */
    val items: MutableList<CommentModel> = ArrayList()

    /**
     * Appends a page on the main thread, skipping entries whose kind and comment id already exist,
     * including duplicates within the same page. Example: items [Main 1, NoMore] plus list [Main
     * 1, Main 2, NoMore] drops the old NoMore, skips Main 1, adds Main 2, then adds the new
     * NoMore, giving [Main 1, Main 2, NoMore].
     */
    suspend fun addList(list: List<CommentModel>) {
        withContext(Dispatchers.Main) {
            for (item in list) {
                // A trailing "no more" hint is replaced by the one at the end of the new page
                if (list.isNotEmpty() && items.isNotEmpty() && list.last() is CommentModel.CommentNoMoreHint
                    && items.last() is CommentModel.CommentNoMoreHint
                ) {
                    items.removeLast()
                }
                // A linear scan of all current items for each new entry, so cost grows with list
                // size times page size; no-more hints never match anything, so each one is
                // appended.
                val isSame = items.any { current ->
                    when {
                        current is CommentModel.CommentMain && item is CommentModel.CommentMain -> {
                            current.comment.id == item.comment.id
                        }

                        current is CommentModel.CommentSecondary && item is CommentModel.CommentSecondary -> {
                            current.comment.id == item.comment.id
                        }

                        current is CommentModel.CommentMoreHint && item is CommentModel.CommentMoreHint -> {
                            current.comment.id == item.comment.id
                        }

                        else -> false
                    }
                }

                if (!isSame) {
                    items.add(item)
                }
            }
        }
        // A full redraw, because the merge does not record which positions changed.
        notifyDataSetChanged()
    }


    /**
     * Takes the list exactly as given, without the duplicate or hint checks that addList applies.
     */
    fun replaceList(list: List<CommentModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The when is exhaustive over CommentModel's four kinds, so every position maps to one of the
     * layouts handled in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val model = items[position]
        val type = when (model) {
            is CommentModel.CommentMain -> R.layout.item_comment_main
            is CommentModel.CommentSecondary -> R.layout.item_comment_secondary
            is CommentModel.CommentMoreHint -> R.layout.item_comment_more_hint
            is CommentModel.CommentNoMoreHint -> R.layout.item_comment_no_more_hint
        }
        return type
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The holder is cast according to the view type at the same position, which matches what
     * onCreateViewHolder built; the is-checks on model then only narrow its type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]
        when (getItemViewType(position)) {
            R.layout.item_comment_main -> {
                val viewHolder = holder as CommentViewHolder
                if (model is CommentModel.CommentMain) {
                    val comment = model.comment
                    // The background resource depends only on userId, so a user keeps the same
                    // avatar background in every row; the same resId is passed to the load
                    // listener.
                    val resId = HeaderThemeHelper.backgroundForId(comment.userId)
                    viewHolder.binding.avatar.setBackgroundResource(resId)

                    if (comment.hasAvatar()) {

                        ImageLoader.with(viewHolder.binding.avatar).load(comment.avatar)
                            .listener(
                                CommentAvatarLoadListener(
                                    comment,
                                    viewHolder,
                                    resId
                                )
                            ).into(viewHolder.binding.avatar)
                    } else {
                        // Cancels any image still bound to this reused view so another comment's
                        // avatar cannot appear, then falls back to a text avatar, or "U" when
                        // there is no user name.
                        ImageLoader.with(viewHolder.binding.avatar).clear(viewHolder.binding.avatar)
                        if (comment.hasUserName()) {
                            viewHolder.binding.textAvatar.text =
                                comment.nameAsAvatar
                        } else {
                            viewHolder.binding.textAvatar.text = "U"
                        }
                    }

                    viewHolder.binding.name.text = comment.userName
                    val user = UserSession.currentUser
                    // The "me" badge shows only when someone is signed in and is this comment's
                    // author.
                    viewHolder.binding.tvMe.visibility =
                        if (user != null && comment.userId == user.id) View.VISIBLE else View.GONE

                    // Only showLocation == 1 appends the city after the relative time, separated
                    // by a spaced middle dot; any other value shows the time alone.
                    if (comment.showLocation == 1) {
                        viewHolder.binding.time.text =
                            TimeFormatter.formatRelativeTime(
                                viewHolder.binding.root.context,
                                comment.createTime
                            ) +
                                    "  \u00b7  " + comment.city
                    } else {
                        viewHolder.binding.time.text =
                            TimeFormatter.formatRelativeTime(
                                viewHolder.binding.root.context,
                                comment.createTime
                            )
                    }

                    if (comment.isHot) {
                        viewHolder.binding.icHot.visibility = View.VISIBLE
                    } else {
                        viewHolder.binding.icHot.visibility = View.GONE
                    }

                    viewHolder.binding.commentLikeView.sourceType = sourceType
                    viewHolder.binding.commentLikeView.comment = comment

                    viewHolder.binding.commentLikeView.setContentData(
                        SpannableString(
                            comment.content
                        )
                    )

                    // All handlers are rebuilt on every bind so they hold this position's comment
                    // and holder, not those from an earlier use of the recycled view.
                    viewHolder.binding.commentLikeView.setOnActionComment(CommentClick(viewHolder, comment))

                    viewHolder.binding.commentLikeView.setOnActionMenu(CommentMenuClick(viewHolder, comment))

                    viewHolder.binding.root.setOnLongClickListener(CommentMenuLongClick(viewHolder, comment))

                    viewHolder.binding.root.setOnDebouncedClickListener(CommentClickRefresh(viewHolder, comment))

                    viewHolder.binding.avatar.setOnDebouncedClickListener(CommentUserClick(viewHolder, comment))

                    viewHolder.binding.name.setOnDebouncedClickListener(CommentUserTapClick(viewHolder, comment))
                }
            }

            R.layout.item_comment_secondary -> {
                val viewHolder = holder as ReplyCommentViewHolder
                if (model is CommentModel.CommentSecondary) {
                    viewHolder.bind(
                        sourceType,
                        model.comment,
                        false,
                        false
                    )
                }
            }

            R.layout.item_comment_no_more_hint -> {
                val viewHolder = holder as CommentFooterViewHolder
                if (model is CommentModel.CommentNoMoreHint) {
                    viewHolder.bind(model.hint)
                }
            }

            R.layout.item_comment_more_hint -> {
                val viewHolder = holder as CommentMoreHintViewHolder
                if (model is CommentModel.CommentMoreHint) {
                    val comment = model.comment

                    // The label is the App_Comment_More string formatted with the reply count as
                    // text.
                    viewHolder.binding.moreHint.text =
                        viewHolder.binding.moreHint.context.getString(
                            R.string.App_Comment_More,
                            comment.replyCount.toString()
                        )

                    viewHolder.binding.root.setOnDebouncedClickListener(CommentMoreHintClick(viewHolder, comment))
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // Main and more-hint rows inflate the layout and then bind it, while replies and the
        // footer inflate through their binding classes directly.
        when (viewType) {
            R.layout.item_comment_main -> {
                val binding = CommentMainBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_comment_main,
                        parent,
                        false
                    )
                )
                return CommentViewHolder(binding, onClickListener)
            }

            R.layout.item_comment_more_hint -> {
                val binding = MoreHintBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_comment_more_hint,
                        parent,
                        false
                    )
                )
                return CommentMoreHintViewHolder(binding, onClickListener)
            }

            R.layout.item_comment_secondary -> {
                val binding = CommentSecondaryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ReplyCommentViewHolder(binding, onClickListener)
            }

            R.layout.item_comment_no_more_hint -> {
                val binding = NoMoreHintBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return CommentFooterViewHolder(binding, onClickListener)
            }
        }

        // Any view type other than the four layouts falls back to a reply row.
        val binding =
            CommentSecondaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReplyCommentViewHolder(binding, onClickListener)
    }


    /**
     * Clears shown or pending avatar images and text initials so a recycled row starts blank;
     * failures are printed and swallowed so recycling goes on.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is CommentViewHolder) {
            try {
                ImageLoader.with(holder.binding.avatar).clear(holder.binding.avatar)
                holder.binding.textAvatar.text = ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is ReplyCommentViewHolder) {
            try {
                ImageLoader.with(holder.binding.avatarImage).clear(holder.binding.avatarImage)
                holder.binding.avatarText.text = ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is CommentViewHolder2) {
            try {
                ImageLoader.with(holder.binding.avatarImage).clear(holder.binding.avatarImage)
                holder.binding.avatarText.text = ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
