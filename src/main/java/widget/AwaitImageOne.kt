/*
 * Loads a cover bitmap for non-null news at 60 by 38 dp, with a 4 dp float.
 */
package widget

import android.content.Context
import com.zaldatix.android.brivobex.model.News
import display.ScreenUtil

suspend fun awaitImageOne(news: News, context: Context) = DeskWidgetHelper.loadNewsCover(
    context,
    news,
    ScreenUtil.dp(60f),
    ScreenUtil.dp(38f),
    ScreenUtil.dp(4f).toFloat()
)
