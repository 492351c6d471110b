/*
 * Builds and shows the overflow menu of a news detail screen and routes each tapped entry either
 * to work done here or to a numeric code handed back to the caller. createMenu chooses entries
 * from several inputs: whether the full menu is wanted, whether the news has a usable link,
 * whether it can be shared, the current day/night mode and whether the signed-in user wrote the
 * item. Its click listener then reports analytics, posts events on the shared bus, saves the
 * night-mode flag in MMKV or opens the block/report flow. lockScreenState labels the keyguard
 * state; analytics send that label, and the share and report branches use the keyguard state to
 * choose between acting directly and deferring to the caller.
 */
package app.popup

import popup.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.util.BlockUserHelper
import popup.MenuItem2
import app.util.NewsUiUtils
import app.util.UpEventHelper
import android.app.KeyguardManager
import android.content.Context
import android.view.View
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.DayNightEvent
import com.zaldatix.android.brivobex.core.eventbus.HtmlLinkClickEvent
import com.zaldatix.android.brivobex.core.eventbus.HtmlLinkEnum
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.NewsEvent
import com.zaldatix.android.brivobex.network.event.NewsInterActiveEnum
import com.zaldatix.android.brivobex.widget.LikeShareView
import com.tencent.mmkv.MMKV
import app.net.errors.UserSession
import app.bus.EventBusHolder

object NewsDetailMenu {
    /**
     * Returns "Lockscreen" while the keyguard is locked and "UnlockScreen" otherwise. It reads
     * KeyguardManager from the application instance, so no activity is needed, and the report
     * branch compares against the exact "Lockscreen" string.
     */
    @JvmStatic
    fun lockScreenState(): String {
        val keyguardManager =
            NewsApplication.instance.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        keyguardManager.isKeyguardSecure
        keyguardManager.isKeyguardLocked
        keyguardManager.isDeviceLocked
        keyguardManager.isDeviceSecure

        return if (keyguardManager.isKeyguardLocked) {
           "Lockscreen"
        } else {
            "UnlockScreen"
        }
    }

