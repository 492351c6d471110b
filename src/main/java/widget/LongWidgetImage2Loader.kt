/*
 * Works like loadLongWidgetImage1 with the same 60 dp and 38 dp sizes and 4 dp corners, but takes
 * a nullable item and returns null for it.
 */
package widget

import android.content.Context
import android.graphics.Bitmap
import com.zaldatix.android.brivobex.model.News
import display.ScreenUtil

suspend fun loadLongWidgetImage2(item: News?, context: Context): Bitmap? {
    if (item == null) return null

    return DeskWidgetHelper.getResizedImageResource(
        context,
        item,
        ScreenUtil.dp2px(56f + 4f),
        ScreenUtil.dp2px(32f + 6f),
        cornerRadius = ScreenUtil.dp2px(4f).toFloat()
    )
}
