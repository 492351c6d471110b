/*
 * Runs as a callback that takes a News item. It re-fetches that news by id on the IO dispatcher
 * and caches it as JSON in MMKV under deep_link_news, or removes that key when nothing is found.
 * Then it fills the stored Intent with the deep-link values given to the constructor. The fetch
 * and cache finish before the extras are written, because withContext suspends the coroutine until
 * the IO block returns. The work runs in the activity's lifecycleScope, so it is cancelled when
 * that lifecycle is destroyed.
 */
package app.splash

import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeepLinkNewsLauncher(
    private val activity: SplashActivity,
    /**
     * 跳转下一页的 Intent
     */
    private val intent: Intent,
    private val deepLinkValue: String,
    private val norEventFrom: String,
    private val email: String,
    private val emailId: String,
    private val newsId: String,
    private val time: Long
) : Function1<News, Unit> {
    /**
     * Only newsId is taken from the argument; the cached value is the freshly fetched copy.
     */
    override fun invoke(newsWithFull: News) {
        // 先在 IO 线程查询新闻并写入 MMKV
        (activity).lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // Any failure while fetching is printed and swallowed, so the extras below are
                // still written.
                try {
                    val newsWithFullNewest = (activity).getRepository().getNews(newsWithFull.newsId)
                    Log.e(
                            "preLoadDeepLinkNews",
                            "getNewsByNewsId=$time {$newsWithFullNewest}"
                    )
                    try {
                        val mmkv = MMKV.defaultMMKV()
                        // 查不到新闻时移除缓存
                        if (newsWithFullNewest == null) {
                            mmkv.removeValueForKey("deep_link_news")
                        } else {
                            val json = GsonProvider.getGson().toJson(newsWithFullNewest)
                            try {
                                MMKV.defaultMMKV()
                                    .encode("deep_link_news", json)
                            } catch (e: java.lang.Exception) {
                                e.toString()
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.toString()
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            try {
                // Extras are written only while the activity is neither finishing nor destroyed;
                // the constructor values pass through unchanged.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    intent.putExtra(
                        "intent_param_from",
                        29
                    )
                    intent.putExtra(
                        "deep_link_value",
                        deepLinkValue
                    )
                    intent.putExtra(
                        "nor_event_from_str",
                        norEventFrom
                    )
                    intent.putExtra(
                        "email",
                        email
                    )
                    intent.putExtra(
                        "email_id",
                        emailId
                    )
                    intent.putExtra(
                        "news_id",
                        newsId
                    )

                    Log.e("preLoadDeepLinkNews", "保存新闻到mmkv")
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }
}
