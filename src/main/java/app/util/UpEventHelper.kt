package app.util

import json.GsonProvider
import app.bus.EventBusHolder
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jalvator.ads.admanager.log.ThrowableLogHelper
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.core.eventbus.LoadDeepLink
import com.zaldatix.android.brivobex.core.push.task.PushNotifyTask
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.AppDeepLinkEvent
import com.zaldatix.android.brivobex.network.event.DeepLinkEvent
import com.zaldatix.android.brivobex.network.rsp.NewsInfoRsp
import com.zaldatix.android.brivobex.ui.splash.BaseSplashActivity
import com.tencent.mmkv.MMKV
import analytics.EventHub
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import app.push.news.NewsPushCallback
import app.push.notify.EventTracker
import app.repository.offline.NewsRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

object UpEventHelper {

    val deepLinkHandled = AtomicBoolean(false)

    var deepLinkNewsId: Long? = null

    /** The newsId named in the deep link itself (0 when it names none). */
    var openedNewsId: Long? = null
    var hasLocationReported = false
    private var hasTopDeepLink = false
    private var hasWeatherDeepLink = false
    private var hasTalmeRenDeepLink = false
    var hasWeatherOrUnused = false
    private var hasReadNewsVideoReported = false

    /**
     * Gives an empty string when nothing is stored or MMKV fails to read.
     */
    val afCampaignData: String
        get() {
            var campaignData = ""
            try {
                campaignData = MMKV.defaultMMKV().decodeString("af_campaign_data").orEmpty()
            } catch (e: java.lang.Exception) {
                e.toString()
            }
            return campaignData
        }

    /**
     * The type is stored locally first, then a UserTypeRequest is run with it.
     */
    fun saveUserType(type: Int) {
        try {
            MMKV.defaultMMKV().encode("key_from_e_user_type", type)
        } catch (e: java.lang.Exception) {
            e.toString()
        }
        NewsCoroutines.ioScope.launch {
            markComplianceDisplay(false, type)
        }
    }

