/*
 * Copies a user's five notice switches into a NoticeConfigReq and returns the service's update
 * flow for it, leaving collection to the caller.
 */
package app.home

import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import com.zaldatix.android.brivobex.network.req.NoticeConfigReq
import com.zaldatix.android.brivobex.network.rsp.User

internal class NoticeConfigRequestFlow(
    private val user: User,
) : (NewsApiService) -> Flow<BaseResponse<Void?>?> {
    /**
     * Arguments follow the request constructor's order: reply, refer, like, comment, then
     * like-content notice.
     */
    override fun invoke(api: NewsApiService) = api.updateNoticeConfig(
        NoticeConfigReq(
            user.replyNotice,
            user.referNotice,
            user.likeNotice,
            user.commentNotice,
            user.likeContentNotice,
        ),
    )
}
