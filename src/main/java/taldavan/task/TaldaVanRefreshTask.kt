/*
 * Pulls the followed-media list from the server in pages of 20 and stores each page in the
 * NewsRepository, then refreshes the stored user info. It resumes from a sequence kept in MMKV.
 * The companion's run starts a new TaldaVanRefreshTask on a shared two-thread dispatcher and first
 * cancels the job its previous call started. loadTaldaVan saves the server's sequence after each
 * page and calls itself while more pages remain, so the saved sequence carries progress between
 * pages and between runs. The callback fires when a request fails or after the last page.
 */
package taldavan.task

import com.zaldatix.android.brivobex.model.AuthModel
import com.zaldatix.android.brivobex.network.req.SequenceFollowReq
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.FollowMediaSequenceResp
import com.zaldatix.android.brivobex.network.rsp.UserInfoRsp
import com.tencent.mmkv.MMKV
import app.http.api.ApiClient
import json.GsonProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import app.repository.offline.NewsRepository
import app.util.NewsCoroutines
import java.util.concurrent.Executors

class TaldaVanRefreshTask(private var callback: Callback2?) {
    private val repository: NewsRepository = NewsRepository.instance

    interface Callback2 {
        fun onComplete();
    }
    private suspend fun loadTaldaVan() {
        // A failed read leaves this at 0, which counts as no stored sequence and clears the follow
        // data.
        var lastSequence = 0L
        try {
            lastSequence = MMKV.defaultMMKV().decodeLong(MMKV_KEY_LAST_SEQ)
        } catch (e: Exception) {
            e.toString()
        }
        // No stored sequence: reset the local follow data before loading from the start
        if (lastSequence == 0L) {
            repository.resetFollowMedia()
        }
        val req = SequenceFollowReq(lastSequence, 20)
        req.toString()
        // The result carries both the response and any exception. The cast chain below yields null
        // unless the body is a BaseResponse holding a FollowMediaSequenceResp.
        val execResp = RetryStateHolder.instance.executeWithConfig { getFollowListBySequence(req) }
        val followResp = (execResp.data as? BaseResponse<*>)?.data as? FollowMediaSequenceResp
        // A failed page ends the refresh without updating user info. Pages already stored keep
        // their saved sequence, so the next run resumes from there.
        if (execResp.exception != null || followResp == null) {
            callback?.onComplete()
            return
        }
        followResp.list?.let {
            it.size
            req.sequence = followResp.sequence
            repository.insertFollowMedia(it)
            try {
                // For example, starting at 0, a reply with sequence 40 and hasNext true stores 40,
                // and the recursive call then asks for (40, 20).
                MMKV.defaultMMKV().encode(MMKV_KEY_LAST_SEQ, followResp.sequence)
            } catch (e: Exception) {
                e.toString()
            }
        }
        // Keep loading pages until the server reports no more
        if (followResp.hasNext()) {
            // Each recursion reads the sequence again from MMKV, not from req.
            loadTaldaVan()
        } else {
            updateUserInfo()
            callback?.onComplete()
        }
    }

    /**
     * Copies the server's user and config into the AuthModel stored under key_auth_model, then
     * passes it to UserSession.applyAuthModel.
     */
    private suspend fun updateUserInfo() {
        val execResp = RetryStateHolder.instance.executeWithConfig { fetchUserInfo() }
        val userInfoRsp = (execResp.data as? BaseResponse<*>)?.data as? UserInfoRsp
        if (execResp.exception == null && userInfoRsp != null) {
            UserSession.syncUserLocation(userInfoRsp.user)
            var authModel: AuthModel? = null
            try {
                val rawAuthJson = try {
                    // A missing entry becomes an empty string, which Gson parses to null, so
                    // nothing is applied.
                    MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                } catch (e: Exception) {
                    e.toString(); ""
                }
                authModel = GsonProvider.gson().fromJson<AuthModel>(rawAuthJson, AuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
            }
            if (authModel != null && userInfoRsp.user != null) {
                authModel.user = userInfoRsp.user
                authModel.config = userInfoRsp.config
                UserSession.applyAuthModel(authModel, false)
            }
        }
    }

    companion object {

        /**
         * Only run stores its job here. The static updateUserInfo keeps no handle, so run never
         * cancels it.
         */
        private var job: Job? = null
        private const val MMKV_KEY_LAST_SEQ = "media_follow_req_sequence_v2"
        private val dispatcher: ExecutorCoroutineDispatcher =
            Executors.newFixedThreadPool(2).asCoroutineDispatcher()

        fun clearSequence() {
            try {
                // Writing 0 makes the next loadTaldaVan clear the follow data and page from the
                // start.
                MMKV.defaultMMKV().encode(MMKV_KEY_LAST_SEQ, 0L)
            } catch (e: Exception) {
                e.toString()
            }
        }

        fun run(callback: Callback2?) {
            job?.cancel()
            job = CoroutineScope(dispatcher + NewsCoroutines.exceptionLogger).launch {
                TaldaVanRefreshTask(callback).loadTaldaVan()
            }
        }

        /** Refreshes the followed media with no one to tell when it is done. */
        fun run() = run(null)

        /** Makes the next refresh start over (clearSequence). */
        fun clear() = clearSequence()

        /** Refreshes the stored user info alone, then tells the callback. */
        fun updateUserInfo(callback: Callback2?) {
            CoroutineScope(dispatcher + NewsCoroutines.exceptionLogger).launch {
                TaldaVanRefreshTask(callback).updateUserInfo()
                callback?.onComplete()
            }
        }
    }
}
