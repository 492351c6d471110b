/*
 * Handles a tap on a push notification. It drops a tap that comes within 1500 ms of the previous
 * one and picks MainActivity or SplashActivity as the target. It unpacks a PushClickParameter from
 * the extras into flat bundle keys and sends click analytics chosen by the push's from value. It
 * then starts the target with those extras and the incoming action, and finishes itself 500 ms
 * later. Taps share state through MMKV keys and ActivityLifecycleListener fields.
 */
package com.zaldatix.android.brivobex.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.PushClickParameter
import com.zaldatix.android.brivobex.network.event.CoreBusinessEvent
import com.zaldatix.android.brivobex.network.event.CoustomNewsPushEvent
import com.zaldatix.android.brivobex.network.event.MediaNewsEvent
import com.zaldatix.android.brivobex.network.event.NewsletterEvent
import com.zaldatix.android.brivobex.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.startup2.NetworkUtils
import app.push.notify.EventTracker
import push.PushNewsHelper
import app.util.UpEventHelper as Analytics
import app.util.AppScopes

class NotifySplashActivity : AppCompatActivity() {

    companion object

    val tag = "NotifySplashLog"

    /**
     * Passes the launch intent through onNewIntent, so a first start and a later re-delivery run
     * the same routing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        onNewIntent(intent)
    }

    /**
     * Each run either finishes at once as a repeat tap or starts one target activity and finishes
     * later.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            // This flag is set before the repeat check, so even a dropped tap records that a push
            // click happened. Any MMKV failure is swallowed and the tap still goes ahead.
            MMKV.defaultMMKV()
                .encode("mmkv_push_click_done", true)
        } catch (e: Exception) {
            e.toString()
        }

        // If the stored time can't be read, last stays 0, so the gap is huge and the tap is
        // treated as fresh.
        var last = 0L
        try {
            last = MMKV.defaultMMKV().decodeLong("mmkv_push_action_time")
        } catch (e: Exception) {
            e.toString()
        }

        // Example: a last tap at 10,000 ms and a tap now at 11,000 ms give a gap of 1,000, which
        // is under 1500, so this tap is dropped. The timestamp is still refreshed, so a burst of
        // taps each under 1.5 s apart keeps being dropped until there is a pause.
        if (System.currentTimeMillis() - last < 1500) {//防止点击太快，导致启动2次
            last = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("mmkv_push_action_time", last)

            } catch (e: Exception) {
                e.toString()
            }
            finish()
            return

        } else {
            last = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("mmkv_push_action_time", last)

            } catch (e: Exception) {
                e.toString()
            }
        }

        var itnent: Intent? = null
        NetworkUtils.isNetworkConnected()
        // MainActivity is the target only when the network is connected and the app has already
        // launched. Otherwise the tap goes through SplashActivity.
        val back = NetworkUtils.isNetworkConnected() && NewsApplication.isLaunched
        if (back) {

            itnent = Intent(this@NotifySplashActivity, MainActivity::class.java)
        } else {
            itnent = Intent(this@NotifySplashActivity, SplashActivity::class.java)
        }
        itnent.toString()
        // If there are no extras, nothing is reported and the target starts with only the copied
        // action.
        val bundle = intent?.extras
        if (bundle != null) {
            // The typed getParcelable exists only on newer Android versions. Older runtimes throw
            // NoSuchMethodError and fall back to the deprecated untyped call.
            val pp: PushClickParameter? = try {
                bundle.getParcelable("intent_param_click", PushClickParameter::class.java)
            } catch (e: NoSuchMethodError) {
                @Suppress("DEPRECATION")
                bundle.getParcelable("intent_param_click")
            }
            if (pp != null) {
                var contentId = pp.noticeType
                // Flattens the parameter into separate keys on the bundle that is later handed to
                // the target, so the target can read plain extras.
                bundle.putInt("intent_param_from", pp.from)
                bundle.putInt("intent_key_push_action", pp.action)
                bundle.putInt("intent_key_notice_id", pp.noticeId)
                bundle.putInt("intent_param_news_obj_type", pp.objType)
                bundle.putInt("intent_param_res_id", pp.resId)
                bundle.putLong("intent_param_news", pp.autoId)
                bundle.putString("intent_key_push_id", pp.pushId)
                bundle.putString("intent_key_notice_type", contentId)

                bundle.putString("jump_page", pp.jumpPape)
                bundle.putLong("intent_param_news_id", pp.newsId)
                bundle.putBoolean("intent_param_from_fcm_push", pp.fromFcm)

                // Written to ActivityLifecycleListener along with lastPushType below, so data
                // about this click outlives this short-lived activity.
                ActivityLifecycleListener.pendingPushTime = pp.newsId

                val reportId = pp.noticeId
                // Every notice id except 10002 is reported to EventTracker here, before and apart
                // from the from-based branch below.
                if (reportId != 10002)
                    EventTracker.infoPushNotification(reportId)

                //点击动作对应的上报名称
                val action = when (pp.action) {
                    0 -> "news"
                    1, 2 -> "comment"
                    3 -> "like"
                    4 -> "bookmark"
                    5 -> "share"
                    6 -> "not_interested"
                    else -> "replace"
                }
                ActivityLifecycleListener.lastPushType = pp.from
                val eventFunction = pp.eventFun
                val from2 = pp.from
                val noticeType = pp.noticeType
                val pushId = pp.pushId
                val newsId = pp.newsId
                val resId = pp.resId
                val fromFcm = pp.fromFcm
                //单独处理媒体新闻消息的点击事件
                if (noticeType != null) {
                    when (noticeType) {
                        "15", "16", "17" ->
                            MediaNewsEvent.onMediaNewsCLickEvent(
                                "click",
                                pp
                            )
                    }

                }

                // Chooses what to report by pp.from. Sum_Push_Click is sent in most branches but
                // not for 17, 2 or 11, and unmatched values report nothing.
                when (from2) {
                    17 -> Analytics.reportSubBehavior(
                        "Notification_Bar_Click",
                        "Function",
                        "Weather"
                    )

                    // Clicks from source 2 use a fixed newsletter key and a NEWS sub-behavior
                    // instead of the push-click total.
                    2 -> {
                        NewsletterEvent.onClickEvent(
                            newsId,
                            resId,
                            "resident_push2"
                        )
                        Analytics.reportSubBehavior(
                            "Notification_Bar_Click",
                            "Function",
                            "NEWS"
                        )
                    }

                    3, 4 -> {
                        // The newsletter key depends only on fromFcm: true gives normal_push2 and
                        // false gives local_push2.
                        val eventKey = if (fromFcm)
                            "normal_push2"
                        else "local_push2"
                        NewsletterEvent.onClickEvent(newsId, resId, eventKey)

                        Analytics.reportEventWithArgs("Sum_Push_Click")

                        CoreBusinessEvent.onClickEvent(
                            eventFunction,
                            noticeType,
                            action
                        )
                    }

                    14 -> {
                        val eventKey = if (fromFcm)
                            "normal_push2"
                        else "local_push2"

                        NewsletterEvent.onClickEvent(newsId, resId, eventKey)
                        // Unlike case 12, the custom-news click is reported only when the event
                        // function equals this exact string.
                        if (eventFunction == "News_coustom")
                            CoustomNewsPushEvent.onPushEvent("click", newsId.toString())
                        Analytics.reportEventWithArgs("Sum_Push_Click")

                        CoreBusinessEvent.onClickEvent(
                            eventFunction,
                            noticeType,
                            action
                        )
                    }

                    12 -> {
                        val eventKey = if (fromFcm)
                            "normal_push2"
                        else "local_push2"
                        NewsletterEvent.onClickEvent(newsId, resId, eventKey)
                        CoustomNewsPushEvent.onPushEvent(
                            "click",
                            newsId.toString()
                        )
                        Analytics.reportEventWithArgs("Sum_Push_Click")
                        CoreBusinessEvent.onClickEvent(
                            eventFunction,
                            noticeType,
                            action
                        )
                    }

                    15 -> {
                        // Uses its own fixed newsletter key whatever fromFcm is.
                        NewsletterEvent.onClickEvent(newsId, resId, "local_retain_push2")
                        Analytics.reportEventWithArgs("Sum_Push_Click")
                        CoreBusinessEvent.onClickEvent(
                            eventFunction,
                            noticeType,
                            action
                        )
                    }

                    20 -> {
                        Analytics.reportEventWithArgs("Sum_Push_Click")
                        CoreBusinessEvent.onClickEvent(
                            eventFunction,
                            noticeType,
                            action
                        )
                        // Runs on AppScopes.appScope rather than in a scope of this activity,
                        // which finishes about 500 ms after starting the target.
                        AppScopes.appScope.launch {
                            PushNewsHelper.onPushNewsClick(newsId, fromFcm, resId)
                        }
                    }

                    // These sources pass no action label, so CoreBusinessEvent gets only the
                    // function and notice type.
                    5, 6, 30, 31, 32, 33, 34 -> {
                        Analytics.reportEventWithArgs("Sum_Push_Click")
                        CoreBusinessEvent.onClickEvent(
                            eventFunction,
                            noticeType
                        )
                    }

                    7, 21 -> {
                        // Cases 7/21 and 24 add a fixed EventTracker report on top of any
                        // notice-id report made above.
                        EventTracker.infoPushNotification(10007)
                        Analytics.reportEventWithArgs("Sum_Push_Click")
                        CoreBusinessEvent.onClickEvent(
                            eventFunction,
                            noticeType
                        )
                    }

                    24 -> {
                        EventTracker.infoPushNotification(10008)
                        Analytics.reportEventWithArgs("Sum_Push_Click")
                        CoreBusinessEvent.onClickEvent(
                            eventFunction,
                            noticeType
                        )
                    }

                    9, 100016 -> {
                        Analytics.reportEventWithArgs("Sum_Push_Click")
                        CoreBusinessEvent.onClickEvent(
                            eventFunction
                        )
                    }

                    27 -> {
                        // A null or empty function reports nothing. The two media functions get a
                        // MediaPush_Click sub-behavior instead of the push-click total.
                        if (!eventFunction.isNullOrEmpty()) {
                            if (eventFunction == "Media_MorningPaper" || eventFunction == "Media_Topnews") {
                                Analytics.reportSubBehavior(
                                    "MediaPush_Click",
                                    "From",
                                    eventFunction
                                )
                            } else {
                                Analytics.reportEventWithArgs("Sum_Push_Click")
                                CoreBusinessEvent.onClickEvent(
                                    eventFunction,
                                    noticeType
                                )
                            }
                        }
                    }

                    11 -> {
                        var commentFrom = ""
                        // Reads jump_page and type from the activity's own intent through
                        // this.intent, not from the parameter or the bundle filled above.
                        val currentIntent: Intent = this.intent
                        if (currentIntent.getStringExtra("jump_page") == "4") {
                            when (currentIntent.getStringExtra("type")) {
                                "2" -> commentFrom = "ReferComment"

                                "1" -> commentFrom = "ReplyComment"

                                "4" -> commentFrom = "CommentPostContent"

                                "3" -> commentFrom = "LikeComment"

                                "5" -> commentFrom = "LikePostContent"
                                else -> {
                                }
                            }

                            // Example: jump_page 4 with type 1 reports ReplyComment. A type
                            // outside 1 to 5 leaves commentFrom empty, so nothing is sent.
                            if (commentFrom.isNotEmpty())
                                Analytics.reportEventWithValue(
                                    "Sum_CommentClick_Show",
                                    "From",
                                    commentFrom
                                )
                        }

                    }

                    else -> {
                    }
                }

                //部分事件上报完后直接清理
                try {
                    // Runs after every click that carried a PushClickParameter, whichever branch
                    // ran above.
                    MMKV.defaultMMKV().encode("intent_key_ac_push_id", 0xFFFFFFFE.toInt())
                } catch (e: Exception) {
                    e.toString()
                }

            }
            // Extras are forwarded whenever the incoming intent had any, even without a
            // PushClickParameter.
            itnent.putExtras(bundle)
        }

        if (intent != null) {
            val action = intent.action
            if (action != null) {
                // Copies the incoming action so the target sees the same action as the
                // notification intent.
                itnent.action = action
            }
        }
        startActivity(itnent)
        // Finishes this activity 500 ms after starting the target. The wait runs on an IO
        // coroutine, then switches to the main thread for finish, in a scope not tied to this
        // activity.
        CoroutineScope(Dispatchers.IO).launch {
            delay(500)
            withContext(Dispatchers.Main) {
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
