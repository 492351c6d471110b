/*
 * Base for ViewBinding activities that wraps the context with LocaleManager, recreates the
 * activity on day/night changes, and subscribes to event-bus events that finish or recreate it or
 * start an in-app review. For the news detail, weather detail, offline news and hot news screens,
 * onCreate decides which update, rating, Google review and no-ad guide dialogs apply and queues
 * them with any subclass items in a PopupQueue. onResume and onPause toggle the queue's isResumed
 * flag, and onResume calls showNext when autoShowDialogs is set. The orientation and uiMode fields
 * are refreshed in each onResume and compared in onConfigurationChanged.
 */
package app.selnetix

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import adhelper.AdHelper
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.core.eventbus.BrowserModeChangeEvent
import com.zaldatix.android.brivobex.core.eventbus.FinishAcEvent
import com.zaldatix.android.brivobex.core.eventbus.GoogleReviewEvent
import com.zaldatix.android.brivobex.core.eventbus.RewardBlockedAdEvent
import com.zaldatix.android.brivobex.network.rsp.UpdateVersion
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.home.weather.WeatherDetailActivity
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import com.zaldatix.android.brivobex.ui.news.hot.HotNewsActivity
import com.zaldatix.android.brivobex.ui.news.offline.OfflineNewsActivity
import com.tencent.mmkv.MMKV
import app.util3.CommonUtils
import ui.dialog.BlankDialogFragment
import ui.dialog.NoAdDialog
import ui.dialog.RateDialogFragment
import ui.dialog.UpdateDialogFragment
import app.bus.EventBusHolder
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.language.LocaleManager
import app.util.UpEventHelper as Analytics
import app.util.DateHelper
import app.util.PermissionUtils
import app.util.PopupQueue
import app.util.PrefsStore
import app.util.NewsUiUtils
import app.news.holder.NewsWebViewHolder

abstract class BaseActivity<T : ViewBinding> : BaseActivity2<T>() {
    /**
     * Created only when a stored force-update version parses into an UpdateVersion.
     */
    private var updateDialog: UpdateDialogFragment? = null
    /**
     * Built only on the four screen types above, and only when at least one dialog is pending;
     * while null, onResume and onPause do nothing with it.
     */
    var dialogQueueManager: PopupQueue? = null
    /**
     * Stays null once grading is done or was dismissed today; otherwise its source is "Share",
     * "Second" or "Add".
     */
    private var gradeReviewDialog: RateDialogFragment? = null
    /**
     * Set only when the rating dialog is not chosen, a dismissal time exists, enough days have
     * passed and the Google review flag is unset.
     */
    var googleReviewDialog: BlankDialogFragment? = null
    /**
     * Considered only when neither rating nor Google review dialog was chosen.
     */
    private var newUserGuideDialog: NoAdDialog? = null
    var flag = false

    /**
     * 控制子类是否自动在onResume中调用showNext()展示弹窗
     * 默认为true；如果子类需要在满足某些条件后再展示，可在onCreate或早期生命周期中设为false
     */
    var autoShowDialogs = true

    /**
     * Snapshot taken in onResume; onConfigurationChanged compares incoming values against it.
     */
    private var orientation = Configuration.ORIENTATION_PORTRAIT
    private var uiMode = Configuration.UI_MODE_NIGHT_NO

