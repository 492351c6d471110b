/*
 * Backs the settings screen: it logs the user out, and it measures and cleans the caches. Logout
 * sends a logout init request, applies the returned auth model to the user session, and then
 * either restarts the app under the account's language or publishes a user-refresh event. The
 * cache size comes from three measuring flows, each with its own fallback. They are combined into
 * one display string on the IO dispatcher. Cleaning runs in the view model scope and reports
 * through cleanResult.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.LogoutHelper
import app.bus.EventBusHolder
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.language.LocaleManager
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import app.util.LoginUtil
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.core.eventbus.RefreshUserEvent
import com.zaldatix.android.brivobex.core.eventbus.RestartAppCommand
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.AuthModel
import com.zaldatix.android.brivobex.network.req.InitType
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

public class SettingActivityModel : ViewModel() {
    public val logoutResult: MutableLiveData<Boolean> = MutableLiveData()
    public val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * The database is fetched from the application singleton when the view model is built.
     */
    public val db: NewsDb = NewsDb.getInstance(NewsApplication.getInstance())

    /**
     * Recursively adds up the file lengths under a directory. Each nested call catches its own
     * errors, so an unreadable entry counts as 0 while its siblings still count. For example,
     * files of 10 and 20 bytes plus a subfolder holding one 5-byte file give 35.
     */
    public fun calculateSize(file: File?): Long {
        if (file == null) return 0L
        return try {
            if (file.isDirectory) {
                file.listFiles()?.sumOf { calculateSize(it) } ?: 0L
            } else {
                file.length()
            }
        } catch (e: Exception) {
            0L
        }
    }

    public fun logout() {
        // The work runs on IO, which is why results go out through postValue.
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionHandler) {
            val type = InitType.createLogout()

            // The first callback posts false when the request fails, and the second handles the
            // returned auth model.
            RetryStateHolder.instance.collectFlow(
                RetryStateHolder.instance.requestFlow { initUser(type) },
                RequestOptions(true, object : ErrorPredicate {
                    override fun test(e: Throwable): Boolean {
                        return e is CancellationException
                    }
                }),
                { logoutResult.postValue(false) },
                { authModel: AuthModel ->
                    try {
                        try {
                            // The key removal has its own catch, so a storage failure does not
                            // stop the rest of the logout handling.
                            MMKV.defaultMMKV().removeValueForKey("third_auth_key")
                        } catch (e: Exception) {
                            e.toString()
                        }

                        // When the account's language differs from the current one, the app
                        // restarts and logoutResult is not posted.
                        if (authModel.user.appLanguage != LocaleManager.getCurrentLanguage().code) {
                            UserSession.applyAuthModel(authModel, true)
                            LoginUtil.cleanData()

                            // The account uses another language: apply it and restart the app
                            LocaleManager.applyLocale(NewsApplication.getInstance())
                            LocaleManager.wrapContext(NewsApplication.getInstance())

                            val command = RestartAppCommand()
                            // The restart command is published only if an event bus instance
                            // exists.
                            EventBusHolder.getInstanceOrNull()
                                ?.publishSync(false, RestartAppCommand::class.java.name, command)
                        } else {
                            // When applying returns true, only a refresh event goes out. When it
                            // returns false, logout cleanup runs first, then the refresh event is
                            // sent, then all stored news is marked read.
                            val applyAuthModel = UserSession.applyAuthModel(authModel, true)
                            logoutResult.postValue(true)
                            if (applyAuthModel) {
                                val event = RefreshUserEvent()
                                EventBusHolder.getInstanceOrNull()
                                    ?.publishSync(false, RefreshUserEvent::class.java.name, event)
                            } else {
                                LogoutHelper.onLogout()

                                val event = RefreshUserEvent()
                                EventBusHolder.getInstanceOrNull()
                                    ?.publishSync(false, RefreshUserEvent::class.java.name, event)
                                db.newsDao().markAllRead()
                            }
                        }
                    } catch (e: Throwable) {
                        // Any failure in the handling ends up here, and the steps already done are
                        // not undone.
                        e.toString()
                    }
                }
            )
        }
    }

    /** Set to true once cleaning the caches has finished (CleanCacheCoroutine). */
    val cleanResult = MutableLiveData<Boolean>()

    // The settings screen and the cache helpers read these under the following names.
    val userState: MutableLiveData<Boolean> get() = logoutResult
    val cacheSize: MutableLiveData<Boolean> get() = cleanResult
    val database: NewsDb get() = db
    fun dirSize(file: File?): Long = calculateSize(file)

    /**
     * The size of the app's caches, formatted for display: stored news and shared images added
     * together, plus the image cache. A part that cannot be measured counts as 0.
     */
    fun loadCacheSize(): Flow<String?> {
        // Each catch sits on its own source, so one failed measurement does not end the combined
        // flow.
        val newsSize = flow { NewsCacheSizeFlow(this@SettingActivityModel)(this) }
            .catch { NewsCacheFlowFallback()(this, it) }
        val shareImageSize = flow { ShareImageCacheSizeFlow(this@SettingActivityModel)(this) }
            .catch { ImageCacheFlowFallback()(this, it) }
        val imageCacheSize = flow { CacheFileSizeFlowCoroutine(this@SettingActivityModel).run(this) }
            .catch { CacheSizeFlowErrorHandler().handle(it, this) }
        // combine emits once both sides have a value, and again on each new value from either
        // side.
        val fileCacheSize = newsSize.combine(shareImageSize) { news, images -> CacheSizeSumCoroutine()(news, images) }
        return fileCacheSize.combine(imageCacheSize) { files, images -> CacheSizeFormatCoroutine()(files, images) }
            .flowOn(Dispatchers.IO)
    }

    /** Cleans the caches; cleanResult tells when it is done. */
    fun cleanCache(): Job = viewModelScope.launch {
        // The job belongs to viewModelScope, so clearing the view model cancels the cleaning.
        CleanCacheCoroutine(this@SettingActivityModel).run()
    }
}
