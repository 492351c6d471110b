package comment.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.zaldatix.android.brivobex.network.rsp.comment.ReplyComment
import imagerequest.ImageRequestListener

/**
 * Avatar of a reply: the initials are cleared once the picture is ready and come back when it
 * fails, so the avatar is never left blank.
 */
internal class ReplyAvatarLoadListener(val comment: ReplyComment, val holder: ReplyCommentViewHolder) :
    ImageRequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable?): Boolean {
        holder.binding.avatarText.text = ""
        return false
    }

    override fun onLoadFailed(e: GlideException?): Boolean {
        holder.binding.avatarText.text = if (comment.hasUserName()) comment.nameAsAvatar else "U"
        return false
    }
}
