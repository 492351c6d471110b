/*
 * Builds MainActivity's startup dialog queue and then starts showing it. With the activity as
 * receiver, it first decides from preferences and MMKV state which review, Google review and
 * upgrade dialogs exist, keeping them on the activity. Next it resets the activity's queue and
 * adds items in a fixed order: shortcut, R18, upgrade, then a link-driven item or a saved
 * deep-link news dialog, then review dialogs or the personalize guide. Finally it gives the queue
 * its fragment manager and root view, launches DialogsLaunchBlock on the lifecycle scope, and
 * prepares the current tab or hot words depending on whether anything was queued.
 */
package com.zaldatix.android.brivobex.ui

import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.model.News
import com.tencent.mmkv.MMKV
import config.AppConfig
import app.binding.MainBinding as ActivityMainBinding
import detail.NewsDetailDialog
import dialog.AddShortcutDialog
import dialog.GoogleReviewDialog
import dialog.PersonalizeGuideDialog
import dialog.RateDialog
import dialog.ReviewDialog
import dialog.SelectInterestDialog
import dialog.UpgradeDialog
import app.home.MainLocalFragment
import app.home.NewsFragment
import json.getGson
import mainpage.DeepLinkNewsCallback
import mainpage.DialogsLaunchBlock
import mainpage.LinkNewsCallback
import mainpage.RootPreDrawAction
import utils.LinkOpenState
import utils.PreferenceUtils
import app.time.TimeUtils
import detail.bindNews
import dialog.bindQueueManager
import dialog.dialogQueueManager
import dialog.from
import dialog.isUpgradeVersion
import kotlinx.coroutines.launch
import mainpage.*
import utils.daysSince
import utils.formatDay

