package app.task.coroutines

import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.network.rsp.SignInUserStatus
import json.GsonProvider

/**
 * After a check-in: the cached sign-in config takes the user status the server returned, so the
 * task screen shows today's check-in without a new request. A null status leaves the cache as it
 * is.
 */
class DeepLinkNewsPop(private val userStatus: SignInUserStatus?) {
    suspend operator fun invoke() {
        val status = userStatus ?: return
        val config = getSignInConfigData()
        config.userStatus = status
        try {
            MMKV.defaultMMKV().encode("mmkv_key_cache_user_task_sign_in_config", GsonProvider.get().toJson(config))
        } catch (e: Exception) {
            e.toString()
        }
    }
}
