/*
 * Fetches the notice reminder state after the stored sequence and redraws the badge. Success
 * stores the unread count and the new sequence before redrawing, while failure redraws on the main
 * scope with the state already held.
 */
package app.home

import com.zaldatix.android.brivobex.network.req.NoticeReq
import com.tencent.mmkv.MMKV
import app.util.AppScopes.mainScope
import app.http.api.RequestOptions
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import app.net.errors.RetryStateHolder

suspend fun MeViewModel.loadNoticeRemind() {
    // If reading throws, seq falls back to 0.
    val seq = try {
        MMKV.defaultMMKV().decodeLong("check_notice_remind_seq")
    } catch (ex: Exception) {
        ex.toString()
        0L
    }
    val observable = RetryStateHolder.requester.requestFlow {
        checkRemind(NoticeReq(seq, 0))
    }
    RetryStateHolder.requester.collectFlow(
        observable,
        options = RequestOptions(
            true,
            errorPredicate = { e ->
                e is CancellationException
            }
        ),
        onFailure = { error ->
            mainScope.launch {
                showNoticeBadge()
            }
        },
        onSuccess = {
            val count = it.count
            try {
                // A failing write is swallowed, so the sequence still advances and the badge still
                // redraws.
                MMKV.defaultMMKV().encode("unread_notice_count", count)
            } catch (ex: Exception) {
                ex.toString()
            }
            noticeRemindSeq = it.seq
            showNoticeBadge()
        }
    )
}
