/*
 * Completes the splash user load from an emitted pair of a user info response and a user power
 * response, either of which may be null. It reads the stored AuthModel JSON from MMKV and fills in
 * the user, config, election flag and user power. When the server sent no preference categories,
 * it restores cached preference category ids, then applies the model to UserSession. A non-VIP
 * user with power data whose VIP notice needs resetting then has it reset and saved. Finally it
 * posts true to the view model's isLoading.
 */
package app.splash

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.model.AuthModel
import com.zaldatix.android.brivobex.network.rsp.UserInfoRsp
import com.zaldatix.android.brivobex.network.rsp.UserPowerResp
import com.zaldatix.android.brivobex.network.rsp.pay.UserPower
import com.zaldatix.android.brivobex.ui.settings.NewsNotificationSettingsActivity
import com.tencent.mmkv.MMKV
import app.net.errors.UserSession
import kotlinx.coroutines.flow.FlowCollector
import json.GsonProvider
import java.util.ArrayList
import java.util.Objects

// FlowCollector implementation for user info and power
class UserInfoCollector(private val viewModel: SplashViewModel) : FlowCollector<Any> {
    /**
     * The casts need a Pair of a UserInfoRsp or null and a UserPowerResp or null; any other value
     * throws ClassCastException.
     */
    override suspend fun emit(value: Any) {
        val data = value as Pair<*, *>
        // Any read or parse failure leaves authModel null, and the safe calls below then skip
        // every write to it.
        val authModel = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            GsonProvider.getGson().fromJson(json, AuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        Objects.toString(data.first)
        (data.first as UserInfoRsp?)?.let {
            it.user.isNew
            UserSession.syncUserLocation(it.user)

            // Cached ids are stored one JSON int per key; a stored count of 3 means keys
            // local_preference_ids_cache0 through local_preference_ids_cache2.
            if (it.user.preferenceCategories.isNullOrEmpty()) {
                val value = arrayListOf<Int>()
                var tempValue = ""
                try {
                    val size = try {
                        MMKV.defaultMMKV().decodeInt("local_preference_ids_cache_array_index")
                    } catch (e: Exception) {
                        e.toString()
                        0
                    }
                    for (index in 0 until size) {
                        tempValue = try {
                            MMKV.defaultMMKV().decodeString("local_preference_ids_cache$index") ?: ""
                        } catch (e: Exception) {
                            e.toString()
                            ""
                        }
                        // Empty entries are skipped, and a malformed one aborts the loop into the
                        // handler while keeping the ids already read.
                        if (!TextUtils.isEmpty(tempValue)) {
                            value.add(
                                GsonProvider.getGson().fromJson(tempValue, object : TypeToken<Int>() {}.type)
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // The failure goes to Crashlytics with the current user and the bad value,
                    // then every indexed entry and the count key are deleted.
                    try {
                        FirebaseCrashlytics.getInstance().setCustomKey("User", UserSession.getCurrentUser()?.toString() ?: "")
                        FirebaseCrashlytics.getInstance().setCustomKey(
                            "Data",
                            "MMKV getArray key local_preference_ids_cache, tempValue $tempValue, class ${Int::class}"
                        )
                        FirebaseCrashlytics.getInstance().recordException(e)
                        val mmkv = MMKV.defaultMMKV()
                        val size = try {
                            MMKV.defaultMMKV().decodeInt("local_preference_ids_cache_array_index")
                        } catch (e: Exception) {
                            e.toString()
                            0
                        }
                        for (index in 0 until size) {
                            mmkv.removeValueForKey("local_preference_ids_cache$index")
                        }
                        mmkv.removeValueForKey("local_preference_ids_cache_array_index")
                    } catch (e1: Exception) {
                        e1.toString()
                    }
                }
                value.toString()
                if (value.isNotEmpty()) {
                    if (it.user.preferenceCategories == null) {
                        it.user.preferenceCategories = ArrayList()
                    }
                    Objects.toString(it.user.preferenceCategories)
                    it.user.preferenceCategories?.addAll(value)
                    try {
                        MMKV.defaultMMKV().removeValueForKey("local_preference_ids_cache")
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
            Objects.toString(authModel?.config)
            Objects.toString(it.config)

            authModel?.user = it.user
            authModel?.config = it.config
            authModel?.electionFlag = it.electionFlag
        }

        // hasPower is true only when a power response arrived.
        val hasPower = (data.second as UserPowerResp?)?.let { power: UserPowerResp ->
            val userPower: UserPower = power.userPower
            authModel?.userPower = userPower
            true
        } ?: false

        Objects.toString(authModel?.config)

        // The model is applied before isVip so that the check below reads the updated session.
        UserSession.applyAuthModel(authModel, true)

        val isVip = UserSession.isVip()
        if (hasPower && !isVip) {
            UserSession.getCurrentUser()
                ?.takeIf { it.isVipNoticeNeedToReset }
                ?.let {
                    it.resetVipNoticeSwitch()
                    UserSession.saveUser(it)
                    // The user is read again after saving so that the notice settings get the
                    // saved copy.
                    UserSession.getCurrentUser()?.let(NewsNotificationSettingsActivity.Companion::updateNoticeSettings)
                }
        }

        // This true value is the third input of the view model's newsState.
        viewModel.isLoading.postValue(true)
    }
}
