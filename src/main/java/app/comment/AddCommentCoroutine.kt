/*
 * Posts a comment on a news item from NewsCommentActivity as a suspend function. First it skips
 * sending when the same news id and text were accepted within five minutes. Otherwise it builds
 * form parameters from the activity's flags and sends them through RetryStateHolder. If the
 * response is accepted and no ban is active, it saves the news/content key and the time in MMKV,
 * posts an AddCommentEvent carrying the server's comment (or one built from local user data), and
 * calls onCommonSuccess. A ban opens BanAppealDialog on the main thread; a failed or non-zero
 * response makes the activity refetch the news info.
 */
package app.comment

import app.bus.EventBusHolder
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import json.GsonProvider
import app.util.AppHelper
import app.util.CommentTextUtils
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.model.ThirdAuthModel
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.User
import com.zaldatix.android.brivobex.network.rsp.comment.AddComment
import com.zaldatix.android.brivobex.network.rsp.comment.Comment
import com.zaldatix.android.brivobex.ui.comment.NewsCommentActivity
import com.tencent.mmkv.MMKV
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.dialog.BanAppealDialog

/**
 * 发表评论协程体
 */
suspend fun addComment(activity: NewsCommentActivity, mContent: String) {
    val content = mContent
    // 判断相同内容是否重复发送，5分钟内相同内容则不能发送
    val lastNewsAddCommentContent: String =
        activity.newsId.toString() + "," + content
    // Despite its name, this holds the last saved "newsId,content" key, not a time. Any MMKV error
    // yields "", which never matches a real key, so the duplicate check cannot fire.
    val lastNewsAddCommentTime: String = try {
        MMKV.defaultMMKV()?.decodeString("last_news_add_comment_content") ?: ""
    } catch (e: Exception) {
        e.toString()
        ""
    }
    // On a read error this falls back to 0L, which puts the elapsed time far past five minutes and
    // lets the comment be sent.
    val lastNewsAddCommentTimeL: Long = try {
        MMKV.defaultMMKV()?.decodeLong("last_news_add_comment_time") ?: 0L
    } catch (e: Exception) {
        e.toString()
        0L
    }
    // The duplicate check needs both conditions. For example, news 42 with text "hi" gives the key
    // "42,hi". If that key was saved 200000 ms ago (under 300000), the send is skipped and the
    // user still sees a success toast and the screen closes.
    if (System.currentTimeMillis() - lastNewsAddCommentTimeL <= TimeUnit.MINUTES.toMillis(5L) && lastNewsAddCommentContent == lastNewsAddCommentTime) {
        withContext(Dispatchers.Main) {
            NewsUiUtils.showToastResource(R.string.App_Comment_Success)
            activity.guidelineDialog?.dismiss()
            activity.finish()
        }
        return
    }
    val params = HashMap<String, String>()
    params["obj_type"] = activity.objType.toString()
    params["news_id"] = activity.newsId.toString()
    params["content"] = content
    if (activity.isShowLocation) {
        params["show_location"] = "1"
        val u = UserSession.getCurrentUser()
        if (u != null) {
            params["lat"] = u.lat
            params["lon"] = u.lon
        }
    } else {
        params["show_location"] = "0"
    }
    if (activity.isAnonymous) {
        params["is_anonymous"] = "1"
    } else {
        params["is_anonymous"] = "0"
    }
    // A fresh random client_id is made on every call, so repeated attempts each carry a different
    // id.
    params["client_id"] = UUID.randomUUID().toString()
    val rsp = RetryStateHolder.instance.executeWithConfig { postComment(params) }
    val response: BaseResponse<AddComment>? = if (rsp.exception == null && rsp.data != null) rsp.data else null
    // A transport exception or a missing body ends here without touching the saved duplicate key.
    if (response == null) {
        activity.fetchNewsInfo()
        return
    }
    if (response.code == 0 && response.data != null) {
        val blackType: Int = response.data.blackType
        val blackEndTime: Long = response.data.blackEndTime

        // 判断是否可以允许发评论
        val remainingDays: Int = AppHelper.getRemainingDays(blackType, blackEndTime)
        // Zero remaining days means no active ban. The key and time are saved only on this path,
        // so only accepted comments block resends.
        if (remainingDays == 0) {
            try {
                MMKV.defaultMMKV()?.encode("last_news_add_comment_content", lastNewsAddCommentContent)
            } catch (e: Exception) {
                e.toString()
            }
            val t = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV()?.encode("last_news_add_comment_time", t)
            } catch (e: Exception) {
                e.toString()
            }
            var comment = response.data.comment
            // When the server returns no comment, one is built locally from the session user and
            // the cached third-party auth JSON so listeners still receive an event.
            if (comment == null) {
                // 服务端未返回评论时，用本地数据构造一条
                val user: User? = UserSession.getCurrentUser()
                var thirdAuthModel: ThirdAuthModel? = null
                try {
                    val thirdAuthJson: String = try {
                        MMKV.defaultMMKV()?.decodeString("third_auth_key") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    thirdAuthModel = GsonProvider.get().fromJson(thirdAuthJson, ThirdAuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                }
                // The avatar falls back to the auth model's avatar when the user has no photo, and
                // to "" if both are missing.
                var avatar: String? = user?.photo ?: ""
                if (avatar.isNullOrEmpty()) {
                    avatar = thirdAuthModel?.avatar
                }
                val accountType: Int = user?.accountType ?: 0
                // The auth model's name wins. Otherwise the name is 'U' followed by
                // CommentTextUtils.maskContent of the user id, or of "" if there is no user.
                val userName: String = thirdAuthModel?.name ?: (('U').toString()+ (CommentTextUtils.maskContent(user?.id?.toString() ?: "")))
                val isShowLocation: Int = if (activity.isShowLocation) 1 else 0
                val userCityShow: String = if (isShowLocation == 1) (user?.cityShow ?: "") else ""
                val userId: Int = 1
                val name: String = userName
                comment = Comment(
                    10000L,
                    activity.newsId,
                    mContent,
                    System.currentTimeMillis(),
                    avatar ?: "",
                    accountType,
                    userId,
                    name,
                    0,
                    0,
                    isShowLocation,
                    userCityShow,
                    emptyList(),
                    0,
                    0,
                    user?.id ?: 0L
                )
            }
            val addComment = AddCommentEvent(comment)
            val mEventBus = EventBusHolder.getInstance()
            if (mEventBus != null) {
                mEventBus.post(false, AddCommentEvent::class.java.name, addComment)
            }
            // This takes the id only from the server's comment, so a locally built comment leaves
            // -1.
            activity.sentCommentId = response.data.comment?.id ?: (-1L)
            activity.onCommonSuccess()
        } else {
            // 被禁止评论，弹出申诉弹窗
            withContext(Dispatchers.Main) {
                if (activity.guidelineDialog != null) {
                    activity.guidelineDialog?.dismiss()
                }
                val banAppealDialog = BanAppealDialog()
                banAppealDialog.source = "Comment_Pop"
                // The dialog gets blackType and blackEndTime as returned in the response.
                banAppealDialog.banDays = blackType
                banAppealDialog.banStartTime = blackEndTime
                banAppealDialog.show(activity.supportFragmentManager)
            }
        }
    } else {
        // A non-zero code, or a zero code with no data, leads here, just like a failed request.
        activity.fetchNewsInfo()
    }
}
