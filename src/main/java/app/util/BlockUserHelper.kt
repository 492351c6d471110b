/*
 * Keeps the ids of blocked users and blocked media in two in-memory lists, loaded from PrefsStore
 * when the object is first used and written back after each change. The suspend block and unblock
 * calls send a request through RetryStateHolder. Only on a successful response do they change the
 * list, persist it, show a toast and post a bus event. The UI entry points use isNewsBlocked or
 * isUserBlocked to decide whether to unblock at once or to ask with a ConfirmDialog before
 * blocking, then run the request on Dispatchers.IO inside the caller's lifecycle scope. The report
 * helpers open ReportUserDialog and log analytics before launching the report coroutine.
 */
package app.util

import app.bus.EventBusHolder
import app.util.UpEventHelper as Analytics

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import app.repository.offline.NewsRepository
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.core.eventbus.UnBlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.UnBlockUserEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.event.MediaSourceEvent
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.dialog.ConfirmDialog
import ui.dialog.LoadingDialog
import ui.dialog.ReportUserDialog

object BlockUserHelper {
    /**
     * Ids are kept in insertion order, and contains and remove scan the list linearly. Unlike
     * updateBlockUser, the blockUser path appends without first checking contains.
     */
    internal val blockedUserIds = ArrayList<Long>()
    internal val blockedMediaIds = ArrayList<Int>()
    /**
     * One LoadingDialog is created on the first getPopup call and reused by every later show and
     * dismiss.
     */
    private val popupLazy = lazy {
        LoadingDialog()
    }

    fun getPopup(): LoadingDialog {
        return popupLazy.value
    }

    // Restore the persisted block lists
    init {
        // The stored values are appended rather than assigned, so the fields stay the same list
        // objects that every other method reads and writes.
        val blockArray: ArrayList<Long> = PrefsStore.instance.getList("KEY_BLOCK_USER_ID_LIST")
        blockedUserIds.addAll(blockArray)

        val blockMediaArray: ArrayList<Int> = PrefsStore.instance.getList("KEY_BLOCK_MEDIA_ID_LIST")
        blockedMediaIds.addAll(blockMediaArray)
    }

    fun isUserBlocked(userId: Long): Boolean {
        // Zero stands for no user id, as when a news item's content is null, and is never reported
        // as blocked.
        if (userId == 0L) return false
        val user = UserSession.getCurrentUser()
        // With no signed-in user, myId is 0. Since userId 0 has already returned, the self-check
        // then cannot match.
        val myId = user?.id ?: 0L
        if (myId == userId) {
            return false //不能屏蔽自己
        }
        return blockedUserIds.contains(userId)
    }

    fun isMediaBlocked(mediaId: Int): Boolean {
        if(mediaId == 0) return false
        return blockedMediaIds.contains(mediaId)
    }

    /**
     * Picks which id decides the answer: a Post item uses its realPostContent author, a Discuss
     * item its realElectionContent author, and any other type its mediaId. For example, a Post
     * whose realPostContent is null checks user 0 and so reads as not blocked.
     */
    fun isNewsBlocked(news : News): Boolean {
        news.resetNewsId()
        if(news.objType == ObjTypeEnum.Post.type){
            return isUserBlocked(news.realPostContent?.userId ?: 0L)
        } else if(news.objType == ObjTypeEnum.Discuss.type) {
            return isUserBlocked(news.realElectionContent?.userId ?: 0L)
        } else {
            return isMediaBlocked(news.mediaId)
        }
    }

    fun showPopup(fragmentManager: FragmentManager) {
        // The check stops the shared popup from being shown a second time while it is already
        // showing; dismissPopup does the mirror check.
        if (!getPopup().isDialogShowing()) {
            getPopup().showDialog(fragmentManager)
        }
    }

    fun dismissPopup() {
        if (getPopup().isDialogShowing()) {
            getPopup().dismiss()
        }
    }

