/*
 * Downloads a batch of news for offline reading and reports progress through event bus posts and a
 * silent notification. offlineNewsDownload requests a list sized by the stored
 * "count_download_key" setting and drops null and blocked items. It hands the rest to
 * downloadToLocal, which stores each item's offline row, fetches the full article, saves it and
 * preloads its images. The companion's flags are state shared by every call: downloadInProgress
 * marks a running pass, restartRequested asks a pass to stop and undo its rows,
 * autoDownloadEnabled decides whether leaving Wi-Fi stops the loop, and pushStatsPending lets one
 * notification report its show event. startOfflineDownload and autoDownloadOnWifi are the entry
 * points, and both check downloadInProgress before starting a pass.
 */
package com.zaldatix.android.brivobex.ui.news.offline

import android.app.PendingIntent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.OfflineEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.OfflineNews
import com.zaldatix.android.brivobex.network.event.CoreBusinessEvent
import com.zaldatix.android.brivobex.network.req.DownloadReq
import com.zaldatix.android.brivobex.network.req.FullNewsReq
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.ui.MainActivity
import com.tencent.mmkv.MMKV
import app.bus.EventBusHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.lifecycle.ImageLoader
import app.http.api.ApiDelegate.Companion.request
import app.http.api.ApiDelegate.Companion.requestFlow
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.push.notify.EventTracker
import app.repository.offline.NewsRepository
import app.util.BlockUserHelper
import app.util.CrashReporter
import app.startup2.NetworkUtils
import app.util.NewsCoroutines
import app.util.ParagraphBuilder
import app.util.PermissionUtils
import app.util.PrefsStore
import app.util.ThemeHelper
import app.util.UpEventHelper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlin.coroutines.cancellation.CancellationException

/**
 * All state lives in the companion object, so every caller reads and writes the same set of flags.
 */
