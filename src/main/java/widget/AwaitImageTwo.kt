/*
 * With news present, loads its cover bitmap at 60 by 38 dp plus a 4 dp float; with none, returns
 * null.
 */
package widget

import android.content.Context
import android.graphics.Bitmap
import com.zaldatix.android.brivobex.model.News
import display.ScreenUtil

suspend fun awaitImageTwo(news: News?, context: Context): Bitmap? {
    news ?: return null
    return DeskWidgetHelper.loadNewsCover(
        context,
        news,
        ScreenUtil.dp(60f),
        ScreenUtil.dp(38f),
        ScreenUtil.dp(4f).toFloat()
    )
}
