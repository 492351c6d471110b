package app.util

import com.tencent.mmkv.MMKV

/**
 * Small values the UI keeps in MMKV.
 */
object AppUiMMKV {
    /** Same key FCMService reads the token from. */
    private const val KEY_FCM_TOKEN = "FCM_TOKEN"
    private const val KEY_USER_TYPE_MSG = "key_user_type_msg"

    fun setFcmToken(token: String) {
        try {
            MMKV.defaultMMKV().encode(KEY_FCM_TOKEN, token)
        } catch (e: Exception) {
            e.toString()
        }
    }

    /** Drops the user-type notice once the server has the user type. */
    fun clearUserTypeMsg() {
        try {
            MMKV.defaultMMKV().removeValueForKey(KEY_USER_TYPE_MSG)
        } catch (e: Exception) {
            e.toString()
        }
    }
}