class InitDialogsFunction(private val receiver: Any) : Function0<Unit> {
    override fun invoke() {
        // A receiver other than a MainActivity fails this cast with ClassCastException before
        // anything is queued.
        val activity = receiver as MainActivity
        // With skipDialogs set in the launch config nothing below runs: no queue reset, no
        // DialogsLaunchBlock launch and no tab setup.
        if (!activity.getLaunchConfig().skipDialogs) {
            // The startup dialogs go to the activity's own queue, which its onResume shows.
            if (activity.dialogQueueManager == null) activity.dialogQueueManager = activity.dialogQueue
            activity.dialogQueueManager.count()
            activity.dialogQueueManager.count()
            val prefs = PreferenceUtils
            // Review selection: a finished rating (grade_done) rules out the review dialog, as
            // does a dismissal on the same calendar day, compared as formatDay strings of the
            // stored time and now.
            if (prefs.getBoolean("grade_done", false)) {
                activity.reviewDialog = null
            } else {
                val currentDay = TimeUtils
                val s1DismissDay = currentDay.formatDay(prefs.getLong("grade_review_dismiss_time", 0L))
                if (s1DismissDay == currentDay.formatDay(System.currentTimeMillis())) {
                    activity.reviewDialog = null
                } else {
                    // Share path: grade_review_share_DONE defaults to true, so in practice
                    // grade_review_from_share_action decides it. The dialog's from is "Share", or
                    // "Add" once a close action was recorded.
                    if (prefs.getBoolean("grade_review_share_DONE", true) && prefs.getBoolean("grade_review_from_share_action", false)) {
                        val isCancel = prefs.getBoolean("grade_review_closeD_action", false).not()
                        val type = if (isCancel) {
                            "Share"
                        } else {
                            "Add"
                        }
                        // An existing ReviewDialog is reused with only its from updated; a new one
                        // is bound to the activity's queue manager when created.
                        var s1Fragment = activity.reviewDialog
                        if (s1Fragment == null) {
                            s1Fragment = ReviewDialog()
                            s1Fragment.from = type
                            s1Fragment.bindQueueManager(activity.dialogQueueManager)
                            activity.reviewDialog = s1Fragment
                        } else {
                            s1Fragment.from = type
                        }
                        MainActivity.isReviewPending = true
                    } else if (!prefs.getFlag("grade_view") && prefs.getFlag("show_guide_review")) {
                        val isCancel = prefs.getBoolean("grade_review_closeD_action", false).not()
                        val type = if (isCancel) {
                            "Second"
                        } else {
                            "Add"
                        }
                        var s1Fragment = activity.reviewDialog
                        if (s1Fragment == null) {
                            s1Fragment = ReviewDialog()
                            s1Fragment.from = type
                            s1Fragment.bindQueueManager(activity.dialogQueueManager)
                            activity.reviewDialog = s1Fragment
                        } else {
                            s1Fragment.from = type
                        }
                        MainActivity.isReviewPending = true
                    } else {
                        activity.reviewDialog = null
                        // Google review is considered only when a dismissal time was stored; the
                        // default 0 skips it.
                        val saveDismissTime =
                            prefs.getLong("grade_review_dismiss_time", 0L)
                        if (saveDismissTime != 0L) {
                            val googleDialog = currentDay.daysSince(saveDismissTime)
                            // Needs daysSince minus one to reach 7: 8 days since dismissal gives 7
                            // and creates the dialog, while 7 days gives 6 and does not. The
                            // dialog is only stored here and queued later.
                            if (googleDialog - 1 >= 7 && !prefs.getFlag("grade_review_has_show_google")) {
                                activity.googleReviewDialog = GoogleReviewDialog()
                            } else if (prefs.getFlag("grade_review_has_show_google")) {
                                // Google review already shown: nothing to do
                            }
                        }
                    }
                }
            }
            activity.dialogQueueManager.count()
            val SP_UPGRADED_VERSION_LATEST = "upgraded_version_latest"
            // A read failure counts as 0, the same value MMKV returns for a missing key.
            val aBoolean = try {
                MMKV.defaultMMKV().decodeInt(SP_UPGRADED_VERSION_LATEST)
            } catch (e: Exception) {
                e.toString()
                0
            }
            val BuildConfigVersionCode=10106000
            // When the stored code is below the built-in one, it counts as an upgrade only if a
            // code was stored before. For example, stored 10105000 gives true and stored 0 gives
            // false. In both cases the built-in code is then written, so the next launch takes the
            // else branch.
            if (BuildConfigVersionCode>aBoolean) {
                UpgradeDialog.isUpgradeVersion = aBoolean != 0
                try {
                    MMKV.defaultMMKV().encode(SP_UPGRADED_VERSION_LATEST, BuildConfigVersionCode)
                } catch (e: Exception) {
                    e.toString()
                }
            }else{
                UpgradeDialog.isUpgradeVersion=false
            }

            val isUpgradeVersion = UpgradeDialog.isUpgradeVersion
            // The UpgradeDialog is only created and kept on the activity here; it is queued after
            // the reset below, following any R18 dialog.
            if ( UpgradeDialog.isUpgradeVersion){
                UpgradeDialog().also {
                    it.dialogQueueManager=activity.dialogQueueManager
                    activity.upgradeDialog =it
                }
            }

            activity.dialogQueueManager.count()
            // Clears the queue and its showing state. Every dialog must be added after these
            // lines, which is why the review, Google and upgrade dialogs above are only held on
            // the activity until now.
            activity.dialogQueueManager.queue.clear()
            activity.dialogQueueManager.currentDialog = null
            activity.dialogQueueManager.isShow = false
            // needAddShortcut is consumed here whether or not the shortcut dialog ends up queued.
            if (activity.needAddShortcut) {
                activity.needAddShortcut = false
                activity.dialogQueueManager.count()

                //展示添加到桌面的
                if (activity.dialogQueueManager.count() == 0) {
                    //增加主屏幕的弹窗
                    val keyHasTryAddAppShortCut = "key_has_try_add_app_short_cut"
                    val boolean = try {
                        MMKV.defaultMMKV()
                            .decodeBool(
                                keyHasTryAddAppShortCut,
                                false
                            )
                    } catch (e: Exception) {
                        e.toString()
                        false
                    }
                    // The tried flag is written before queuing, so the shortcut dialog is offered
                    // at most once while this MMKV key persists, even if it is never shown.
                    if (boolean.not()) {
                        try {
                            MMKV.defaultMMKV()
                                .encode(
                                    keyHasTryAddAppShortCut,
                                    true
                                )
                        } catch (e: Exception) {
                            e.toString()
                        }
                        activity.isShortcutDialogAdded = true
                        activity.dialogQueueManager.add(
                            AddShortcutDialog()
                        )
                    }

                }
            }

            val showR18Dialog = activity.getLaunchConfig().r18Dialog
            if (showR18Dialog != null) {
                activity.dialogQueueManager.add(showR18Dialog)
            }

            activity.upgradeDialog?.also { activity.dialogQueueManager.add(it) }

            // A link launch yields at most one item, checked in this order: rate dialog, interest
            // selection, notice pre-draw action, news detail. Each flag is cleared once it is
            // used.
            if (LinkOpenState.isLinkOpen) {
                val isOpenRate = LinkOpenState.openRate
                if (isOpenRate) {
                    activity.dialogQueueManager.add(RateDialog().also { it.bindQueueManager(activity.dialogQueueManager) })
                    LinkOpenState.openRate = false
                } else if (LinkOpenState.openSelectInterest) {
                    val fragment = SelectInterestDialog()
                    fragment.dialogQueueManager = activity.dialogQueueManager
                    fragment.setType(0)
                    activity.dialogQueueManager.add(fragment)
                    LinkOpenState.openSelectInterest = false
                } else if (LinkOpenState.openFromNotice) {
                    // The notice case queues no dialog; RootPreDrawAction runs once, just before
                    // the root view next draws.
                    val fromNoticePage = activity.binding
                    OneShotPreDrawListener.add(
                        fromNoticePage.root,
                        RootPreDrawAction(fromNoticePage.root, activity)
                    )
                    LinkOpenState.openFromNotice = false
                } else {
                    val newFragment = NewsDetailDialog(activity)
                    activity.newsDetailDialog = newFragment
                    val pageFrom = LinkOpenState.linkNewsId
                    val pageId = LinkOpenState.linkPageId
                    val news = activity.linkNews
                    // Link news that is already loaded is bound at once. Otherwise, with a link
                    // news id, loading is started and the dialog is queued unbound.
                    if (news != null) {
                        newFragment.bindNews(
                            news,
                            LinkNewsCallback(activity)
                        )
                    } else if (pageFrom != null) {
                        activity.loadLinkNews()
                    }
                    activity.dialogQueueManager.add(newFragment)
                }
            } else {
                // News saved for a deep link
                val news: News? = try {
                    activity.run {

                        val json = try {
                            MMKV.defaultMMKV().decodeString("deep_link_news") ?: ""
                        } catch (e: Exception) {
                            e.toString()
                            ""
                        }
                        // A missing key or read failure gives an empty string, which Gson parses
                        // to null, so no dialog follows. Malformed JSON is caught below and also
                        // gives null.
                        getGson().fromJson(
                            json, News::class.java
                        )
                    }
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                if (news != null) {
                    val noticeLaunchNewsId = activity.noticeLaunchNewsId
                    // Skipped only when the notice launch id equals the link news id.
                    if (noticeLaunchNewsId == null || noticeLaunchNewsId != LinkOpenState.linkNewsId) {
                        val newFragment = NewsDetailDialog(activity)
                        activity.newsDetailDialog = newFragment
                        newFragment.bindNews(news, DeepLinkNewsCallback(activity))
                        val localFragment = activity.newsDetailDialog
                        if (localFragment != null) {
                            activity.dialogQueueManager.add(localFragment)
                        }
                    }
                }
            }

            var isShowingContent = false
            // Review dialogs outrank the personalize guide in this branch, and the ReviewDialog is
            // queued before the Google one.
            if (activity.reviewDialog != null || activity.googleReviewDialog != null) {
                val s1Fragment = activity.reviewDialog
                if (s1Fragment != null) {
                    activity.dialogQueueManager.add(s1Fragment)
                }
                activity.googleReviewDialog?.also { activity.dialogQueueManager.add(it) }
            } else if (activity.hasShownNews.not()) {
                // The guide needs isToday of the first-open time to be false; a read failure is
                // treated as time 0.
                val isTimeDialogOpen = TimeUtils.isToday(
                    try {
                        MMKV.defaultMMKV()
                            .decodeLong("first_open_app_time")
                    } catch (e: Exception) {
                        e.toString()
                        0L
                    }
                )
                if (!isTimeDialogOpen && AppConfig.isPersonalized().not()) {
                    val component =
                        PersonalizeGuideDialog
                    if (component.hasShown().not()) {
                        activity.dialogQueueManager.add(component.newInstance())
                        isShowingContent = true
                    }
                }
            }

            // isShowingContent stays false in the review branch, so this fallback can still add a
            // PersonalizeGuideDialog after review dialogs when shouldShowPersonalizeGuide is true.
            if (activity.hasShownNews.not() && !isShowingContent) {
                if (AppConfig.shouldShowPersonalizeGuide()) {
                    activity.dialogQueueManager.add(PersonalizeGuideDialog.newInstance())
                }
            }
            // Cleared so a later call takes the deep-link path instead of repeating link handling.
            LinkOpenState.isLinkOpen = false

            // The queue gets its fragment manager, source name and root view before
            // DialogsLaunchBlock is launched to work through it.
            activity.dialogQueueManager.run {
                fragmentManager = activity.supportFragmentManager
                from = "Main"
                rootView = activity.binding.root
            }
            activity.lifecycleScope.launch(block = DialogsLaunchBlock(activity, null))

            activity.dialogQueueManager.count()
            // Empty queue: the current tab is prepared at once. The news tab gets onNewsTabReady,
            // and the local tab only obtains its hot word presenter.
            if (activity.dialogQueueManager.queue.isEmpty()) {
                if (MainActivity.currentFragmentTagValue == NewsFragment::class.java.name) {
                    activity.onNewsTabReady()
                } else if (MainActivity.currentFragmentTagValue == MainLocalFragment::class.java.name) {
                    if (activity.hasShownNews) activity.getHotWordPresenter()
                    else  activity.getHotWordPresenter()
                }
            } else {

                //初始化热词
                val isFirstShowBar = try {
                    MMKV.defaultMMKV().decodeBool(
                        "first_request_hot_word_dialog",
                        true
                    )
                } catch (e: Exception) {
                    e.toString()
                    true
                }
                // With dialogs queued, hot words are requested only while
                // first_request_hot_word_dialog is missing or true; a read failure also counts as
                // true.
                if (isFirstShowBar) {
                    activity.getHotWordPresenter().requestHotWords(false)
                }

                activity.dialogQueueManager.queue.first
            }

        }
    }

}
