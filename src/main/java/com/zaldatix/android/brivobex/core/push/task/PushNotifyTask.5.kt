package com.zaldatix.android.brivobex.core.push.task

import app.net.errors.UserSession
import android.app.KeyguardManager
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.FcmPush
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.PushResult
import com.tencent.mmkv.MMKV
import app.fcm.FcmNotifyManager
import java.util.ArrayList
import java.util.concurrent.LinkedBlockingQueue
import json.GsonProvider as GsonUtils
import app.push.notify.EventTracker
import sync.TaskLock
import app.util.DateHelper
import app.util.UpEventHelper

@Suppress("RestrictedApi")
object PushNotifyTask {
    private var isPending = false
    private var isShowing = false // 是否正在展示推送
    private val lock = TaskLock()
    // 推送队列
    private var pushQueue: LinkedBlockingQueue<FcmPush> =
        LinkedBlockingQueue()
    /**
     * Shows one push, throttled per push type, then moves on to the next queued push or, when the
     * queue is empty, hands the stored push results to launchProcessing.
     */
    fun showPush(push: FcmPush, pushType: Int) {
        var lastShowPushTime = 0L
        // pushType picks which last-show timestamp gates this push: 3 and 4 each have their own
        // key, and every other value shares the FCM key.
        when (pushType) {
            3 -> {
                lastShowPushTime = try {
                    // MMKV returns 0 for a missing key, and a failed read also falls back to 0, so
                    // a first push is never throttled.
                    MMKV.defaultMMKV().decodeLong("key_bright_push_last_show_time")
                } catch (e: java.lang.Exception) {
                    e.toString()
                    0L
                }
            }
            4 -> {
                lastShowPushTime = try {
                    MMKV.defaultMMKV().decodeLong("key_unlock_push_last_show_time")
                } catch (e: java.lang.Exception) {
                    e.toString()
                    0L
                }
            }
            else -> lastShowPushTime = try {
                MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
            } catch (e: java.lang.Exception) {
                e.toString()
                0L
            }
        }
        val now = System.currentTimeMillis()
        // showExpire is in minutes, so a value of 5 gives 5 * 60 * 1000 = 300000 ms between shows.
        val showTimeInterval = push.showExpire * 60 * 1000 // 推送展示时间间隔（毫秒）
        DateHelper.formatDateTime(now)
        DateHelper.formatDateTime(lastShowPushTime)
        // A throttled push is dropped here and the queue is not polled, so queued pushes wait for
        // the next showPush call.
        if (now - lastShowPushTime < showTimeInterval) {
            push.screenStatus
            push.showExpire
            // 上一条推送才展示过，未到展示的时间间隔
            isShowing = false
        } else {
            //获取之前的保存的打开推送数据
            val savedPushResults = ArrayList<PushResult>()
            var savedTempValue = ""
            try {
                // Push results are stored as numbered keys, key_push_result_list0 up to
                // key_push_result_list(size-1), with the count kept under
                // key_push_result_list_array_index.
                val size = try {
                    MMKV.defaultMMKV().decodeInt("key_push_result_list_array_index")
                } catch (e: java.lang.Exception) {
                    e.toString()
                    0
                }
                for (index in 0 until size) {
                    savedTempValue = try {
                        MMKV.defaultMMKV().decodeString("key_push_result_list$index") ?: ""
                    } catch (e: java.lang.Exception) {
                        e.toString()
                        ""
                    }
                    // Empty or missing entries are skipped, so the list can hold fewer items than
                    // the stored count.
                    if (!TextUtils.isEmpty(savedTempValue)) {
                        val gson: Gson = GsonUtils.getGson()
                        // A malformed entry makes fromJson throw, which ends the loop. Entries
                        // parsed before it stay in savedPushResults.
                        savedPushResults.add(gson.fromJson(savedTempValue, object : TypeToken<PushResult>() {}.type))
                    }
                }
            } catch (e: Throwable) {
                // Logs the last raw value to Crashlytics, then deletes every numbered entry and
                // the count, so later reads start from an empty list instead of failing again.
                try {
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey("User", UserSession.currentUser()?.toString() ?: "")
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey(
                            "Data",
                            "MMKV getArray key key_push_result_list, tempValue $savedTempValue, class ${PushResult::class}"
                        )
                    FirebaseCrashlytics.getInstance().recordException(e)
                    val mmkv = MMKV.defaultMMKV()
                    val size = try {
                        MMKV.defaultMMKV().decodeInt("key_push_result_list_array_index")
                    } catch (e2: java.lang.Exception) {
                        e2.toString()
                        0
                    }
                    for (index in 0 until size) {
                        mmkv.removeValueForKey("key_push_result_list$index")
                    }
                    mmkv.removeValueForKey("key_push_result_list_array_index")
                } catch (e2: java.lang.Exception) {
                    e2.toString()
                }
            }
            // This snapshot is taken before the image loads. The callback uses it even if storage
            // changes meanwhile, while the other branches read storage again.
            var mPushResultList: List<PushResult> = savedPushResults.toMutableList()

            // group is converted to Int before the notice type name is looked up.
            val noticeTypeName = getNoticeTypeName(push.group.toInt(), push.noticeType)
            val pushConfig = push.getPushConfigFromJson()
            if (pushConfig != null) {
                pushConfig.toString()
                // Only when isKeyguardBlocking is true is the cover image loaded and a lock-screen
                // notification attempted. Otherwise the push is reported as a failure.
                if (isKeyguardBlocking(push.screenStatus)) {
                    // The cover image is requested at 344 x 180.
                    EventTracker.loadBitmapSimple(
                        push.imgUrl,
                        344f,
                        180f,
                        object : EventTracker.BitmapLoadCallback {
                            override fun onBitmapLoaded(loadBitmap: Bitmap?) {
                                val pushTypeStr = pushType.toString()
                                // Without a cover image the push is reported as failed and the
                                // last-show time is left unchanged, so the next push is not
                                // throttled by it.
                                if (loadBitmap == null) {
                                    // 无封面图，不展示此推送
                                    UpEventHelper.reportEventVarargs(
                                        "Sum_FcmPush_ShowFail",
                                        *arrayOf<String?>(
                                            "Type",
                                            noticeTypeName,
                                            "PushID",
                                            push.pushId,
                                            "Code",
                                            pushTypeStr
                                        )
                                    )
                                    isShowing = false
                                    // 这种情况下需要展示另外一条推送
                                    if (pushQueue.isEmpty()) {
                                        launchProcessing(this@PushNotifyTask, mPushResultList)
                                        addShowCount(mPushResultList.size)
                                    } else {
                                        // poll() returns null if the queue was emptied after the
                                        // isEmpty check, so the null check keeps a race from
                                        // crashing.
                                        val nextPush = pushQueue.poll()
                                        if (nextPush != null) {
                                            // The queued push's screenStatus is passed as the
                                            // pushType, so it picks which last-show key throttles
                                            // that push.
                                            showPush(nextPush, nextPush.screenStatus)
                                        }
                                    }
                                    return
                                }
                                val showFcmPush = EventTracker.showLockNotification(
                                    push,
                                    noticeTypeName,
                                    pushConfig,
                                    loadBitmap
                                )
                                val showBrightScreenEventId =
                                    if (showFcmPush) "Sum_FcmPush_Show" else "Sum_FcmPush_ShowFail"
                                UpEventHelper.reportEventVarargs(
                                    showBrightScreenEventId,
                                    "Type",
                                    noticeTypeName,
                                    "PushID",
                                    push.pushId,
                                    "Code",
                                    pushTypeStr
                                )
                                // Only a successful show records a timestamp, and it always goes
                                // to the FCM key, whatever pushType selected for the check above.
                                if (showFcmPush) {
                                    UpEventHelper.reportEventVarargs(
                                        "Sum_FcmPush_Lock_Show", "Type",
                                        noticeTypeName,
                                        "PushID",
                                        push.pushId,
                                        "Code",
                                        pushTypeStr
                                    )
                                    MMKV.defaultMMKV()
                                        .encode("key_fcm_push_last_show_time", System.currentTimeMillis())
                                }
                                // The queue is advanced whether the show succeeded or failed.
                                isShowing = false
                                // 这种情况下需要展示另外一条推送
                                if (pushQueue.isEmpty()) {
                                    launchProcessing(this@PushNotifyTask, mPushResultList)
                                    addShowCount(mPushResultList.size)
                                } else {
                                    val nextPush = pushQueue.poll()
                                    if (nextPush != null) {
                                        showPush(nextPush, nextPush.screenStatus)
                                    }
                                }
                            }

                            override fun onImageSaved(path: String?) {}
                            override fun onProgress(progress: Int) {}
                        })
                } else {
                    // This failure is reported with the PUSH_TYPE_UNLOCK code, which separates it
                    // from the missing-image case that reports pushType.
                    UpEventHelper.reportEventVarargs(
                        "Sum_FcmPush_ShowFail",
                        *arrayOf<String?>(
                            "Type",
                            noticeTypeName,
                            "PushID",
                            push.pushId,
                            "Code",
                            FcmNotifyManager.PUSH_TYPE_UNLOCK.toString()
                        )
                    )
                    pushConfig.screenStatus
                    val context = NewsApplication.getContext()
                    val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    km.isKeyguardSecure
                    km.isKeyguardLocked
                    km.isDeviceLocked
                    km.isDeviceSecure
                    km.isKeyguardLocked
                    pushQueue.size
                    isShowing = false
                    // 这种情况下需要展示另外一条推送
                    if (pushQueue.isEmpty()) {
                        mPushResultList.size
                        // Reads the stored results again rather than using mPushResultList. This
                        // uses the same numbered-key layout and the same wipe on failure as above.
                        val latestPushResults = ArrayList<PushResult>()
                        var tempValue = ""
                        try {
                            val size = try {
                                MMKV.defaultMMKV().decodeInt("key_push_result_list_array_index")
                            } catch (e: java.lang.Exception) {
                                e.toString()
                                0
                            }
                            for (index in 0 until size) {
                                tempValue = try {
                                    MMKV.defaultMMKV().decodeString("key_push_result_list$index") ?: ""
                                } catch (e: java.lang.Exception) {
                                    e.toString()
                                    ""
                                }
                                if (!TextUtils.isEmpty(tempValue)) {
                                    val gson: Gson = GsonUtils.getGson()
                                    latestPushResults.add(gson.fromJson(tempValue, object : TypeToken<PushResult>() {}.type))
                                }
                            }
                        } catch (e: Throwable) {
                            try {
                                FirebaseCrashlytics.getInstance()
                                    .setCustomKey("User", UserSession.currentUser()?.toString() ?: "")
                                FirebaseCrashlytics.getInstance()
                                    .setCustomKey(
                                        "Data",
                                        "MMKV getArray key key_push_result_list, tempValue $tempValue, class ${PushResult::class}"
                                    )
                                FirebaseCrashlytics.getInstance().recordException(e)
                                val mmkv = MMKV.defaultMMKV()
                                val size = try {
                                    MMKV.defaultMMKV().decodeInt("key_push_result_list_array_index")
                                } catch (e2: java.lang.Exception) {
                                    e2.toString()
                                    0
                                }
                                for (index in 0 until size) {
                                    mmkv.removeValueForKey("key_push_result_list$index")
                                }
                                mmkv.removeValueForKey("key_push_result_list_array_index")
                            } catch (e2: java.lang.Exception) {
                                e2.toString()
                            }
                        }
                        // On a read failure, launchProcessing gets whatever entries were parsed
                        // before the error, possibly none.
                        launchProcessing(this@PushNotifyTask, latestPushResults)
                        addShowCount(latestPushResults.size)
                    } else {
                        val nextPush = pushQueue.poll()
                        if (nextPush != null) {
                            showPush(nextPush, nextPush.screenStatus)
                        }
                    }
                }
            } else {
                // A push with no parsable config is never shown. It is reported with the
                // PUSH_TYPE_10 code.
                isShowing = false
                UpEventHelper.reportEventVarargs(
                    "Sum_FcmPush_ShowFail",
                    *arrayOf<String?>(
                        "Type",
                        noticeTypeName,
                        "PushID",
                        push.pushId,
                        "Code",
                        FcmNotifyManager.PUSH_TYPE_10.toString()
                    )
                )
                // 这种情况下需要展示另外一条推送
                if (pushQueue.isEmpty()) {
                    mPushResultList.size
                    // Reads the stored results again, as in the non-lock branch, and wipes them if
                    // any entry fails to load.
                    val latestPushResults = ArrayList<PushResult>()
                    var tempValue = ""
                    try {
                        val size = try {
                            MMKV.defaultMMKV().decodeInt("key_push_result_list_array_index")
                        } catch (e: java.lang.Exception) {
                            e.toString()
                            0
                        }
                        for (index in 0 until size) {
                            tempValue = try {
                                MMKV.defaultMMKV().decodeString("key_push_result_list$index") ?: ""
                            } catch (e: java.lang.Exception) {
                                e.toString()
                                ""
                            }
                            if (!TextUtils.isEmpty(tempValue)) {
                                val gson: Gson = GsonUtils.getGson()
                                latestPushResults.add(gson.fromJson(tempValue, object : TypeToken<PushResult>() {}.type))
                            }
                        }
                    } catch (e: Throwable) {
                        try {
                            FirebaseCrashlytics.getInstance()
                                .setCustomKey("User", UserSession.currentUser()?.toString() ?: "")
                            FirebaseCrashlytics.getInstance()
                                .setCustomKey(
                                    "Data",
                                    "MMKV getArray key key_push_result_list, tempValue $tempValue, class ${PushResult::class}"
                                )
                            FirebaseCrashlytics.getInstance().recordException(e)
                            val mmkv = MMKV.defaultMMKV()
                            val size = try {
                                MMKV.defaultMMKV().decodeInt("key_push_result_list_array_index")
                            } catch (e2: java.lang.Exception) {
                                e2.toString()
                                0
                            }
                            for (index in 0 until size) {
                                mmkv.removeValueForKey("key_push_result_list$index")
                            }
                            mmkv.removeValueForKey("key_push_result_list_array_index")
                        } catch (e2: java.lang.Exception) {
                            e2.toString()
                        }
                    }
                    launchProcessing(this@PushNotifyTask, latestPushResults)
                    addShowCount(latestPushResults.size)
                } else {
                    val nextPush = pushQueue.poll()
                    if (nextPush != null) {
                        showPush(nextPush, nextPush.screenStatus)
                    }
                }
            }

        }
    }


    /**
     * Only objType 0 loads a news image and passes the result to a RetainNewsTask. Other types are
     * ignored.
     */
    fun showNews(news: News) {
        when (news.objType) {
            0 -> {
                EventTracker.loadNewsImageForPush(
                    news,
                    344f,
                    RetainNewsTask(
                        news,
                        this@PushNotifyTask
                    )
                )


            }
            else -> news.objType
        }

    }

}