class OfflineNewsService {
    companion object {
        /**
         * Used for offline rows (insert, delete, lookup) and for saving the full articles.
         */
        private val downloadRepository = NewsRepository.instance

        /**
         * Set by startOfflineDownload while a pass runs. The list callback and the item loop check
         * it to stop, and the rows stored in that pass are then deleted. offlineNewsDownload
         * clears it at the start of each pass.
         */
        private var restartRequested = false
        /**
         * Busy flag: set at the start of offlineNewsDownload and cleared on each exit path shown
         * here, including failures, an empty list and the end of downloadToLocal.
         */
        var downloadInProgress = false
        /**
         * While true, downloadToLocal stops as soon as the network type is not NETWORK_WIFI.
         * startOfflineDownload sets it false and autoDownloadOnWifi sets it true, so whichever ran
         * last decides.
         */
        private var autoDownloadEnabled = true
        /**
         * Set when a download list arrives and cleared by the first notification shown afterwards,
         * so push statistics are reported once per list rather than once per item.
         */
        private var pushStatsPending = false

        suspend fun startOfflineDownload() {
            // Cleared before the busy check, so a request that only stops the running pass also
            // turns off the Wi-Fi stop for that pass.
            autoDownloadEnabled = false
            // A running pass is not joined: the flag makes it stop before its next item and delete
            // what it stored, and this call returns without starting a pass.
            if (downloadInProgress) {
                restartRequested = true
                return
            }
            offlineNewsDownload()
        }

        /**
         * The automatic download, when the network comes up: runs only on Wi-Fi with the setting
         * "auto_down_load_wifi_key" on, and keeps the non-Wi-Fi stop in downloadToLocal.
         */
        suspend fun autoDownloadOnWifi() {
            // A failure while reading the setting counts as off.
            val enabled = try {
                MMKV.defaultMMKV().decodeBool("auto_down_load_wifi_key", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (!enabled || downloadInProgress || NetworkUtils.getNetworkType(NewsApplication.instance.baseContext) != NetworkUtils.NETWORK_WIFI) return
            autoDownloadEnabled = true
            offlineNewsDownload()
        }

        /**
         * Walks newsList from lastDownloadProcess on and posts DOWNLOAD_STATE_DOWN with the
         * 1-based position after each saved item. For example, with 10 items and
         * lastDownloadProcess 3, indices 0 to 2 are skipped and the first fetch is the fourth
         * item, reported as 4 of 10. Any Throwable, cancellation included, only clears
         * downloadInProgress, with no END event and no saved resume state.
         */
        suspend fun downloadToLocal(newsList: List<News>, lastDownloadProcess: Int) {
            try {
                val totalCount = newsList.size
                var downloadProcess = lastDownloadProcess
                // START carries the resume position, so a resumed pass reports, for example, 3 of
                // 10 before any fetch.
                EventBusHolder.getEventBus()?.post(false, OfflineEvent::class.java.name, OfflineEvent(OfflineEvent.DOWNLOAD_STATE_START, downloadProcess, totalCount))

                // Built up front so the offline row for an item is taken by the same index as
                // newsList.
                val offlineNews = newsList.map { OfflineNews(it.newsId) }

                delay(100)
                val downloadedNews = ArrayList<OfflineNews>()
                var isFinished = false
                var index = 0
                val iterator1 = newsList.iterator()
                while(iterator1.hasNext()){
                    // The 1-based count of items passed once this one is done; events and
                    // notifications report this number.
                    val position = index + 1
                    val news = iterator1.next()
                    // The network check only applies while autoDownloadEnabled is set. Once
                    // startOfflineDownload has run, a type other than NETWORK_WIFI no longer stops
                    // the loop.
                    if (autoDownloadEnabled && NetworkUtils.getNetworkType(
                            NewsApplication.instance.baseContext
                        ) != NetworkUtils.NETWORK_WIFI
                    ) {
                        downloadInProgress = false
                        EventBusHolder.getEventBus()?.post(false, OfflineEvent::class.java.name, OfflineEvent(OfflineEvent.DOWNLOAD_STATE_END, position, totalCount))
                        break
                    }

                    // Items before the saved position were downloaded in an earlier run
                    if (index < lastDownloadProcess) {
                        index = position
                        continue
                    }

                    // Checked once per item, so a stop request takes effect between fetches, not
                    // during one.
                    if (restartRequested) {
                        downloadInProgress = false
                        EventBusHolder.getEventBus()?.post(false, OfflineEvent::class.java.name, OfflineEvent(OfflineEvent.DOWNLOAD_STATE_END, position, totalCount))
                        break
                    }

                    val offlineItem = offlineNews[index]
                    // The row is stored before the fetch so a restart can delete it. A failed
                    // fetch removes the row again.
                    downloadedNews.add(offlineItem)
                    downloadRepository.insertOfflineNews(offlineItem)

                    val result = RetryStateHolder.Companion.instance.request {
                        getNewsInfoCall(FullNewsReq(news.newsId))
                    }
                    // index advances before the result is checked, so a failed item is passed over
                    // and not retried in this pass.
                    index = position

                    val newsInfoRsp = result.data?.body()?.data()
                    val error = result.exception
                    val newsFull = newsInfoRsp?.news
                    // A failed item does not move downloadProcess or post an event; the next saved
                    // item sets downloadProcess to its own position, which then counts the failed
                    // one too.
                    if (error != null || newsFull == null) {
                        error.toString()
                        // skip this item on failure
                        downloadedNews.remove(offlineItem)
                        downloadRepository.deleteOfflineNews(offlineItem.newsId)
                        continue
                    }

                    // The list item's mediaId is copied into newsType, and the type is marked
                    // offline before saving.
                    newsFull.newsType = news.mediaId.toString()
                    newsFull.type = "offline"
                    newsFull.detailNewsSetContent()
                    downloadRepository.saveNews(newsFull, false, false)

                    // Preload the cover and the content images into the disk cache
                    val imageUrls = ParagraphBuilder.extractImageUrls(newsFull)
                    // Preloads only fill the image loader's disk cache with the source data; the
                    // loop does not wait for them.
                    ImageLoader.with(NewsApplication.instance).load(Uri.parse(newsFull.orgImgUrl)).diskCacheStrategy(DiskCacheStrategy.DATA).preload()
                    imageUrls.size
                    for (url in imageUrls) {
                        ImageLoader.with(NewsApplication.instance).load(Uri.parse(url)).diskCacheStrategy(DiskCacheStrategy.DATA).preload()
                    }

                    downloadProcess = position
                    EventBusHolder.getEventBus()?.post(false, OfflineEvent::class.java.name, OfflineEvent(OfflineEvent.DOWNLOAD_STATE_DOWN, downloadProcess, totalCount))
                    showDownloadNotification(downloadProcess, totalCount)
                    // Recomputed only after a saved item, so a run whose last item fails ends
                    // unfinished. For example, with 10 items and the tenth failing,
                    // downloadProcess stays 9 and the resume state is written.
                    isFinished = downloadProcess == totalCount
                }

                // On a stop request every offline row added in this pass is deleted, the
                // successfully fetched ones included.
                if (restartRequested) {
                    downloadedNews.forEach {
                        downloadRepository.deleteOfflineNews(it.newsId)
                    }
                }
                EventBusHolder.getEventBus()?.post(false, OfflineEvent::class.java.name, OfflineEvent(OfflineEvent.DOWNLOAD_STATE_END, downloadProcess, totalCount))
                downloadInProgress = false
                // A complete or stopped pass clears the unfinished flag through MMKV. Any other
                // end, such as the Wi-Fi stop or a failed last item, records the flag, the
                // position reached and the whole list through PrefsStore.
                if (isFinished || restartRequested) {
                    try {
                        MMKV.defaultMMKV().encode("last_download_task_un_finish", false)
                    } catch (e: Exception) {
                        e.toString()
                    }
                } else {
                    PrefsStore.putBoolean("last_download_task_un_finish", true)
                    PrefsStore.putInt("last_download_process", downloadProcess)
                    PrefsStore.putObject("last_download_data", newsList)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                downloadInProgress = false
                return
            }
        }

        /**
         * Runs one pass: it fetches the list, then calls downloadToLocal from position 0 inside
         * the collect callback, so the pass ends when that call returns. It does not read the
         * resume state that downloadToLocal saves.
         */
        suspend fun offlineNewsDownload() {
            try {
                restartRequested = false
                downloadInProgress = true
                // 60 items is the default, kept when the stored count cannot be read.
                var downloadCount = 60
                try {
                    downloadCount = MMKV.defaultMMKV().decodeInt("count_download_key", 60)
                } catch (e: Exception) {
                    e.toString()
                }

                val apiClient = RetryStateHolder.Companion.instance
                val flow = apiClient.requestFlow {
                    getDownloadNews(DownloadReq(downloadCount))
                }
                // Errors matching CancellationPredicate are passed in the options. Any other
                // failure reaches this callback, which posts DOWNLOAD_STATE_FAIL and clears the busy
                // flag.
                apiClient.collectFlow(flow, RequestOptions(true, CancellationPredicate()), {
                    downloadInProgress = false
                    it.toString()
                    EventBusHolder.getEventBus()?.post(false, OfflineEvent::class.java.name, OfflineEvent(OfflineEvent.DOWNLOAD_STATE_FAIL, 0, 0))
                }) { response: PageResponse<News?>? ->
                    if (restartRequested) {
                        downloadInProgress = false
                        EventBusHolder.getEventBus()?.post(false, OfflineEvent::class.java.name, OfflineEvent(OfflineEvent.DOWNLOAD_STATE_END, 0, 0))
                        return@collectFlow
                    }

                    downloadInProgress = true
                    pushStatsPending = true
                    val list = response?.list
                    list?.size
                    val unblocked = list?.filterNotNull()?.filter { !BlockUserHelper.isBlocked(it) }

                    // An empty or fully blocked list ends the pass quietly: the busy flag is
                    // cleared but no event is posted.
                    if (unblocked == null || unblocked.isEmpty()) {
                        downloadInProgress = false
                        return@collectFlow
                    }

                    // When every item is already stored, DOWNLOAD_STATE_NO_DATA is posted and nothing
                    // is fetched.
                    val allDownloaded = unblocked.all { downloadRepository.getOfflineNews(it.newsId) != null }
                    if (allDownloaded) {
                        downloadInProgress = false
                        EventBusHolder.getEventBus()?.post(false, OfflineEvent::class.java.name, OfflineEvent(OfflineEvent.DOWNLOAD_STATE_NO_DATA, 0, 0))
                    } else {
                        downloadToLocal(unblocked, 0)
                    }
                }
            } catch (e: Throwable) {
                // Errors outside the collect callbacks clear the busy flag and go to a throttled
                // crash report keyed by the method name; no event is posted.
                downloadInProgress = false
                e.toString()
                CrashReporter.reportThrottled("offlineNewsDownload", e)
            }
        }

        /**
         * Builds and posts notification 30001 showing process of totalCount; the fixed id makes
         * each call replace the previous one. Without notification permission it returns early,
         * posting nothing and reporting no push statistics.
         */
        fun showDownloadNotification(process: Int, totalCount: Int) {
            val application = NewsApplication.instance
            if (!PermissionUtils.hasNotificationPermission(application)) {
                return
            }

            // True when the pass is complete. For example, 10 of 10 shows the finished title with
            // the count and no progress row, while 4 of 10 shows the bar, "4" and "/10".
            val hasChange = process == totalCount
            val remoteViews64 = RemoteViews(application.packageName, R.layout.layout_download_notification_64)
            if (hasChange) {
                remoteViews64.setViewVisibility(R.id.view_progress, View.GONE)
                remoteViews64.setTextViewText(R.id.tv_title, application.getString(R.string.App_OffLineNews_PushContent, totalCount.toString()) )
            } else {
                remoteViews64.setViewVisibility(R.id.view_progress, View.VISIBLE)
                remoteViews64.setTextViewText(R.id.tv_title, application.getString(R.string.App_OffLineNews_NoDataDownloadLatest))
                remoteViews64.setProgressBar(R.id.progress_bar, totalCount, process, false)
                remoteViews64.setTextViewText(R.id.tv_position, process.toString())
                remoteViews64.setTextViewText(R.id.tv_total, "/${totalCount}")
            }

            // The smaller layout is built only on Android 12 (S) and later. Its unfinished branch
            // leaves the title and the progress visibility as the layout defines them.
            val remoteViews48 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RemoteViews(application.packageName, R.layout.layout_download_notification_48).apply {
                    if (hasChange) {
                        setViewVisibility(R.id.view_progress, View.GONE)
                        setTextViewText(R.id.tv_title, application.getString(R.string.App_OffLineNews_PushContent, totalCount.toString()))
                    } else {
                        setProgressBar(R.id.progress_bar, totalCount, process, false)
                        setTextViewText(R.id.tv_position, process.toString())
                        setTextViewText(R.id.tv_total, "/${totalCount}")
                    }
                }
            } else {
                null
            }
            // Dark mode recolors only the larger layout's title and total.
            if (ThemeHelper.isDarkMode()) {
                remoteViews64.setTextColor(R.id.tv_title, ThemeHelper.getColors(application).textColor)
                remoteViews64.setTextColor(R.id.tv_total, ThemeHelper.getColors(application).textColor)
            }
            // The channel is created on every call, before the builder uses the
            // "notification_mute" channel id.
            EventTracker.createChannel(application)
            val builder = NotificationCompat.Builder(application, "notification_mute")
            builder.setSmallIcon(R.drawable.ic_notice)
            builder.setColor(application.getColor(R.color.c5))
            // Repeated progress updates make no sound, and a tap dismisses the notification.
            builder.setSilent(true)
            builder.setAutoCancel(true)
            builder.setProgress(totalCount, process, false)
            // Before Android 12, or without the smaller layout, the larger layout fills both
            // content views. From Android 12 on, the smaller one also supplies the heads-up view.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || remoteViews48 == null) {
                builder.setCustomContentView(remoteViews64)
                builder.setCustomBigContentView(remoteViews64)
            } else {
                builder.setCustomContentView(remoteViews48)
                builder.setCustomBigContentView(remoteViews48)
                builder.setCustomHeadsUpContentView(remoteViews48)
            }
            val intent = MainActivity.buildNotificationIntent(
                30001,
                9,
                "OffLineNews_Local",
                24
            )
            val flags = PendingIntent.FLAG_UPDATE_CURRENT
            // Android 12+ 必须指定
            val finalFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags or PendingIntent.FLAG_IMMUTABLE
            } else flags
            // If the pending intent cannot be created, the notification is still posted without a
            // tap action.
            val pendingIntent = try {
                PendingIntent.getActivity(
                    application, 30007, intent, finalFlags
                )
            } catch (th: Throwable) {
                th.printStackTrace()
                null
            }
            builder.setContentIntent(pendingIntent)

            val notification = builder.build()
            // notify runs on the IO scope, so this method can return, and report the statistics
            // below, before the notification is posted.
            NewsCoroutines.ioScope.launch {
                NotificationManagerCompat.from(application).notify(30001, notification)
            }
            if (pushStatsPending) {
                UpEventHelper.reportEventWithArgs("Sum_Push_Show")
                CoreBusinessEvent.Companion.onShowEvent("OffLineNews_Local")
                pushStatsPending = false
            }
        }
    }
}

/**
 * test returns true only for CancellationException and its subclasses.
 */
private class CancellationPredicate : ErrorPredicate {
    override fun test(e: Throwable): Boolean = e is CancellationException
}