    suspend fun unblockMedia(mediaId : Int) {
        val result = RetryStateHolder.instance.executeWithConfig { unblockMediaRequest(this, mediaId) }
        val data = result.data
        // Any of three outcomes counts as failure: an exception, no data, or a response code other
        // than 0. On failure the list, the stored copy and the bus are left untouched, and only a
        // toast is shown.
        if (result.exception != null || data == null || (data as BaseResponse<*>).code != 0) {
            NewsUiUtils.showToastResource(R.string.App_Report_Submit_Fail)
            return
        }

        // Kotlin's remove on this list matches by value, so this deletes the entry equal to
        // mediaId, not the entry at that index.
        blockedMediaIds.remove(mediaId)
        // Writing the whole list right after the change keeps the stored copy equal to memory, so
        // the next init restores this state.
        PrefsStore.instance.putList("KEY_BLOCK_MEDIA_ID_LIST", blockedMediaIds)
        NewsUiUtils.showToastResource(R.string.App_Report_Submit_Success)

        // The list is already updated when the event is posted, so a subscriber that calls
        // isMediaBlocked sees the new state. Nothing is posted when EventBusHolder.get() returns
        // null.
        EventBusHolder.get()?.post(
            false,
            UnBlockMediaEvent::class.java.name,
            UnBlockMediaEvent(mediaId)
        )

        // The media-source event is sent only when NewsRepository has a record for this id.
        // Otherwise the unblock still stands, but no media name is reported.
        val newsMedia = NewsRepository.instance.getNewsMedia(mediaId)
        newsMedia?.let {
            MediaSourceEvent.onMediaSourceEvent(listOf(it.mediaName), MediaSourceEvent.ACTION_UNBLOCK)
        }

    }

    suspend fun blockMedia(mediaId : Int) {
        val result = RetryStateHolder.instance.executeWithConfig { blockMediaRequest(mediaId) }

        val data = result.data
        // Same failure rule as unblockMedia, but with the block-failed toast.
        if (result.exception != null || data == null || (data as BaseResponse<*>).code != 0) {
            NewsUiUtils.showToastResource(R.string.App_BlockFailed)
            return
        }

        blockedMediaIds.add(mediaId)
        PrefsStore.instance.putList("KEY_BLOCK_MEDIA_ID_LIST", blockedMediaIds)
        NewsUiUtils.showToastResource(R.string.App_Blocknow)

        EventBusHolder.get()?.post(
            false,
            BlockMediaEvent::class.java.name,
            BlockMediaEvent(mediaId)
        )

        val newsMedia = NewsRepository.instance.getNewsMedia(mediaId)
        newsMedia?.let {
            MediaSourceEvent.onMediaSourceEvent(listOf(it.mediaName), MediaSourceEvent.ACTION_BLOCK)
        }

    }

    /**
     * Works like unblockMedia for users, but posts only UnBlockUserEvent and sends no media-source
     * event.
     */
    suspend fun unblockUser(userId: Long) {
        val request = UnblockUserRequest(userId)
        val result = RetryStateHolder.instance.executeWithConfig { with(request) { send() } }
        val data = result.data
        if (result.exception != null || data == null || (data as BaseResponse<*>).code != 0) {
            NewsUiUtils.showToastResource(R.string.App_Report_Submit_Fail)
            return
        }

        // Removes the first entry equal to userId, matched by value.
        blockedUserIds.remove(userId)
        PrefsStore.instance.putList("KEY_BLOCK_USER_ID_LIST", blockedUserIds)
        NewsUiUtils.showToastResource(R.string.App_Report_Submit_Success)

        EventBusHolder.get()?.post(
            false,
            UnBlockUserEvent::class.java.name,
            UnBlockUserEvent(userId)
        )
    }

