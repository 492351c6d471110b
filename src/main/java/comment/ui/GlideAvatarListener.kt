/*
 * Sets a comment row's avatar text after an image load: success clears the initial, failure shows
 * nameAsAvatar, both only when the comment has a user name. Both callbacks return false rather
 * than marking the event handled.
 */
package comment.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.zaldatix.android.brivobex.network.rsp.comment.Comment
import imagerequest.ImageRequestListener

internal class GlideAvatarListener(val comment: Comment, val holder: CommentViewHolder2) :
    ImageRequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable?): Boolean {
        if (comment.hasUserName()) {
            holder.binding.avatarText.text = ""
        }
        return false;
    }

    override fun onLoadFailed(e: GlideException?): Boolean {
        if (comment.hasUserName()) {
            holder.binding.avatarText.text = comment.nameAsAvatar
        }
        return false
    }

}
