/*
 * Shows a news cover bitmap in an ImageView on the main thread. Video news gets the plain bitmap
 * drawable. Other news gets the drawable from NewsUiUtils.createScaledDrawable, wrapped in a
 * ripple tinted with R.color.translucent20.
 */
package app.util

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.RippleDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 设置新闻封面图
 * 在主线程中更新封面图
 *
 * @param imageView 目标 ImageView
 * @param bitmap 封面图 Bitmap
 * @param news 新闻数据
 */
suspend fun setCoverImage(imageView: ImageView, bitmap: Bitmap, news: News) {
    // Built on the caller's dispatcher before the switch to Main, and used only for video news.
    val drawable = BitmapDrawable(imageView.context.resources, bitmap)

    // 在主线程中设置图片
    withContext(Dispatchers.Main) {
        // When this is null, non-video news leaves the ImageView unchanged.
        val rippleDrawable = NewsUiUtils.createScaledDrawable(imageView, bitmap)

        // 视频新闻不设置 Ripple，直接设置图片
        if (news.isVideoNews()) {
            imageView.setImageDrawable(drawable)
        }
        // 普通新闻设置 Ripple 效果
        else if (rippleDrawable != null) {
            val mask = null
            val ripple = RippleDrawable(
                ColorStateList.valueOf(ContextCompat.getColor(imageView.context, R.color.translucent20)),
                rippleDrawable,
                mask
            )
            imageView.setImageDrawable(ripple)
        }
    }
}