    /**
     * Works like blockMedia for users, storing under KEY_BLOCK_USER_ID_LIST, with no media-source
     * event afterwards.
     */
    suspend fun blockUser(userId: Long) {
        val request = BlockUserApiRequest(userId)
        val result = RetryStateHolder.instance.executeWithConfig { request.invokeSuspend(this) }

        val data = result.data
        if (result.exception != null || data == null || (data as BaseResponse<*>).code != 0) {
            NewsUiUtils.showToastResource(R.string.App_BlockFailed)
            return
        }

        blockedUserIds.add(userId)
        PrefsStore.instance.putList("KEY_BLOCK_USER_ID_LIST", blockedUserIds)
        NewsUiUtils.showToastResource(R.string.App_Blocknow)

        EventBusHolder.get()?.post(
            false,
            BlockUserEvent::class.java.name,
            BlockUserEvent(userId)
        )
    }

    /**
     * Unblocking needs no confirmation and starts at once. Blocking waits for the ConfirmDialog's
     * yes, which also logs BlockPop_Yes_Click with eventFrom. The type branches here match those
     * in isNewsBlocked, so the id that decided the current state is the one acted on.
     */
    fun blockNewsChange(fragmentManager: FragmentManager, lifecycleScope : LifecycleCoroutineScope, news : News, eventFrom: String) {
        val isBlocked = isNewsBlocked(news)
        if(isBlocked) {
            lifecycleScope.launch {
                // withContext moves the request and the list update onto the IO dispatcher. The
                // launch belongs to lifecycleScope, so it is cancelled if that lifecycle ends
                // before the call finishes.
                withContext(Dispatchers.IO) {
                    if(news.objType == ObjTypeEnum.Post.type){
                        unblockUser(news.realPostContent?.userId ?: 0L)
                    } else if(news.objType == ObjTypeEnum.Discuss.type) {
                        unblockUser(news.realElectionContent?.userId ?: 0L)
                    } else {
                        unblockMedia(news.mediaId)
                    }
                }
            }
        } else {
            ConfirmDialog(
                R.string.App_SecordSure,
                R.string.App_BlockUserPop_Tips,
                R.string.App_BlockUser,
                yesCallback = {
                    Analytics.reportEventWithValue(
                        "BlockPop_Yes_Click",
                        "From",
                        eventFrom
                    )
                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            if(news.objType == ObjTypeEnum.Post.type){
                                blockUser(news.realPostContent?.userId ?: 0L)
                            } else if(news.objType == ObjTypeEnum.Discuss.type) {
                                blockUser(news.realElectionContent?.userId ?: 0L)
                            } else {
                                blockMedia(news.mediaId)
                            }
                        }
                    }
                }
            ).showDialog(fragmentManager)
        }
    }

    /**
     * Same toggle as blockNewsChange, but for a bare user id. Because isUserBlocked returns false
     * for 0 and for the signed-in user's own id, both of those ids always take the
     * confirm-and-block path.
     */
    fun blockUserChange(fragmentManager: FragmentManager, lifecycleScope : LifecycleCoroutineScope, userId: Long, eventFrom: String) {
        val isBlocked = isUserBlocked(userId)
        if(isBlocked) {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    unblockUser(userId)
                }
            }
        } else {
            ConfirmDialog(
                R.string.App_SecordSure,
                R.string.App_BlockUserPop_Tips,
                R.string.App_BlockUser,
                yesCallback = {
                    Analytics.reportEventWithValue(
                        "BlockPop_Yes_Click",
                        "From",
                        eventFrom
                    )
                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            blockUser(userId)
                        }
                    }
                }
            ).showDialog(fragmentManager)
        }
    }

    /**
     * Clears memory only, so the stored lists remain: a new process's init loads them again. The
     * next block or unblock overwrites the stored copy with the emptied in-memory list plus that
     * one change, whereas reset clears both stores together.
     */
    fun clearBlockedLists() {
        blockedUserIds.clear()
        blockedMediaIds.clear()
    }

    /**
     * The user and media lists load in two separate coroutines on AppScopes.mainScope. Neither
     * waits for the other, and neither is tied to any screen's lifecycle.
     */
    fun syncFromServer() {
        AppScopes.mainScope.launch {
            loadBlockUserListFromNet(0)
        }

        AppScopes.mainScope.launch {
            loadBlockMediaListFromNet(0)
        }
    }

    fun reportNews(
        fragmentManager: FragmentManager,
        lifecycleScope: LifecycleCoroutineScope,
        news: News,
        fromEvent : String
    ) {
        // The first callback reports through reportHeader and the second through
        // ReportUserAction.reportName. Each logs its analytics before launching its coroutine in
        // the caller's scope.
        ReportUserDialog.show(
            fragmentManager, {
                Analytics.reportEventWithValue(
                    "ReportAva_Click",
                    "From",
                    fromEvent
                )
                Analytics.reportSimpleEvent(
                    "UserProfile_More_ReportAva_Click"
                )
                lifecycleScope.launch {
                    reportHeader(fragmentManager, news)
                }
            }, {
                Analytics.reportEventWithValue(
                    "ReportName_Click",
                    "From",
                    fromEvent
                )
                Analytics.reportSimpleEvent(
                    "UserProfile_More_ReportName_Click"
                )
                lifecycleScope.launch {
                    ReportUserAction(fragmentManager, news).reportName()
                }
            }
        )
    }

    /**
     * Like reportNews, but keyed by user id, and without the UserProfile_More simple events.
     */
    fun reportUser(
        fragmentManager: FragmentManager,
        lifecycleScope: LifecycleCoroutineScope,
        userId: Long,
        fromEvent : String
    ) {
        ReportUserDialog.show(
            fragmentManager, {
                Analytics.reportEventWithValue(
                    "ReportAva_Click",
                    "From",
                    fromEvent
                )
                lifecycleScope.launch {
                    reportUserHeader(fragmentManager, userId)
                }
            }, {
                Analytics.reportEventWithValue(
                    "ReportName_Click",
                    "From",
                    fromEvent
                )
                lifecycleScope.launch {
                    // The name report runs as a ReportUserNameTask built from the same
                    // fragmentManager and userId.
                    ReportUserNameTask(fragmentManager, userId).run()
                }
            }
        )
    }

    /** The object under the name Java-style callers reach it by. */
    @get:JvmName("instanceValue")
    val instance: BlockUserHelper get() = this

    /** Puts a blocked user (a BlockUserEvent's id) into the stored block list, once. */
    fun updateBlockUser(userId: Long) {
        if (blockedUserIds.contains(userId)) return
        blockedUserIds.add(userId)
        PrefsStore.instance.putList("KEY_BLOCK_USER_ID_LIST", blockedUserIds)
    }

    /** Forgets every blocked user and media, in memory and stored (signing out clears them). */
    fun reset() {
        blockedUserIds.clear()
        blockedMediaIds.clear()
        PrefsStore.instance.putList("KEY_BLOCK_USER_ID_LIST", blockedUserIds)
        PrefsStore.instance.putList("KEY_BLOCK_MEDIA_ID_LIST", blockedMediaIds)
    }

    /** Blocks or unblocks the news' publisher (asking first when blocking). */
    fun blockNews(fragmentManager: FragmentManager, lifecycleScope: LifecycleCoroutineScope, news: News, from: String) =
        blockNewsChange(fragmentManager, lifecycleScope, news, from)

    /** Blocks or unblocks a user by id (asking first when blocking). */
    fun blockUserById(fragmentManager: FragmentManager, lifecycleScope: LifecycleCoroutineScope, userId: Long, from: String) =
        blockUserChange(fragmentManager, lifecycleScope, userId, from)

    /**
     * Gives the same result as isNewsBlocked, including its resetNewsId call on the news item.
     */
    fun isBlocked(news: News): Boolean = isNewsBlocked(news)

    /**
     * Java callers reach the same singleton through this static method or through the
     * instanceValue getter.
     */
    @JvmStatic
    fun getInstance(): BlockUserHelper = this

    /** syncFromServer in the call form that passes one unused argument. */
    fun syncFromServer(unused: Any?) = syncFromServer()
}