    /**
     * An orientation change returns early, so a uiMode change arriving in the same configuration
     * is skipped and the uiMode snapshot keeps its old value.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            val currentDayNightMode = resources.configuration.uiMode
            val newDayNightMode = newConfig.orientation

            // 屏幕旋转导致的配置变化，不进行任何处理
            if (orientation != newDayNightMode) {
                orientation = newDayNightMode
                return
            }

            // 白天黑夜切换，重新应用模式
            if (ActivityLifecycleListener.currentActivity?.javaClass == this.javaClass && uiMode != newConfig.uiMode) {
                NewsUiUtils.applyDayNightMode()
                // 非详情页面，不做处理
                if (this is NewsDetailActivity) {
                    try {
                        // Stores a flag that a day/night switch happened on the detail page; write
                        // errors are ignored.
                        MMKV.defaultMMKV().encode("change_daynight_news_detail_page", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
            // Runs on any uiMode change, even when this is not the current activity: shared cached
            // placeholders, layers, the data URI and the deep-link news id are cleared before
            // recreate().
            if (uiMode != newConfig.uiMode) {
                NewsUiUtils.placeholderDrawable = null
                CommonUtils.secondLayer = null
                CommonUtils.firstLayer = null
                NewsWebViewHolder.placeholderDataUri = ""
                Analytics.deepLinkNewsId = null
                recreate()
            }
            // Updated after recreate() so later callbacks on this instance compare against the new
            // mode.
            uiMode = newConfig.uiMode
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only these four screen types build the dialog queue; every activity still gets the event
        // subscriptions below.
        if (this is NewsDetailActivity || this is WeatherDetailActivity
            || this is OfflineNewsActivity || this is HotNewsActivity
        ) {
            val isNoticePermissionOpened = PermissionUtils.isNotificationEnabled(this)
            val today = DateHelper.formatDmyDash(System.currentTimeMillis())
            // Compares the stored bottom and full-screen guide dates with today's date string; a
            // granted notification permission makes the stored value empty, so the comparison
            // fails.
            if (DateHelper.permissionGuideDays == 1) {
                if (MainActivity.autoRefreshEnabled) {
                    val showed = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                        var todayShow: String? = if (!isNoticePermissionOpened) {
                            try {
                                MMKV.defaultMMKV().decodeString("bottom_permission_guide_notice_show")
                            } catch (e: java.lang.Exception) {
                                e.toString()
                                ""
                            }
                        } else {
                            ""
                        }
                        todayShow == today
                    } else {
                        var todayShow: String? = if (!isNoticePermissionOpened) {
                            try {
                                MMKV.defaultMMKV().decodeString("full_srreen_permission_guide_notice_show")
                            } catch (e: java.lang.Exception) {
                                e.toString()
                                ""
                            }
                        } else {
                            ""
                        }
                        if (todayShow == today) {
                            todayShow = if (!isNoticePermissionOpened) {
                                try {
                                    MMKV.defaultMMKV().decodeString("bottom_permission_guide_notice_show")
                                } catch (e: java.lang.Exception) {
                                    e.toString()
                                    ""
                                }
                            } else {
                                ""
                            }
                            todayShow == today
                        } else false
                    }
                }
            } else {
                var todayShow: String? = if (!isNoticePermissionOpened) {
                    try {
                        MMKV.defaultMMKV().decodeString("full_srreen_permission_guide_notice_show")
                    } catch (e: java.lang.Exception) {
                        e.toString()
                        ""
                    }
                } else {
                    ""
                }
                if (todayShow == today) {
                    todayShow = if (!isNoticePermissionOpened) {
                        try {
                            MMKV.defaultMMKV().decodeString("bottom_permission_guide_notice_show")
                        } catch (e: java.lang.Exception) {
                            e.toString()
                            ""
                        }
                    } else {
                        ""
                    }
                    todayShow == today
                }
            }

            // Rating checks in order: done, then dismissed today (compared as formatted day
            // strings, not timestamps), then the share, second-guide and fallback branches.
            if (PrefsStore.getBooleanOrDefault("grade_done", false)) {
                gradeReviewDialog = null
            } else if (DateHelper.formatDmyDash(PrefsStore.getLong("grade_review_dismiss_time", 0L)) == DateHelper.formatDmyDash(System.currentTimeMillis())) {
                // 当天有关闭过
                gradeReviewDialog = null
            } else {
                val hasLiked = PrefsStore.getFlag("grade_view")
                val showSecond = PrefsStore.getFlag("show_guide_review")
                // share_DONE defaults to true, so only grade_review_from_share_action has to be
                // set for this branch; closeD_action switches the source from "Share" to "Add".
                if (PrefsStore.getBooleanOrDefault("grade_review_share_DONE", true) && PrefsStore.getBooleanOrDefault(
                        "grade_review_from_share_action",
                        false
                    )
                ) {
                    PrefsStore.getBooleanOrDefault("grade_review_closeD_action", false)
                    gradeReviewDialog = RateDialogFragment().also {
                        it.source = if (PrefsStore.getBooleanOrDefault("grade_review_closeD_action", false)) "Add" else "Share"
                    }
                } else if (!hasLiked && showSecond) {
                    gradeReviewDialog = RateDialogFragment().also {
                        PrefsStore.getBooleanOrDefault("grade_review_closeD_action", false)
                        it.source =
                            if (PrefsStore.getBooleanOrDefault("grade_review_closeD_action", false)) "Add" else "Second"
                    }
                } else {
                    gradeReviewDialog = null
                    // A dismissal time of 0 means the rating was never dismissed, so no Google
                    // review is queued.
                    val sGrade = PrefsStore.getLong("grade_review_dismiss_time", 0L)
                    if (sGrade != 0L) {
                        val day = DateHelper.getDaysSince(sGrade)
                        val hash = PrefsStore.getFlag("grade_review_has_show_google")
                        // Needs at least 8 days since dismissal: getDaysSince 8 gives 8 - 1 = 7,
                        // which passes; 7 gives 6, which does not.
                        if (day - 1 >= 7 && !hash) {
                            googleReviewDialog = BlankDialogFragment()
                        } else {
                            hash
                        }
                    }
                }
            }

            // A parse exception yields null, so no update dialog is created.
            val updateVersion = try {
                GsonProvider.getGson()
                    .fromJson(PrefsStore.getString("key_force_update_version"), UpdateVersion::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            if (updateVersion != null) {
                updateDialog = UpdateDialogFragment()
            }
            // No-ad guide runs only when neither review dialog was chosen, ads are enabled and
            // NoAdDialog.shouldShowGuide() is false.
            if (gradeReviewDialog == null && googleReviewDialog == null) {
                // 是否首次打开，新用户需要首次打开不展示，但是必须安装满一天
                val isFirstTime = try {
                    // True when the first-open time is not today; a read error also counts as
                    // true.
                    !DateHelper.isToday(MMKV.defaultMMKV().decodeLong("first_open_app_time"))
                } catch (e: java.lang.Exception) {
                    true
                }
                if (isFirstTime && !AdHelper.isAdDisabled() && !NoAdDialog.shouldShowGuide()) {
                    newUserGuideDialog = NoAdDialog.newInstance()
                }
            }

            // Subclass items go after the built-in dialogs and also make the queue get built on
            // their own.
            val dialogItems = createDialogItems()
            // 如果有要展示的弹窗，进行一步检查
            if (updateDialog != null || gradeReviewDialog != null || newUserGuideDialog != null || googleReviewDialog != null || dialogItems.isNotEmpty()) {
                // 构造dialogQueueManager
                dialogQueueManager = PopupQueue().apply {
                    // Enqueue order sets display order: update, rating, Google review, no-ad
                    // guide, then subclass items; only the rating dialog receives a reference to
                    // the queue.
                    updateDialog?.let { enqueue(it) }
                    gradeReviewDialog?.let {
                        it.dialogQueue = this
                        enqueue(it)
                    }
                    googleReviewDialog?.let { enqueue(it) }
                    newUserGuideDialog?.let {
                        enqueue(it)
                    }
                    dialogItems.forEach { enqueue(it) }
                    this.fragmentManager = supportFragmentManager
                    this.pageName = this@BaseActivity.javaClass.simpleName
                    this.anchorView = binding.root
                }

                // 在后台协程中处理弹窗队列，不阻塞主线程
                lifecycleScope.launch(Dispatchers.IO) {
                    val manager = this@BaseActivity.dialogQueueManager ?: return@launch
                    withContext(Dispatchers.Main) {
                        if (manager.isResumed) {
                            manager.showNext()
                        }
                    }
                }
            }
        }

        // 订阅全局事件，页面至少处于 CREATED 状态时在主线程回调
        val binding: MainCoroutineDispatcher = Dispatchers.Main.immediate
        val boundTo: MainCoroutineDispatcher = Dispatchers.Main.immediate
        // Subscriptions follow this activity's lifecycle; a FinishAcEvent closes every activity
        // except MainActivity.
        EventBusHolder.getEventBus()?.observe<FinishAcEvent>(this, FinishAcEvent::class.java.name, Lifecycle.State.CREATED, binding, false) {
            if (this@BaseActivity !is MainActivity) {
                this@BaseActivity.finish()
            }
        }
        // Browser mode changes and blocked reward ads both rebuild the activity so it picks up the
        // new state.
        EventBusHolder.getEventBus()?.observe<BrowserModeChangeEvent>(this, BrowserModeChangeEvent::class.java.name, Lifecycle.State.CREATED, boundTo, false) {
            recreate()
        }
        EventBusHolder.getEventBus()?.observe<RewardBlockedAdEvent>(this, RewardBlockedAdEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            recreate()
        }
        if (this@BaseActivity !is MainActivity) {
            // If the Google review was already shown, nothing happens; otherwise the review flow
            // runs and ResumeDialogCallback then continues the queue.
            EventBusHolder.getEventBus()?.observe<GoogleReviewEvent>(this, GoogleReviewEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
                val has = try {
                    MMKV.defaultMMKV().decodeBool("grade_review_has_show_google", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (!has) {
                    NewsUiUtils.requestInAppReview(this@BaseActivity, ResumeDialogCallback(this@BaseActivity))
                }
            }
        }
    }

    /**
     * 子类可覆写此方法以添加自定义弹窗到队列中，
     * 返回的各任务会按照插入顺序显示。
     */
    open fun createDialogItems(): List<Any> {
        // 默认不添加额外弹窗
        return emptyList()
    }

    override fun onResume() {
        super.onResume()
        // Resyncing here means onConfigurationChanged compares against the configuration current
        // at the last resume.
        orientation = resources.configuration.orientation
        uiMode = resources.configuration.uiMode
        dialogQueueManager?.let { queue ->
            queue.isResumed = true
            if (autoShowDialogs) {
                // With autoShowDialogs false the queue is still marked resumed, so the subclass
                // must call showNext itself.
                queue.showNext()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // While paused, the coroutine in onCreate skips showNext.
        dialogQueueManager?.isResumed = false
    }

    /** 获取根布局 */
    fun getRootView(): View = binding.root

    /**
     * 内容延伸到状态栏下，状态栏透明并隐藏ActionBar
     */
    @Suppress("DEPRECATION")
    fun hideSystemUi(activity: Activity) {
        // Flags are ORed into the existing visibility, so flags already set stay set.
        activity.window.decorView.run {
            systemUiVisibility = systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.actionBar?.hide()
    }

    /**
     * Declared final so subclasses cannot bypass the locale wrapping; exceptions are printed and
     * not rethrown.
     */
    final override fun attachBaseContext(newBase: Context) {
        try {
            super.attachBaseContext(LocaleManager.wrapContext(newBase))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
