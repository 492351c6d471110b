/*
 * Loads a news item's image as a bitmap through DeskWidgetHelper, with sizes from 60 dp and 38 dp
 * and 4 dp rounded corners.
 */
package widget

import android.content.Context
import android.graphics.Bitmap
import com.zaldatix.android.brivobex.model.News
import display.ScreenUtil

suspend fun loadLongWidgetImage1(context: Context, item: News): Bitmap? {
    return DeskWidgetHelper.getResizedImageResource(
        context,
        item,
        ScreenUtil.dp2px(56f + 4f),
        ScreenUtil.dp2px(32f + 6f),
        cornerRadius = ScreenUtil.dp2px(4f).toFloat()
    )
}
