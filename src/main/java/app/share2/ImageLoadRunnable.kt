/*
 * Fills a binding's icon view with the already loaded drawable, or with a placeholder chosen by
 * the news object type when none was loaded. It then marks loading as done and posts the follow-up
 * callback to the activity's main handler.
 */
package app.share2

import android.graphics.drawable.Drawable
import app.binding.ConstraintImageTextBinding
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity
import kotlin.jvm.internal.Ref

class ImageLoadRunnable(
    private val loadedDrawable: Drawable?,
    private val imageView: ConstraintImageTextBinding,
    private val news: News,
    private val loadedFlag: Ref.BooleanRef,
    private val activity: ShareAppActivity,
    private val callback: Runnable
) : Runnable {

    override fun run() {
        if (loadedDrawable != null) {
            imageView.iconImage.setImageDrawable(loadedDrawable)
        } else {
            // Post and Discuss types get their own placeholders; every other type value falls back
            // to the loading image.
            val drawable = when (news.objType) {
                ObjTypeEnum.Post.type -> {
                    R.drawable.small_news_user_content
                }
                ObjTypeEnum.Discuss.type -> {
                    R.drawable.small_election_share
                }
                else -> {
                    R.drawable.big_news_loading
                }
            }
            imageView.iconImage.setImageResource(drawable)
        }
        // The flag is set before the callback is posted, so the callback sees it as true when it
        // runs.
        loadedFlag.element = true
        activity.mainHandler.post(callback)
    }
}
