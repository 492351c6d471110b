package mainpage

import androidx.lifecycle.ViewModelProvider
import app.home.NewsViewModel
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.MainActivity
import deeplink.DeepLinkCache
import dialog.ReviewDialog
import dialog.UpgradeDialog
import detail.NewsDetailDialog
import adhelper.AdHelper
import ui.dialog.NoAdDialog
import utils.LinkOpenState
import java.util.WeakHashMap

/**
 * The startup dialog queue's own state on the main screen (InitDialogsFunction), one per activity.
 */
class MainDialogState {
    var reviewDialog: ReviewDialog? = null
    var upgradeDialog: UpgradeDialog? = null
    var newsDetailDialog: NewsDetailDialog? = null
    /** The add-to-home-screen prompt may be queued on this launch (it is offered once per install). */
    var needAddShortcut = true
    var isShortcutDialogAdded = false
}

private val dialogStates = WeakHashMap<MainActivity, MainDialogState>()

private val MainActivity.dialogState: MainDialogState
    get() = dialogStates.getOrPut(this) { MainDialogState() }

var MainActivity.reviewDialog: ReviewDialog?
    get() = dialogState.reviewDialog
    set(value) {
        dialogState.reviewDialog = value
    }

var MainActivity.upgradeDialog: UpgradeDialog?
    get() = dialogState.upgradeDialog
    set(value) {
        dialogState.upgradeDialog = value
    }

var MainActivity.newsDetailDialog: NewsDetailDialog?
    get() = dialogState.newsDetailDialog
    set(value) {
        dialogState.newsDetailDialog = value
    }

var MainActivity.needAddShortcut: Boolean
    get() = dialogState.needAddShortcut
    set(value) {
        dialogState.needAddShortcut = value
    }

var MainActivity.isShortcutDialogAdded: Boolean
    get() = dialogState.isShortcutDialogAdded
    set(value) {
        dialogState.isShortcutDialogAdded = value
    }

private var reviewPending = false

/** A rating dialog was queued on this launch. */
var MainActivity.Companion.isReviewPending: Boolean
    get() = reviewPending
    set(value) {
        reviewPending = value
    }

/** The launch's say on startup dialogs. */
class LaunchConfig(
    /** No startup dialog when the launch goes on to a push, widget or link target. */
    val skipDialogs: Boolean,
    /** An age confirmation to queue first; this build has none. */
    val r18Dialog: Any?,
)

fun MainActivity.getLaunchConfig(): LaunchConfig =
    LaunchConfig(isPushNavigating || MainActivity.isFromPush(intent), null)

/** The deep-link news waiting to be opened in this process. */
val MainActivity.linkNews: News?
    get() = DeepLinkCache.news

/** The news opened from a notification (or link) on this launch. */
val MainActivity.noticeLaunchNewsId: Long?
    get() = deepLinkNewsId

/** A news was already opened on this launch. */
val MainActivity.hasShownNews: Boolean
    get() = !MainActivity.isFirstOpen

/** The main screen's view model (the same instance the activity holds). */
private val MainActivity.newsViewModel: NewsViewModel
    get() = ViewModelProvider(this)[NewsViewModel::class.java]

/** Asks the server for the news the link names; the view model then offers it. */
fun MainActivity.loadLinkNews() {
    val newsId = LinkOpenState.linkNewsId ?: return
    newsViewModel.loadDeepLinkNews(newsId)
}

/** The news tab is up with no startup dialog pending: the no-ad offer, as when the tab is shown. */
fun MainActivity.onNewsTabReady() {
    if (AdHelper.isNoAdDialogEnabled() && !isFinishing && !isDestroyed) {
        NoAdDialog.showFrom(supportFragmentManager, "OpenApp")
    }
    newsViewModel.updateAdState(false)
}

fun MainActivity.getHotWordPresenter(): HotWordPresenter = HotWordPresenter(newsViewModel)

/** Loads the search bar's hot words. */
class HotWordPresenter(private val viewModel: NewsViewModel) {
    /** markFirstDone: also record that the first hot-word request was made. */
    fun requestHotWords(markFirstDone: Boolean) {
        viewModel.refreshHotWords()
        if (markFirstDone) {
            try {
                MMKV.defaultMMKV().encode("first_request_hot_word_dialog", false)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
