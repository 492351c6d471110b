package comment.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.zaldatix.android.brivobex.network.rsp.comment.Comment
import imagerequest.ImageRequestListener

/**
 * Avatar of a top-level comment: the initials are cleared once the picture is ready, and come back
 * on the coloured background when it fails.
 */
internal class CommentAvatarLoadListener(
    val comment: Comment,
    val holder: CommentViewHolder,
    private val backgroundRes: Int
) : ImageRequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable?): Boolean {
        holder.binding.textAvatar.text = ""
        return false
    }

    override fun onLoadFailed(e: GlideException?): Boolean {
        holder.binding.avatar.setBackgroundResource(backgroundRes)
        holder.binding.textAvatar.text = if (comment.hasUserName()) comment.nameAsAvatar else "U"
        return false
    }
}