    /**
     * Returns null without showing anything when activity or anchor is missing or the activity is
     * finishing, and also when a full menu is requested with null news. Codes sent to
     * onClickLister: 0 font size, 2 share while locked, 3 bookmark, 5 report while locked, 12 and
     * 13 for the two widget actions.
     */
    @JvmStatic
    fun createMenu(
        news: News?,
        activity: AppCompatActivity?,
        isFullMenu: Boolean,
        anchor: View?,
        onClickLister: ((position: Int) -> Unit)
    ): PopupMenu? {
        if (activity == null || anchor == null || activity.isFinishing) {
            return null
        }
        // The menu-open tap is logged before any entries are built, so it is reported even when a
        // full menu is then refused for missing news.
        UpEventHelper.reportEventWithValue(
            "Sum_NewsDetail_Menu_Click",
            "From",
            lockScreenState()
        )

        // The listener works from this snapshot rather than reading NewsApplication.isDayNightMode
        // at tap time, so every day/night tap on this menu instance writes and posts the same
        // inverted value.
        val isDayNightMode = NewsApplication.isDayNightMode
        // The browser entry is hidden for null news, when news.isNewsPostDiscuss() is true, or
        // when the link is empty. For example, an ordinary item with a non-empty linkUrl keeps the
        // entry.
        val hideBrowser = news == null || news.isNewsPostDiscuss() || news.linkUrlEmpty()

        val data = ArrayList<MenuItem2>()
        // Full menu, in list order: font size, browser if allowed, share if canShare, bookmark,
        // the day/night toggle, and report unless the signed-in user wrote the item.
        if (isFullMenu) {
            // The share, ownership and report checks below read news, so a full menu without news
            // is not built.
            news ?: return null
            data.add(
                MenuItem2(
                    activity.getString(R.string.App_TypeFace_Font_Size),
                    R.drawable.icon_typeface_size,
                    MenuAction.MENU_FONT_SIZE
                )
            )

            if (!hideBrowser) {
                data.add(
                    MenuItem2(
                        activity.getString(R.string.App_Open_browser),
                        R.drawable.icon_browser,
                        MenuAction.MENU_BROWSER
                    )
                )
            }

            if (news.canShare()) {
                data.add(
                    MenuItem2(
                        activity.getString(R.string.App_Share1),
                        R.drawable.ic_share,
                        MenuAction.MENU_SHARE
                    )
                )
            }

            data.add(
                MenuItem2(
                    activity.getString(R.string.App_Favor),
                    R.drawable.icon_collection_line,
                    MenuAction.MENU_BOOK_MARK
                )
            )

            // The label and icon offer the opposite mode: in night mode the entry reads as day,
            // otherwise as the night entry with the sleep icon.
            if (NewsApplication.isDayNightMode) {
                data.add(
                    MenuItem2(
                        activity.getString(R.string.App_Menu_Day),
                        R.drawable.icon_day,
                        MenuAction.MENU_DAY_NIGHT
                    )
                )
            } else {
                data.add(
                    MenuItem2(
                        activity.getString(R.string.App_Menu_DayNight),
                        R.drawable.icon_sleep,
                        MenuAction.MENU_DAY_NIGHT
                    )
                )
            }

            // Ownership counts only for posts and discussions, where the signed-in user's id must
            // equal the userId of realPostContent or realElectionContent. No signed-in user,
            // missing content or any other objType yields false, and the report entry is then
            // added.
            val isMe = UserSession.currentUser?.let { me ->
                when (news.objType) {
                    ObjTypeEnum.Post.type -> news.realPostContent.let { it != null && me.id == it.userId }
                    ObjTypeEnum.Discuss.type -> news.realElectionContent.let { it != null && me.id == it.userId }
                    else -> false
                }
            } ?: false

            if (!isMe) {
                data.add(
                    MenuItem2(
                        activity.getString(R.string.App_Menu_Report),
                        R.drawable.ic_fake_news,
                        MenuAction.MENU_REPORT
                    )
                )
            }
        } else {
            // Short menu: font size always. With news present it also adds browser when allowed,
            // plus share without consulting canShare.
            data.add(
                MenuItem2(
                    activity.getString(R.string.App_TypeFace_Font_Size),
                    R.drawable.icon_typeface_size,
                    MenuAction.MENU_FONT_SIZE
                )
            )
            if (news != null) {
                if (!hideBrowser) {
                    data.add(
                        MenuItem2(
                            activity.getString(R.string.App_Open_browser),
                            R.drawable.icon_browser,
                            MenuAction.MENU_BROWSER
                        )
                    )
                }
                data.add(
                    MenuItem2(
                        activity.getString(R.string.App_Share1),
                        R.drawable.ic_share,
                        MenuAction.MENU_SHARE
                    )
                )
            }
        }

        // Every tap first returns early if the activity is finishing; actions with no branch below
        // fall into the empty else.
        val menu = PopupMenu(activity, data, object : PopupMenu.MenuClickListener {
            override fun onMenuClick(menu: MenuAction) {
                if (activity.isFinishing) {
                    return
                }
                if (activity == null) {
                    return
                }

                when (menu) {
                    // Font size and bookmark do no work here and only send codes 0 and 3 to the
                    // caller.
                    MenuAction.MENU_FONT_SIZE -> {
                        onClickLister(0)
                    }
                    // The browser is not opened here. A HtmlLinkClickEvent carrying the link, the
                    // news id and the Browser target is posted on the shared bus, and nothing
                    // happens if the bus is null.
                    MenuAction.MENU_BROWSER -> {
                        news ?: return
                        UpEventHelper.reportSimpleEvent("Sum_NewsDetail_Menu_Browser_Click")
                        val event = HtmlLinkClickEvent(
                            news.linkUrl,
                            news.newsId,
                            HtmlLinkEnum.Browser
                        )
                        EventBusHolder.bus?.postEvent(false, HtmlLinkClickEvent::class.java.name, event)

                    }
                    MenuAction.MENU_SHARE -> {
                        if (news == null) {
                            return
                        }
                        // Two analytics events are sent. The second takes its location, id and
                        // keyword as alternating key and value arguments.
                        UpEventHelper.reportSimpleEvent("Sum_NewsDetail_Menu_Share_Click")
                        UpEventHelper.reportEventVarargs(
                            "Share_Click",
                            "Loction",
                            "NewsDetails_Menu",
                            "NewsID",
                            news.newsId.toString(),
                            "KeyWord",
                            news.reportKeyword
                        )
                        NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionShare)
                        // Analytics and the NewsEvent share action are recorded in both cases.
                        // While the keyguard is locked, code 2 defers sharing to the caller
                        // instead of opening the share app directly.
                        val isLockScreen =
                            (activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
                        if (isLockScreen) {
                            onClickLister(2)
                        } else {
                            NewsUiUtils.openShareApp(activity, news)
                        }
                    }
                    MenuAction.MENU_BOOK_MARK -> {
                        onClickLister(3)
                    }
                    // The event name follows the direction of the switch: Open when leaving day
                    // mode and Close when leaving night mode, each sent with the lock state.
                    MenuAction.MENU_DAY_NIGHT -> {
                        if (!isDayNightMode) {
                            UpEventHelper.reportEventVarargs(
                                "Me_DarkMode_Open_Click",
                                "From",
                                "NewsDetails",
                                "State",
                                lockScreenState()
                            )

                        } else {
                            UpEventHelper.reportEventVarargs(
                                "Me_DarkMode_Close_Click",
                                "From",
                                "NewsDetails",
                                "State",
                                lockScreenState()
                            )
                        }
                        // The new mode is saved under DAY_NIGHT_MODE in the default MMKV store and
                        // then broadcast as a DayNightEvent. Each step has its own try, so a
                        // failed write does not stop the broadcast.
                        val nightMode = !isDayNightMode
                        try {
                            MMKV.defaultMMKV().encode("DAY_NIGHT_MODE", nightMode)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        try {
                            val event = DayNightEvent(!isDayNightMode, false)
                            EventBusHolder.bus?.postEvent(false, DayNightEvent::class.java.name, event)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    MenuAction.MENU_REPORT -> {
                        news ?: return
                        // This branch tests the lock through lockScreenState's string, while the
                        // share branch queries isKeyguardLocked directly; both rest on the same
                        // flag. When locked, code 5 goes to the caller; otherwise the block/report
                        // sheet opens with source "menu".
                        val isLockScreen = lockScreenState() == "Lockscreen"
                        if (isLockScreen) {
                            onClickLister(5)
                        } else {
                            // 1 toggles blocking, 2 opens the report dialog
                            LikeShareView.showBlockReportMenu(activity, news, "menu") { action, _, targetNews ->
                                when (action) {
                                    // Analytics name UnBlock when isNewsBlocked is already true
                                    // and Block otherwise. Each event uses ObjType 1 for posts and
                                    // 2 for discussions, with a generic detail-page event for any
                                    // other objType.
                                    1 -> {
                                        val help = BlockUserHelper
                                        if (help.isNewsBlocked(targetNews)) {
                                            when (targetNews.objType) {
                                                ObjTypeEnum.Post.type -> {
                                                    UpEventHelper.reportEventWithValue(
                                                        "Post_Menu_UnBlock_Click",
                                                        "ObjType",
                                                        "1"
                                                    )
                                                }
                                                ObjTypeEnum.Discuss.type -> {
                                                    UpEventHelper.reportEventWithValue(
                                                        "Post_Menu_UnBlock_Click",
                                                        "ObjType",
                                                        "2"
                                                    )
                                                }
                                                else -> {
                                                    UpEventHelper.reportSimpleEvent("Sum_NewsDetail_Menu_UnBlock_Click")
                                                }
                                            }
                                        } else {
                                            when (targetNews.objType) {
                                                ObjTypeEnum.Post.type -> {
                                                    UpEventHelper.reportEventWithValue(
                                                        "Post_Menu_Block_Click",
                                                        "ObjType",
                                                        "1"
                                                    )
                                                }
                                                ObjTypeEnum.Discuss.type -> {
                                                    UpEventHelper.reportEventWithValue(
                                                        "Post_Menu_Block_Click",
                                                        "ObjType",
                                                        "2"
                                                    )
                                                }
                                                else -> {
                                                    UpEventHelper.reportSimpleEvent("Sum_NewsDetail_Menu_Block_Click")
                                                }
                                            }
                                        }
                                        // The source label follows objType: Post, Election_Post,
                                        // or NewsDetail for anything else, matching the mapping in
                                        // the report branch.
                                        val from = when (targetNews.objType) {
                                            ObjTypeEnum.Post.type -> {
                                                "Post"
                                            }
                                            ObjTypeEnum.Discuss.type -> {
                                                "Election_Post"
                                            }
                                            else -> {
                                                "NewsDetail"
                                            }
                                        }
                                        // blockNews is called whether or not the item was already
                                        // blocked. It receives the activity's fragment manager and
                                        // lifecycle scope, so its work is tied to this activity.
                                        help.blockNews(
                                            activity.supportFragmentManager,
                                            activity.lifecycleScope,
                                            targetNews,
                                            from
                                        )
                                    }
                                    // Reporting logs Post_Menu_Report_Click with ObjType 1 or 2,
                                    // or the generic report event for other types. It then hands
                                    // off to BlockUserHelper.reportNews with the same source
                                    // labels.
                                    2 -> {
                                        when (targetNews.objType) {
                                            ObjTypeEnum.Post.type -> {
                                                UpEventHelper.reportEventWithValue(
                                                    "Post_Menu_Report_Click",
                                                    "ObjType",
                                                    "1"
                                                )
                                            }
                                            ObjTypeEnum.Discuss.type -> {
                                                UpEventHelper.reportEventWithValue(
                                                    "Post_Menu_Report_Click",
                                                    "ObjType",
                                                    "2"
                                                )
                                            }
                                            else -> {
                                                UpEventHelper.reportSimpleEvent("Sum_NewsDetail_Menu_Report_Click")
                                            }
                                        }
                                        val from = when (targetNews.objType) {
                                            ObjTypeEnum.Post.type -> {
                                                "Post"
                                            }
                                            ObjTypeEnum.Discuss.type -> {
                                                "Election_Post"
                                            }
                                            else -> {
                                                "NewsDetail"
                                            }
                                        }
                                        BlockUserHelper.reportNews(
                                            activity.supportFragmentManager,
                                            activity.lifecycleScope,
                                            targetNews,
                                            from
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // The two widget actions do no work here and only forward codes 12 and 13 to
                    // the caller.
                    MenuAction.MENU_REALTIME_WIDGET -> {
                        onClickLister(12)
                    }

                    MenuAction.MENU_WEATHER_WIDGET -> {
                        onClickLister(13)
                    }

                    else -> {
                    }
                }
            }
        }, true)
        // The activity can finish while the menu is being built. In that case showing is skipped,
        // but the constructed menu is still returned.
        if (activity.isFinishing || activity.isDestroyed) {
            return menu
        }
        menu.show(anchor)
        return menu
    }
}
