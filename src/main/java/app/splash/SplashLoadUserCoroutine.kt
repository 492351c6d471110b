/*
 * Runs the user-loading phase of the splash. It requests user power and user info, zips the two
 * results for UserInfoCollector, then starts billing, weather-unit, topic and TTS work. In between
 * it replays follow events from cached data: for a new user, the follow list of the AuthModel
 * stored in MMKV; otherwise, follow entries cached in MMKV under indexed keys, which are then
 * reset through PrefsStore. FCM token refresh and NewsApplication.onUserLoaded run only after the
 * collect has finished.
 */
package app.splash

import android.text.TextUtils
import app.util.NewsCoroutines
import app.util.PrefsStore
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.AuthModel
import com.zaldatix.android.brivobex.model.NewUserMedia
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.event.MediaSourceEvent
import com.zaldatix.android.brivobex.network.req.editorchoice.EditorChoiceReq
import com.zaldatix.android.brivobex.service.FCMService
import com.tencent.mmkv.MMKV
import app.location.RegionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import json.GsonProvider
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.zip
import app.net.errors.RetryStateHolder.Companion.instance as UserApi
import app.net.errors.UserSession
import app.pay.BillingClientWrapper

class SplashLoadUserCoroutine(private val viewModel: SplashViewModel) {
    suspend operator fun invoke() {
        // Each request's errors go to its own handler and then become a null emission, so the zip
        // below still receives a value from both flows.
        val userFlow = UserApi.requestFlow { getUserPower() }.catch<BaseResponse<*>?> { LoadUserPowerErrorHandler().handle(it); emit(null) }
        val userInfoFlow = UserApi.requestFlow { getUserInfo() }.catch<BaseResponse<*>?> { LoadUserInfoErrorHandler().handle(it); emit(null) }
        // The user info and user responses are zipped into one pair before collection, so the
        // collector sees both results together; a failed request gives null for its half.
        userInfoFlow.zip(userFlow) { t, u -> UserInfoPairCoroutine(null)(t, u) }
            .catch { UserInfoLoadedHandler(viewModel)(this, it) }
            .collect(UserInfoCollector(viewModel))
        // Runs after collect returns, so it starts only once both user requests have finished or
        // failed.
        BillingClientWrapper.fetchProductionInfo()
        RegionHelper.loadWeatherUnit()
        // Not awaited; the topic load runs on the IO dispatcher while the rest of this method goes
        // on.
        viewModel.viewModelScope.launch(
            Dispatchers.IO + NewsCoroutines.exceptionHandler,
        ) {
            TopicNameLoadTask().run()
        }
        EditorChoiceReq.resetEditorChoiceReq()
        // A missing key decodes to an empty string, and Gson returns null for empty input; that
        // null, or a parse error, skips all follow events.
        val authModel: AuthModel? = try {
            val userNewUserMediaStr = try {
                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            GsonProvider.getGson().fromJson(
                userNewUserMediaStr,
                AuthModel::class.java
            )
        } catch (e: Exception) {
            e.toString()
            null
        }
        if (authModel != null) {
            // isNew must be exactly true; false or null both take the cached-list branch.
            if (authModel.user.isNew == true) {
                authModel.followList?.let { list ->
                    val nameList = list.map { it.name }
                    MediaSourceEvent.Companion.onMediaSourceEvent(nameList, MediaSourceEvent.Companion.ACTION_FOLLOW)
                }
            } else {
                val newUserFollowMediaList = mutableListOf<NewUserMedia>()
                var newUserMediaStr = ""
                try {
                    // The index key holds how many entries were cached, each stored as JSON under
                    // the base key plus its position; for example, a count of 2 reads
                    // key_cache_new_user_follow_list0 and key_cache_new_user_follow_list1.
                    val localCount = try {
                        MMKV.defaultMMKV().decodeInt("key_cache_new_user_follow_list_array_index")
                    } catch (e: Exception) {
                        e.toString()
                        0
                    }
                    for (i in 0 until localCount) {
                        val key = "key_cache_new_user_follow_list$i"
                        // Declared outside the loop so the crash report below can show the entry
                        // that was being read when the error happened.
                        newUserMediaStr = try {
                            MMKV.defaultMMKV().decodeString(key) ?: ""
                        } catch (e: Exception) {
                            e.toString()
                            ""
                        }
                        // Empty entries are skipped rather than parsed.
                        if (!TextUtils.isEmpty(newUserMediaStr)) {
                            newUserFollowMediaList.add(
                                GsonProvider.getGson().fromJson<NewUserMedia>(
                                    newUserMediaStr,
                                    object : TypeToken<NewUserMedia>() {}.type
                                )
                            )
                        }
                    }
                } catch (t: Throwable) {
                    // The cached list could not be read: report it and drop the cache
                    try {
                        // Any throwable from the read loop lands here, such as a Gson parse error;
                        // entries parsed before it stay in the list and are still reported below.
                        FirebaseCrashlytics.getInstance().setCustomKey("User", UserSession.currentUser()?.toString() ?: "")
                        FirebaseCrashlytics.getInstance().setCustomKey(
                            "Data",
                            "MMKV getArray key key_cache_new_user_follow_list, tempValue $newUserMediaStr, class " + NewUserMedia::class
                        )
                        FirebaseCrashlytics.getInstance().recordException(t)
                        val mmkv = MMKV.defaultMMKV()
                        val localCount = try {
                            MMKV.defaultMMKV().decodeInt("key_cache_new_user_follow_list_array_index")
                        } catch (e: Exception) {
                            e.toString()
                            0
                        }
                        // Removes every indexed entry and then the count, so the next launch finds
                        // no cache; errors during this cleanup are swallowed.
                        for (i in 0 until localCount) {
                            mmkv.removeValueForKey("key_cache_new_user_follow_list$i")
                        }
                        mmkv.removeValueForKey("key_cache_new_user_follow_list_array_index")
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
                // Follow events fire only when at least one cached entry was parsed.
                if (newUserFollowMediaList.isNotEmpty()) {
                    newUserFollowMediaList.map { it.name }.also { nameList ->
                        MediaSourceEvent.Companion.onMediaSourceEvent(nameList, MediaSourceEvent.Companion.ACTION_FOLLOW)
                    }
                    PrefsStore.putArray<NewUserMedia>("key_cache_new_user_follow_list", null)
                }
            }
        }
        // Runs whether or not an AuthModel was found.
        FCMService.refreshFcmToken()
        NewsApplication.onUserLoaded()
        viewModel.viewModelScope.launch(
            Dispatchers.IO + NewsCoroutines.exceptionHandler,
        ) {
            TtsCheckTask().run()
        }
    }
}
