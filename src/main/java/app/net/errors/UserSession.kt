package app.net.errors

import com.zaldatix.android.brivobex.model.AuthModel
import com.zaldatix.android.brivobex.network.rsp.User
import com.zaldatix.android.brivobex.network.rsp.pay.UserPower
import vj.UserCenter

/**
 * The signed-in user's session as the app's screens reach it: who the user is, their VIP power
 * and preferences. The session itself (cache, storage under "key_auth_model", events) lives in
 * vj.UserCenter; this object hands every call to it, under the names callers use.
 */
object UserSession {

    val instance: UserSession get() = this

    @get:JvmName("currentUserValue")
    val currentUser: User? get() = UserCenter.getCurrentUser()

    fun currentUser(): User? = UserCenter.getCurrentUser()

    fun getCurrentUser(): User? = UserCenter.getCurrentUser()

    fun getUser(): User? = UserCenter.getCurrentUser()

    @get:JvmName("isVipValue")
    val isVip: Boolean get() = UserCenter.isVip()

    fun isVip(): Boolean = UserCenter.isVip()

    /** A clean member sees no ads, which is what the VIP power grants. */
    fun isCleanMember(): Boolean = UserCenter.isVip()

    fun getUserPower(): UserPower? = UserCenter.getUserPower()

    fun refreshUserPower() = UserCenter.refreshUserPower()

    fun saveUser(user: User) = UserCenter.saveUser(user)

    fun setAuthModel(authModel: AuthModel?) = UserCenter.setAuthModel(authModel)

    fun applyAuthModel(authModel: AuthModel?, apply: Boolean): Boolean =
        UserCenter.applyAuthModel(authModel, apply)

    fun setFavorCount(count: Int) = UserCenter.setFavorCount(count)

    fun setAppLanguage(language: String) = UserCenter.setAppLanguage(language)

    fun getPreferenceCategoryIds(): List<Int> = UserCenter.getPreferenceCategoryIds()

    fun getCategoryIds(): List<Int> = UserCenter.getPreferenceCategoryIds()

    fun clearUserCache() = UserCenter.clearUserCache()

    /** Drops the cached user so the next read comes from the stored auth model. */
    fun refreshUser() = UserCenter.clearUserCache()

    /** Called after the stored auth model was rewritten: reload the user from it. */
    fun notifyChanged() = UserCenter.clearUserCache()

    fun logAuthConfig() = UserCenter.logAuthConfig()

    /**
     * Reports first-open events and uploads the user's city when it differs from the located one
     * (UserCenter's checkAndUploadInfo, which UserCenter keeps private).
     */
    fun syncUserLocation(user: User?) {
        try {
            val method = UserCenter::class.java.getDeclaredMethod("checkAndUploadInfo", User::class.java)
            method.isAccessible = true
            method.invoke(UserCenter, user)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
