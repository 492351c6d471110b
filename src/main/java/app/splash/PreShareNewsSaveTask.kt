/*
 * run first asks the nested NewsAutoIdQuery for the row id on the IO dispatcher. Back in the
 * caller's context, it writes the news id, that row id and objType into the given intent. The
 * intent is only changed while the activity is neither finishing nor destroyed.
 */
package app.splash

import android.content.Intent
import android.util.Log
import json.JsonUtils
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks up the stored row of the news and puts its ids into the splash intent.
 */
class PreShareNewsSaveTask(
    private val activity: SplashActivity,
    private val intent: Intent,
    private val newsId: Long,
    private val objType: Int,
    private val news: News
) {
    suspend fun run() {
        // A missing row or a failed query gives 0, so news_auto_id is still written, with the
        // value 0.
        val autoId: Long = withContext(Dispatchers.IO) {
            return@withContext NewsAutoIdQuery(activity, news).query()
        }

        try {
            // This check comes after the suspending query because the activity may have started
            // closing while the query ran. In that case the intent is left as it was.
            if (!activity.isFinishing && !activity.isDestroyed) {
                intent.putExtra("intent_param_from", 100019)
                intent.putExtra("news_id", newsId)
                intent.putExtra("news_auto_id", autoId)
                intent.putExtra("obj_type", objType)
                Log.e("preShareNews", "保存新闻到mmkv : $newsId | $autoId")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    class NewsAutoIdQuery(
        private val activity: SplashActivity,
        private val news: News
    ) {
        suspend fun query(): Long {
            var autoId: Long = 0

            try {
                val result: News? =
                    activity.getRepository().queryNewsById(news.newsId)
                Log.e("preShareNews", "数据库查询 : ${JsonUtils.toJson(result)}")
                // A null result gives 0, the same value the try block uses when the query throws.
                autoId = result?.id ?: 0
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            return autoId
        }
    }
}
