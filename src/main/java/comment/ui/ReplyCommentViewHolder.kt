/*
 * Binds one reply comment into a CommentSecondaryBinding row: avatar image or initial, name, a
 * "me" tag, time with optional city, quoted refer text, and a body with a bold @mention. Every
 * tap, long-press and like-view action reaches the adapter through the single onClickListener,
 * tagged with a TrackingEvent. Holders are recycled, so bind sets or resets each field it touches,
 * including hiding views that do not apply.
 */
package comment.ui

import android.view.View
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentSecondaryBinding
import app.lifecycle.ImageLoader
import app.selnetix.TrackingEvent
import app.net.errors.UserSession
import app.util.BlockUserHelper
import app.util.HeaderThemeHelper
import app.util.TimeFormatter
import app.util.setOnDebouncedClickListener
import text.CharBuilder
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.comment.ReplyComment

class ReplyCommentViewHolder(val binding: CommentSecondaryBinding,onClickLister: (view: View, item: Any, action: TrackingEvent) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    val onClickListener: (view: View, item: Any, action: TrackingEvent) -> Unit

    companion object {
        const val VIEW_TYPE = 0
    }

    init {
        onClickListener = onClickLister
    }

    /**
     * showReferContent decides whether quoted text may appear; isCommentReply skips the
     * blocked-user check on that text and its click.
     */
    fun bind(position: Int, comment: ReplyComment, showReferContent: Boolean, isCommentReply: Boolean) {
        val headerBackgroundRes = HeaderThemeHelper.backgroundForId(comment.userId)
        binding.avatar.setBackgroundResource(headerBackgroundRes)
        // Clearing the text first keeps a recycled holder from showing the previous comment's
        // initial; ReplyAvatarLoadListener may fill it in later.
        binding.avatarText.text = ""

        if (comment.hasAvatar()) {
            ImageLoader.with(binding.avatar)
                .load(comment.avatar)
                .listener(ReplyAvatarLoadListener(comment, this))
                .into(binding.avatar)
        } else {
            // With no avatar the view is cleared and a text initial is shown instead, "U" when
            // there is no user name either.
            ImageLoader.with(binding.avatar).clear(binding.avatar)
            if (comment.hasUserName()) {
                binding.avatarText.text = comment.nameAsAvatar
            } else {
                binding.avatarText.text = "U"
            }
        }
        binding.name.text = comment.userName
        // With no signed-in user the comparison is against null, so the tag stays hidden.
        binding.tvMe.visibility = if (comment.userId.equals(UserSession.getCurrentUser()?.id)) {
              View.VISIBLE
        }else{
             View.GONE
        }
        // Only a value of 1 appends the city, giving "<time>  ·  <city>"; any other value shows
        // the time alone.
        if (comment.showLocation == 1) {
            binding.timeText.text = "${TimeFormatter.formatTime(
                binding.root.context,
                comment.createTime
            )}  \u00b7  ${comment.city}"
        } else {
            binding.timeText.text = TimeFormatter.formatTime(binding.root.context, comment.createTime)
        }

        if(showReferContent && comment.referContent.isNotEmpty()){
            // A blocked refer user's text is replaced by the struck-through App_Comment_Hint in
            // t3, unless this is a comment reply.
            if(!BlockUserHelper.isUserBlocked(comment.referUserId)||isCommentReply){
                binding.tvReferContent.text = comment.referContent
                binding.tvReferContent.setTextColor(ContextCompat.getColor(binding.tvReferContent.context,
                    R.color.t1)
                )
            }else{
                val spannableString = SpannableString(binding.tvReferContent.context.getString(
                    R.string.App_Comment_Hint))
                // The strike span covers the whole hint string.
                spannableString.setSpan(
                    StrikethroughSpan(),
                    0,
                    spannableString.length,
                    0
                )
                binding.tvReferContent.text = spannableString
                binding.tvReferContent.setTextColor(ContextCompat.getColor(binding.tvReferContent.context,
                    R.color.t3)
                )
            }
            binding.tvReferContent.visibility = View.VISIBLE
        }else{
            binding.tvReferContent.text = ""
            binding.tvReferContent.visibility = View.GONE
        }

        binding.likeView.apply {
            this.position = position
            this.comment = comment

            // With referUserName "Ann" and content "hi", the text is "@Ann hi" and the bold span
            // runs from 0 to 4, covering "@Ann" (3 letters plus the '@').
            if(comment.referUserName.isEmpty()){
                val spannableString = SpannableString(comment.content)
                setContentData(spannableString)
            }else{
                val itemString = CharBuilder.of('@')
                    .append(comment.referUserName)
                    .append(' ')
                    .append(comment.content)
                    .toString()

                val spannableString = SpannableString(itemString)
                spannableString.setSpan(
                    android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                    0,
                    comment.referUserName.length+1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setContentData(spannableString)
            }
        }

        // This fires POPUP_BLOCK only under the same condition that shows the struck-through hint.
        binding.tvReferContent.setOnDebouncedClickListener {
            if(BlockUserHelper.isUserBlocked(comment.referUserId) &&!isCommentReply){
                onClickListener.invoke(binding.root, comment, TrackingEvent.POPUP_BLOCK)
            }
        }

        binding.likeView.onActionComment={
            binding.root.let {
                onClickListener.invoke(it, comment, TrackingEvent.CLICK_REPLY)
            }
        }

        binding.likeView.onActionMenu={
            binding.root.let {
                onClickListener.invoke(it, comment, TrackingEvent.CLICK_REPLY_MENU)
            }
        }

        // Long-press handling is delegated to ReplyOrShareLongClick.
        binding.root.setOnLongClickListener(ReplyOrShareLongClick(this, comment, 0))

        // A tap anywhere on the row reports CLICK_REFRESH.
        binding.root.setOnDebouncedClickListener {
            onClickListener.invoke(it, comment, TrackingEvent.CLICK_REFRESH)
        }

        // The avatar and the name both report CLICK_USER with the row's root view, not the view
        // that was tapped.
        binding.avatar.setOnDebouncedClickListener {
            binding.root.let {
                onClickListener.invoke(it, comment, TrackingEvent.CLICK_USER)
            }
        }

        binding.name.setOnDebouncedClickListener {
            onClickListener.invoke(binding.root, comment, TrackingEvent.CLICK_USER)
        }
    }
}