    fun reportLocationActive() {
        var upEvent = true
        try {
            upEvent = MMKV.defaultMMKV().decodeBool("location_up_event", true)
        } catch (e: Exception) {
            e.toString()
        }
        // The flag defaults to true, so user_DW_active is sent once and then turned off; if
        // reading MMKV throws, it is still sent.
        if (upEvent) {
            // Appsflyer-SDK事件上报
            logAppsFlyerEvent("user_DW_active")
            reportSimpleEvent("user_DW_active")
            try {
                MMKV.defaultMMKV().encode("location_up_event", false)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    fun reportShowTimes(startTime: Long, endTime: Long, from: String) {
        val deltaSeconds = endTime - startTime
        // Milliseconds are rounded up to whole seconds: 1,200 ms gives 2 and 0 ms gives 0; 10
        // seconds or more is grouped as "MoreThan 10".
        var times = Math.ceil(deltaSeconds / 1000.0).toInt()
        val ev = if (times >= 10) {
            "MoreThan 10"
        } else {
            times.toString()
        }
        reportEventWithValue("${from}_Show_Times", "Times", ev)
    }

    fun reportNotificationDefault() {
        // A failed read counts as not yet reported, so user_TS_active_0 may be sent again instead
        // of being lost.
        val upEvent = try {
            MMKV.defaultMMKV().decodeBool("notification_def_up_event", true)
        } catch (e: Exception) {
            e.toString()
            true
        }
        if (upEvent) {
            // Appsflyer-SDK事件上报
            logAppsFlyerEvent("user_TS_active_0")
            reportSimpleEvent("user_TS_active_0")
            try {
                MMKV.defaultMMKV().encode("notification_def_up_event", false)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    fun reportTsActive() {
        val mmkv = PrefsStore
        if (mmkv.getBooleanOrDefault("notification_up_event", true)) {
            logAppsFlyerEvent("user_TS_active")
            reportSimpleEvent("user_TS_active")
            mmkv.putBoolean("notification_up_event", false)
        }
        // Shares notification_def_up_event with reportNotificationDefault, so user_TS_active_0
        // goes out once across both methods.
        if (mmkv.getBooleanOrDefault("notification_def_up_event", true)) {
            logAppsFlyerEvent("user_TS_active_0")
            reportSimpleEvent("user_TS_active_0")
            mmkv.putBoolean("notification_def_up_event", false)
        }
    }

    /* event：News_Subscription 追踪用户行为 */
    fun recordFollowAct(actId: String) {
        // Daily-task tracking counts only while BaseSplashActivity.isWithin24Hours() is true;
        // outside that window the call does nothing.
        if (!BaseSplashActivity.isWithin24Hours()) {
            return
        }
        val mmkv = MMKV.defaultMMKV()
        val key = "mmkv_24h_follow_act"
        val listStr = mmkv.decodeString(key)
        val mList = arrayListOf<String>()
        val catercornedType = object : TypeToken<List<String>>() {}.type
        // An empty or unreadable stored list starts from empty; a parse failure is sent to
        // Crashlytics with the key and raw string, so the count starts again rather than crashing.
        val mTaskList = (if (TextUtils.isEmpty(listStr)) mList else try {
            GsonProvider.getGson().fromJson<List<String>>(listStr, catercornedType)
        } catch (e: Exception) {
            try {
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("User", UserSession.getCurrentUser()?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "Data",
                    "MMKV getArrayV2 key $key, beanListString $listStr, class ${String::class}"
                )
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e2: Exception) {
                e2.toString()
            }
            arrayListOf()
        }).toMutableList()
        // Each actId counts once; the list is capped at 6, and news_subscription_02 to
        // news_subscription_06 fire as the 2nd to 6th distinct id is added (a list of 3 gives
        // news_subscription_03).
        if (!mTaskList.contains(actId)) {
            if (mTaskList.size < 6) {
                mTaskList.add(actId)
                PrefsStore.putList(key, mTaskList)
                mTaskList.toString()
                if (mTaskList.size in 2..6) {
                    val eventSub = "news_subscription_0${mTaskList.size}"
                    reportSimpleEvent(eventSub)
                    // Appsflyer-SDK事件上报
                    logAppsFlyerEvent(eventSub)
                }
            }
        }
    }

    fun recordInterAct(actId: String) {
        if (!BaseSplashActivity.isWithin24Hours()) {
            return
        }
        val mmkv = MMKV.defaultMMKV()
        val key = "mmkv_24h_inter_act"
        val listStr = mmkv.decodeString(key)
        val mList = arrayListOf<String>()
        val catercornedType = object : TypeToken<List<String>>() {}.type
        val mTaskList = (if (TextUtils.isEmpty(listStr)) mList else try {
            GsonProvider.getGson().fromJson<List<String>>(listStr, catercornedType)
        } catch (e: Exception) {
            try {
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("User", UserSession.getCurrentUser()?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "Data",
                    "MMKV getArrayV2 key $key, beanListString $listStr, class ${String::class}"
                )
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e2: Exception) {
                e2.toString()
            }
            arrayListOf()
        }).toMutableList()
        if (!mTaskList.contains(actId)) {
            // Up to 8 distinct ids are kept; interact_3 to interact_8 fire as the 3rd to 8th is
            // added, and a repeated id fires nothing.
            if (mTaskList.size < 8) {
                mTaskList.add(actId)
                PrefsStore.putList(key, mTaskList)
                mTaskList.toString()
                if (mTaskList.size in 3..8) {
                    //根据完成的不同任务数量进行事件上报 interact_3 到 interact_8
                    val eventSub = "interact_${mTaskList.size}"
                    reportSimpleEvent(eventSub)
                    // Appsflyer-SDK事件上报
                    logAppsFlyerEvent(eventSub)
                }
            }
        }
    }

    fun reportLocalComplete() {
        val localUpEvent = try {
            MMKV.defaultMMKV().decodeBool("mmkv_local_complete", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        // The stored flag is true once local_complete has been sent, so it goes out once per
        // install.
        if (!localUpEvent) {
            reportSimpleEvent("local_complete")
            // Appsflyer-SDK事件上报
            logAppsFlyerEvent("local_complete")

            try {
                MMKV.defaultMMKV().encode("mmkv_local_complete", true)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    fun recordReadNewsVideo(newsId: Long) {
        if (!BaseSplashActivity.isWithin24Hours()) {
            return
        }

        val key = "mmkv_24h_read_news_video"
        val mmkv = MMKV.defaultMMKV()
        val listStr = mmkv.decodeString(key)
        val mList = arrayListOf<Long>()
        val catercornedType = object : TypeToken<List<Long>>() {}.type
        val mTaskList = (if (TextUtils.isEmpty(listStr)) {
            mList
        } else {
            try {
                GsonProvider.getGson().fromJson<List<Long>>(listStr, catercornedType)
            } catch (e: Exception) {
                try {
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey("User", UserSession.getCurrentUser()?.toString() ?: "")
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "Data",
                        "MMKV getArrayV2 key $key, beanListString $listStr, class ${Long::class}"
                    )
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (e2: Exception) {
                    e2.toString()
                }
                arrayListOf()
            }
        }).toMutableList()

        // Ids are stored as Long, so the same news counts once; newscore_3 to newscore_8 fire on
        // the 3rd to 8th distinct item.
        if (!mTaskList.contains(newsId)) {
            if (mTaskList.size < 8) {
                mTaskList.add(newsId)
                PrefsStore.putList(key, mTaskList)
                mTaskList.toString()
                if (mTaskList.size in 3..8) {
                    val eventSub = "newscore_${mTaskList.size}"
                    reportSimpleEvent(eventSub)
                    logAppsFlyerEvent(eventSub)
                }
            }
        }
    }

    fun recordDailyTask() {
        if (!BaseSplashActivity.isWithin24Hours()) {
            return
        }
        val key = "mmkv_24h_task"
        var num = try {
            MMKV.defaultMMKV().decodeInt(key)
        } catch (ex: Exception) {
            ex.toString()
            0
        }

        // The counter stops at 6, so num never goes above 6: news_task_03, 05 and 06 fire, while 4
        // is skipped on purpose by the return below.
        if (num < 6) {
            num++
            try {
                MMKV.defaultMMKV().encode(key, num)
            } catch (ex: Exception) {
                ex.toString()
            }
            if (num in 3..8) {
                if (num == 4) {
                    return
                }
                val eventSub = "news_task_0${num}"
                reportSimpleEvent(eventSub)
                // Appsflyer-SDK事件上报
                logAppsFlyerEvent(eventSub)
            }
        }
    }

    fun reportTaskComplete() {
        if (!BaseSplashActivity.isWithin24Hours()) {
            return
        }

        val key = "mmkv_24h_one_time_completed"
        val mTaskList = try {
            MMKV.defaultMMKV().decodeBool(key, false)
        } catch (ex: Exception) {
            ex.toString()
            false
        }

        // news_task_complete is sent once, and only within the 24-hour window.
        if (!mTaskList) {
            // 处理任务完成情况
            reportSimpleEvent("news_task_complete")
            // Appsflyer-SDK事件上报
            logAppsFlyerEvent("news_task_complete")
            try {
                MMKV.defaultMMKV().encode(key, true)
            } catch (ex: Exception) {
                ex.toString()
            }
        }
    }

    /**
     * 处理 deep link 推送
     */
    fun handleDeepLinkPush() {
        // Without notification permission nothing is shown and no flag is used up, so a later call
        // with permission can still show the push.
        if (!PermissionUtils.hasNotificationPermission(NewsApplication.instance)) {
            return
        }
        val deepLinkPush = try {
            MMKV.defaultMMKV().decodeBool("deep_link_push", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        // The deep_link_push flag makes this run once: after a valid news is stored, the flag is
        // set and later calls return early.
        if (!deepLinkPush) {
            var news: News?
            try {
                news = GsonProvider.getGson().fromJson(
                    MMKV.defaultMMKV().decodeString("deep_link_news").orEmpty(),
                    News::class.java
                )
            } catch (e: Exception) {
                // 数据坏掉了
                e.toString()
                news = null
            }
            when {
                // Branches are checked in order: a stored deep-link news is shown first, then a
                // weather push, then crime map, and last the top flag.
                news != null -> {
                    try {
                        MMKV.defaultMMKV().encode("deep_link_push", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    news.id
                    news.toString()
                    news.orgImgUrl
                    news.thumbnailUrl
                    news.imgUrl

                    // The push is built only when the news has a cover, because it is raised from
                    // the image-load callback.
                    if (news.hasCover()) {
                        // 加载图片
                        EventTracker.loadNewsImage(
                            news,
                            344.0f,
                            NewsPushCallback(news)
                        )
                    }
                }

                try {
                    MMKV.defaultMMKV().decodeBool("deep_link_weather", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                } -> {
                    hasWeatherDeepLink = false
                    PushNotifyTask.instance.showWeatherPush()
                }

                else -> {
                    val talmeRenDeepLink = try {
                        MMKV.defaultMMKV().decodeBool("deep_link_crime_map", false)
                    } catch (e: Exception) {
                        e.toString()
                        false
                    }

                    if (talmeRenDeepLink) {
                        hasTalmeRenDeepLink = false
                        PushNotifyTask.instance.showTalmeRenPush()
                    } else {
                        val topDeepLink = try {
                            MMKV.defaultMMKV().decodeBool("deep_link_top", false)
                        } catch (e: Exception) {
                            e.toString()
                            false
                        }
                        if (topDeepLink) {
                            hasTopDeepLink = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Firebase事件上报
     */
    fun logFirebaseEvent(event: String) {
        try {
            if (NewsApplication.instance.applicationContext != null) {
                FirebaseAnalytics.getInstance(NewsApplication.instance.applicationContext)
                    .logEvent(event, null)
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        //Appsflyer-SDK事件上报
        logAppsFlyerEvent(event)
    }

    /**
     * Firebase事件上报
     */
    fun logFirebaseWithBehavior(eventName: String?, subBehaviorId: String?) {
        val application = NewsApplication.instance
        // Empty or null names are dropped; a null subBehaviorId sends the event with no
        // parameters.
        if (TextUtils.isEmpty(
                eventName
            )
        ) {
            return
        }
        if (eventName != null) {
            val subBehavior = if (subBehaviorId == null) null else Bundle().apply {
                putString("sub_behavior_id", subBehaviorId)
            }
            FirebaseAnalytics.getInstance(application).logEvent(eventName, subBehavior)
        }
    }

    /**
     * Firebase revenue事件上报
     */
    fun logRevenueEvent(event: String, value: Double, currency: String) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.CURRENCY, currency)
        params.putDouble(FirebaseAnalytics.Param.VALUE, value)
        // The same event, value and currency go to both Firebase and AppsFlyer.
        FirebaseAnalytics.getInstance(NewsApplication.instance).logEvent(event, params)
        //AppsFlyer-Sdk revenue事件上报
        val params1 = HashMap<String, Any>()
        params1[AFInAppEventParameterName.REVENUE] = value
        params1[AFInAppEventParameterName.CURRENCY] = currency
        AppsFlyerLib.getInstance()
            .logEvent(NewsApplication.instance, event, params1)
    }

    /**
     * 处理 GG 渠道的 deep link
     */
    fun handleGgDeepLink(gg: String?) {

        if (TextUtils.isEmpty(gg)) {
            return
        }

        gg?.let { host ->
            val ggHasReport = try {
                MMKV.defaultMMKV()
                    .decodeBool("report_gg_deep_link", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            // The GG deep-link events and user type 3 are recorded only once per install, guarded
            // by report_gg_deep_link; the URI itself is still handled on every call.
            if (!ggHasReport) {
                EventHub.instance.sendEvent(AppDeepLinkEvent(host))
                EventHub.instance.sendEvent(DeepLinkEvent("GG", host))
                saveUserType(3)
                try {
                    MMKV.defaultMMKV().encode("report_gg_deep_link", true)
                } catch (e: Exception) {
                    e.toString()
                }
            }
            hasLocationReported = true

            // If the URI names no page handled here, the link goes to DeepLinkCallback instead.
            if (!handleDeepLinkUri(host, true)) {
                retryDeepLinkQuery(1, host, "GG")
            }

        }
    }

    /**
     * 上报带一个 key=value 属性的事件，事件名先做映射
     */
    fun reportSubBehavior(event: String, subBehaviorId: String, signalChannelId: String?) {
        // The event is sent only when all three values are non-empty; the value is joined as
        // subBehaviorId=signalChannelId.
        if (event.isNotEmpty() &&
            subBehaviorId.isNotEmpty() &&
            signalChannelId != null && signalChannelId.isNotEmpty()
        ) {
            val params = JsonObject()
            val value = "$subBehaviorId=$signalChannelId"
            params.addProperty("sub_behavior_id", value)
            // Sum events go to EventHub under the mapped name, and Firebase gets that mapped name
            // too.
            val eventMapped = mapEventName(event)
            params.toString()
            EventHub.instance.logSumEvent(eventMapped, params)
            logFirebaseWithBehavior(eventMapped, value)
        }
    }

    /**
     * event with parameters
     */
    fun reportEventWithArgs(event: String, vararg args: String) {
        if (event.isEmpty()) {
            return
        }
        if (args.isEmpty()) {
            val eventMapped = mapEventName(event)
            EventHub.instance.logSumEvent(eventMapped, null)
            logFirebaseWithBehavior(eventMapped, null)
        } else {
            var isParamPassed = false

            var subBehaviorId = ""
            for (index in args.indices) {
                val keyOrParam = args[index]
                // Arguments are read as key/value pairs at even indexes; an odd trailing key is
                // dropped, and pairs with an empty key are skipped. For ("a","1","b") the result
                // is "a=1".
                val valueOrKey = if (index % 2 == 0 && args.size > index + 1) {
                    args[index + 1]
                } else {
                    continue
                }
                if (!TextUtils.isEmpty(keyOrParam)) {
                    subBehaviorId = "$subBehaviorId$keyOrParam=$valueOrKey,"
                    isParamPassed = true
                }
            }

            // When arguments are given but no pair has a non-empty key, nothing is reported at
            // all.
            if (isParamPassed) {
                // The trailing comma is removed, so ("a","1","b","2") becomes "a=1,b=2".
                if (subBehaviorId.endsWith(",")) {
                    subBehaviorId = subBehaviorId.substring(0, subBehaviorId.length - 1)
                }
                val params = JsonObject()
                params.addProperty("sub_behavior_id", subBehaviorId)
                val eventMapped = mapEventName(event)
                params.toString()
                EventHub.instance.logSumEvent(eventMapped, params)
                logFirebaseWithBehavior(eventMapped, subBehaviorId)
            }
        }
    }

    /**
     * 打点，事件无任何附加属性
     */
    fun reportSimpleEvent(event: String) {
        if (TextUtils.isEmpty(event)) {
            return
        }
        EventHub.instance.logEvent(event, null)
        logFirebaseWithBehavior(event, null)
    }

    /**
     * 打点，事件有附加属性：p1=s1 作为 sub_behavior_id
     */
    fun reportEventWithValue(event: String, p1: String, s1: String) {
        // Any empty argument drops the event rather than sending a partial sub_behavior_id.
        if (TextUtils.isEmpty(event) || TextUtils.isEmpty(p1) || TextUtils.isEmpty(s1)) {
            return
        }
        val params = JsonObject()
        val value = "$p1=$s1"
        params.addProperty("sub_behavior_id", value)
        params.toString()
        EventHub.instance.logEvent(event, params)
        logFirebaseWithBehavior(event, value)
    }

    /**
     * 附加属性成对传入：key1, value1, key2, value2, ...
     */
    fun reportEventVarargs(event: String, vararg args: String) {
        if (TextUtils.isEmpty(event)) {
            return
        }
        var isParamPassed = false
        var subBehaviorId = ""
        for (index in args.indices) {
            val keyOrParam = args[index]
            val valueOrKey = if (index.rem(2) == 0 && args.size > index + 1) {
                args[index + 1]
            } else {
                continue
            }
            if (!TextUtils.isEmpty(keyOrParam)) {
                subBehaviorId = "$subBehaviorId$keyOrParam=$valueOrKey,"
                isParamPassed = true
            }
        }
        // Unlike reportEventWithArgs, no argument pairs means no event here, and the name is not
        // mapped.
        if (isParamPassed) {
            if (subBehaviorId.endsWith(",")) {
                subBehaviorId = subBehaviorId.substring(0, subBehaviorId.length - 1)
            }
            val extParams = JsonObject()
            extParams.addProperty("sub_behavior_id", subBehaviorId)
            extParams.toString()
            EventHub.instance.logEvent(event, extParams)
            logFirebaseWithBehavior(event, subBehaviorId)
        }
    }

    /**
     * 汇总事件名映射为实际上报的事件名
     */
    private fun mapEventName(event: String): String {
        return when (event) {
            "Notification_Bar_Click" -> "Sum_NotificationBar_Click_PNNkY"
            "Sum_OpenScreen_Show" -> "Sum_OpenAd_Show_YksxM"
            "Sum_InterstitialAd_Show" -> "Sum_InterstitialAd_Show_YksxM"
            "Sum_RewardedAd_Show" -> "Sum_RewardedAd_Show_YksxM"
            "Sum_NativeAd_Show" -> "Sum_NativeAd_Show_YksxM"
            "Sum_Banner_Show" -> "Sum_BannerAd_Show_YksxM"
            "Sum_Push_Show" -> "Sum_Push_Show_PNNkY"
            "Sum_OpenScreen_Click" -> "Sum_OpenAd_Click_CoDea"
            "Sum_InterstitialAd_Click" -> "Sum_InterstitialAd_Click_CoDea"
            "Sum_NativeAd_Click" -> "Sum_NativeAd_Click_CoDea"
            "Sum_Banner_Click" -> "Sum_BannerAd_Click_CoDea"
            "Sum_RewardedAd_Click" -> "Sum_RewardedAd_Click_CoDea"
            "Sum_Push_Click" -> "Sum_Push_Click_PNNkY"
            "Sum_OpenScreen_Should_Show" -> "Sum_OpenAd_ShouldShow_CXYTw"
            "Sum_InterstitialAd_Should_Show" -> "Sum_InterstitialAd_ShouldShow_CXYTw"
            "Sum_RewardedAd_Should_Show" -> "Sum_RewardedAd_ShouldShow_CXYTw"
            "Sum_NativeAd_Should_Show" -> "Sum_NativeAd_ShouldShow_CXYTw"
            "Sum_Banner_Should_Show" -> "Sum_BannerAd_ShouldShow_CXYTw"
            else -> event
        }
    }

    fun handleDeepLinkUri(deepLink: String, isGg: Boolean): Boolean {
        val page = try {
            Uri.parse(deepLink).getQueryParameter("page")
                ?.trim()?.replace("%20", "")
        } catch (t: Throwable) {
            t.printStackTrace()
            ThrowableLogHelper.exception(t)
            null
        }

        // Only the pages talmeRen, weather and top are handled here; any other page, or a URI that
        // fails to parse, returns false so the caller can fall back to another handler.
        when (page) {
            "talmeRen", "weather", "top" -> {
            }

            else -> {
                return false
            }
        }
        val keyword = if (isGg) {
            "GG"
        } else {
            "FB"
        }
        // The lookup runs on the IO scope and does not block; the flags and MMKV keys below are
        // set right away, before any result comes back.
        NewsCoroutines.ioScope.launch {
            queryDeepLinkByParameter(0, deepLink, keyword)
        }

        when (page) {
            "talmeRen" -> {
                hasTalmeRenDeepLink = true
                try {
                    MMKV.defaultMMKV().encode("deep_link_crime_map", true)
                } catch (e: Exception) {
                    e.toString()
                }
            }

            "weather" -> {
                hasWeatherDeepLink = true
                try {
                    MMKV.defaultMMKV().encode("deep_link_weather", true)
                } catch (e: Exception) {
                    e.toString()
                }
            }

            "top" -> {
                hasTopDeepLink = true
                try {
                    MMKV.defaultMMKV().encode("deep_link_top", true)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }

        // In the background the push is raised straight away from the flags just stored; in the
        // foreground it waits for a later call.
        if (!ActivityLifecycleListener.isForeground) {
            handleDeepLinkPush()
        }

        return true
    }

    fun postDeepLinkEvent(link: LoadDeepLink) {
        val eventBus = EventBusHolder.get()
        if (eventBus != null) {
            eventBus.post(true, LoadDeepLink::class.java.name, link)
        }
        // In the background the link is also saved to MMKV, so it can still be delivered if no one
        // handles the bus event right now.
        if (!ActivityLifecycleListener.isForeground) {
            try {
                MMKV.defaultMMKV()
                    .encode(
                        "deeplink_event_key",
                        GsonProvider.getGson().toJson(link)
                    )
            } catch (e: java.lang.Exception) {
                e.toString()
            }
        }
    }

    /**
     *  查询deep Link
     */
    fun queryDeepLinkByParameter(times: Int, deepLink: String, channel: String) {
        NewsCoroutines.mainScope.launch {
            // Requests with times 0..3 hit the network; at 4 or more no request is made and only a
            // failed LoadDeepLink is posted, which ends the retry chain.
            if (times < 4) {
                val parameters: HashMap<String, Any> = hashMapOf()
                parameters["deep_link"] = deepLink
                parameters["channel"] = channel
                parameters["camp"] = afCampaignData
                parameters["version"] = 100
                parameters.toString()

                if (parameters.isEmpty()) {
                    return@launch
                }
                val dataRequest = RetryStateHolder.instance.executeWithConfig { getDeepLinkNews(parameters) }
                when {
                    dataRequest.exception != null -> {
                        // DeepLink_Fail is reported only on the last attempt (times == 3), so one
                        // failing deep link gives one failure event rather than four.
                        if (times == 3) {
                            reportEventVarargs(
                                "DeepLink_Fail",
                                "Reason",
                                "NetWork",
                                "deeplinkUri",
                                deepLink,
                                "httpCode",
                                "",
                                "retCode",
                                ""
                            )
                        }

                        queryDeepLinkByParameter(times + 1, deepLink, channel)
                    }

                    else -> {

                        // The first takeIf filters on the HTTP-level status it.code(); anything other
                        // than 200 with a non-null body schedules a retry and yields null, which
                        // skips the later steps.
                        dataRequest.data?.takeIf {
                            when (it.code()) {
                                200 -> {
                                    if (it.body() != null) {
                                        true
                                    } else {
                                        if (times == 3) {
                                            if (deepLinkNewsId != null) {
                                                deepLinkNewsId?.toLong()
                                                    ?: 0
                                                reportEventVarargs(
                                                    "DeepLink_Fail",
                                                    "Reason",
                                                    "response body null",
                                                    "deeplinkUri",
                                                    deepLink,
                                                    "httpCode",
                                                    it.code().toString(),
                                                    "retCode",
                                                    ""
                                                )
                                            }

                                        }
                                        queryDeepLinkByParameter(times + 1, deepLink, channel)
                                        false
                                    }
                                }

                                else -> {
                                    if (times == 3) {
                                        reportEventVarargs(
                                            "DeepLink_Fail",
                                            "Reason",
                                            "Others",
                                            "deeplinkUri",
                                            deepLink,
                                            "httpCode",
                                            it.code().toString(),
                                            "retCode",
                                            ""
                                        )
                                    }
                                    queryDeepLinkByParameter(times + 1, deepLink, channel)
                                    false
                                }
                            }

                        }?.body()?.takeIf {
                            when {
                                it.isCodeOk() -> {
                                    if (it.data != null) {
                                        true
                                    } else {
                                        if (times == 3) {
                                            reportEventVarargs(
                                                "DeepLink_Fail",
                                                "Reason",
                                                "response data null",
                                                "deeplinkUri",
                                                deepLink,
                                                "httpCode",
                                                dataRequest.data?.code().toString(),
                                                "retCode",
                                                it.code.toString()
                                            )
                                        }
                                        queryDeepLinkByParameter(times + 1, deepLink, channel)
                                        false
                                    }
                                }

                                else -> {
                                    when (it.code) {//根据错误返回码进行处理
                                        -8, -5 -> {

                                        }

                                        -5007 -> {
                                            reportEventVarargs(
                                                "DeepLink_Fail",
                                                "Reason",
                                                "NoNews",
                                                "deeplinkUri",
                                                deepLink,
                                                "httpCode",
                                                dataRequest.data?.code().toString(),
                                                "retCode",
                                                it.code.toString()
                                            )

                                            postDeepLinkEvent(LoadDeepLink(false, deepLink, null))
                                            // Clearing the id after a NoNews reply makes
                                            // getPushNewsId() return null for this link.
                                            deepLinkNewsId = null
                                        }

                                        else -> {
                                            if (times == 3) {
                                                reportEventVarargs(
                                                    "DeepLink_Fail",
                                                    "Reason",
                                                    "Others",
                                                    "deeplinkUri",
                                                    deepLink,
                                                    "httpCode",
                                                    dataRequest.data?.code().toString(),
                                                    "retCode",
                                                    it.code.toString()
                                                )
                                            }
                                            queryDeepLinkByParameter(times + 1, deepLink, channel)

                                        }
                                    }

                                    false
                                }
                            }
                        }?.data?.news?.let {
                            // The news is stored under type "deeplink" with newsType taken from
                            // mediaId, and read back with the same three keys, so the saved copy
                            // is the one the repository holds.
                            it.newsType = it.mediaId.toString()
                            it.type = "deeplink"
                            val repository = NewsRepository.instance
                            it.toString()
                            repository.insertNews(it, false, false)
                            val news = repository.getNews(
                                it.newsId,
                                it.type,
                                it.newsType
                            )
                            try {
                                MMKV.defaultMMKV().let { mmkv ->
                                    if (news == null) {
                                        mmkv.removeValueForKey("deep_link_news")
                                    } else {
                                        mmkv.encode(
                                            "deep_link_news", GsonProvider.getGson()
                                                .toJson(
                                                    news
                                                )
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                e.toString()
                            }
                            news?.id
                            it.toString()

                            val uri = Uri.parse(deepLink)
                            // A missing, blank or non-numeric newsId query parameter leaves the
                            // target id at 0.
                            openedNewsId = try {
                                uri.getQueryParameter("newsId")
                                    ?.trim()?.toLong() ?: 0L
                            } catch (t: Throwable) {
                                0L
                            }
                            deepLinkNewsId = it.newsId
                            // In the background the stored news is shown as a push at once; in the
                            // foreground only the LoadDeepLink event below carries it.
                            if (!ActivityLifecycleListener.isForeground) {
                                handleDeepLinkPush()
                            }
                            postDeepLinkEvent(LoadDeepLink(true, deepLink, news))

                        }


                    }
                }
            } else {
                postDeepLinkEvent(LoadDeepLink(false, deepLink, null))
            }
        }
    }


    fun saveAfCampaignData(campaignName: String, campaignId: String, adChannel: String) {
        // The stored campaign text is later sent as the camp parameter of deep-link queries.
        val afcampaignData = "id: $campaignId, name: $campaignName"
        try {
            MMKV.defaultMMKV().encode("af_campaign_data", afcampaignData)
        } catch (e: java.lang.Exception) {
            e.toString()
        }
        val parameter: HashMap<String, String> = hashMapOf()
        parameter["campaign_id"] = campaignId
        parameter["campaign"] = campaignName
        parameter["ad_channel"] = adChannel
        // The channel is always "ggps", whatever adChannel is passed in.
        parameter["channel"] = "ggps"
        parameter.toString()
        NewsCoroutines.ioScope.launch {
            RetryStateHolder.instance.collectFlow(
                RetryStateHolder.instance.requestFlow {
                    updateUserChannel(parameter)
                }.filterNotNull(),
                onEmit = { }
            )
        }
    }

    fun logAppsFlyerEvent(id: String) {
        val application = NewsApplication.instance
        val params = HashMap<String, Any>()
        AppsFlyerLib.getInstance().logEvent(application, id, params)
    }

    /**
     * 获取deep link新闻的新闻id
     */
    fun getPushNewsId() = deepLinkNewsId

    /** The deep-link news id still waiting to be opened. */
    var pendingNewsId: Long?
        get() = deepLinkNewsId
        set(value) {
            deepLinkNewsId = value
        }

    var isWeatherOrUnusedFlag: Boolean
        get() = hasWeatherOrUnused
        set(value) {
            hasWeatherOrUnused = value
        }

    /** Set once the first interaction of this process has been reported. */
    var firstInteractReported = false

    /**
     * Sum_ events go out as summary events under their mapped name; others with no argument
     * pairs as a simple event, else with the pairs as sub_behavior_id.
     */
    fun reportEvent(event: String, vararg args: String) {
        when {
            event.startsWith("Sum_") -> reportEventWithArgs(event, *args)
            args.isEmpty() -> reportSimpleEvent(event)
            else -> reportEventVarargs(event, *args)
        }
    }

    fun onEvent(event: String, vararg args: String) = reportEvent(event, *args)

    fun report(event: String, vararg args: String) = reportEvent(event, *args)

    fun logEvent(event: String, vararg args: String) = reportEvent(event, *args)

    fun sendEvent(event: String, vararg args: String) = reportEvent(event, *args)

    fun trackEvent(event: String, vararg args: String) = reportEvent(event, *args)

    fun sendEventWithParam(event: String, vararg args: String) = reportEvent(event, *args)

    fun logEventWithParam(event: String, vararg args: String) = reportEvent(event, *args)

    fun logEventParams(event: String, vararg args: String) = reportEvent(event, *args)

    fun logEventParam(event: String, vararg args: String) = reportEvent(event, *args)

    fun logParamEvent(event: String, vararg args: String) = reportEvent(event, *args)

    fun reportEventWithTwoParams(event: String, vararg args: String) = reportEvent(event, *args)

    /** Conversion events go to both the event log and AppsFlyer. */
    fun sendConversionEvent(event: String) {
        reportSimpleEvent(event)
        logAppsFlyerEvent(event)
    }

    fun logConversionEvent(event: String) = sendConversionEvent(event)

    fun logPageDuration(startTime: Long, endTime: Long, from: String) =
        reportShowTimes(startTime, endTime, from)

    fun retryDeepLinkQuery(times: Int, deepLink: String, channel: String) =
        queryDeepLinkByParameter(times, deepLink, channel)

    fun trackDeepLink(link: LoadDeepLink) = postDeepLinkEvent(link)

    /** Sends the notification-default event held back until attribution was ready. */
    fun flushPendingEvents() = reportNotificationDefault()

    fun upload() = flushPendingEvents()

    fun onLocationPermissionGranted() = reportLocationActive()

    /**
     * A user with no session counts as type 1, so it returns false.
     */
    fun isNotVipUser(): Boolean {
        val user = UserSession.getCurrentUser()
        val userType = user?.userType ?: 1
        // 用户类型为 1 或 2 时返回 false
        return !(userType == 1 || userType == 2)
    }
}
