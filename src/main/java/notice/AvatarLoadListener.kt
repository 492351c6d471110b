/*
 * Glide listener for a notice's avatar image. When the image loads it clears the name-letter text;
 * when loading fails it shows notice.nameAsAvatar instead, in both cases only if the notice has a
 * user name. Returning false lets Glide still update the target as usual.
 */
package notice

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.zaldatix.android.brivobex.model.Notice
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target

class AvatarLoadListener(private val notice: Notice, private val holder: NoticeHolder) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (notice.hasUserName()) {
            holder.binding.avatarName.text = ""
        }
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        if (notice.hasUserName()) {
            holder.binding.avatarName.text = notice.nameAsAvatar
        }
        return false
    }

}
