/*
 * Returns null for missing news; otherwise loads its cover bitmap at 60 by 38 dp, passing a 4 dp
 * float.
 */
package widget

import android.content.Context
import android.graphics.Bitmap
import com.zaldatix.android.brivobex.model.News
import display.ScreenUtil

suspend fun awaitImageThree(news: News?, context: Context): Bitmap? {
    news ?: return null
    return DeskWidgetHelper.loadNewsCover(
        context,
        news,
        ScreenUtil.dp(60f),
        ScreenUtil.dp(38f),
        ScreenUtil.dp(4f).toFloat()
    )
}
