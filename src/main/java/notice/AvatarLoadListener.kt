package notice

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.zaldatix.android.brivobex.model.Notice
import p7.h_2

/**
 * Shows the name-derived avatar text only when the image fails to load.
 */
class AvatarLoadListener(private val notice: Notice, private val holder: NoticeHolder) : h_2<Drawable> {
    override fun b(resource: Drawable?): Boolean {
        if (notice.hasUserName()) {
            holder.binding.avatarName.text = ""
        }
        // Returning false leaves Glide to apply the resource or error drawable itself.
        return false
    }

    override fun h(e: GlideException?): Boolean {
        if (notice.hasUserName()) {
            holder.binding.avatarName.text = notice.nameAsAvatar
        }
        return false
    }

}
