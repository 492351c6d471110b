/*
 * Logs the user out by sending a logout-type session init request through RetryStateHolder and
 * collecting the resulting flow. The collection ignores errors and passes CancellationPredicate as
 * its filter. LogoutErrorHandler is the error callback and posts false. A returned AuthModel goes
 * to LogoutSteps, which clears the stored third-party auth and applies the returned session. It
 * then either restarts the app when the account language differs from the current locale, or posts
 * true and resets push, user, block-list and task state.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import app.bus.EventBusHolder
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import json.GsonProvider
import app.language.LocaleManager
import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import app.pay.BillingClientWrapper
import app.push.PushDataSource
import app.task.coroutines.clearTaskCache
import app.util.BlockUserHelper
import app.util.LoginUtil
import app.startup2.NetworkUtils
import app.util.PrefsStore
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.core.eventbus.RefreshUserEvent
import com.zaldatix.android.brivobex.core.eventbus.RestartAppCommand
import com.zaldatix.android.brivobex.model.AuthModel
import com.zaldatix.android.brivobex.model.ThirdAuthModel
import com.zaldatix.android.brivobex.network.req.InitType
import com.zaldatix.android.brivobex.service.FCMService
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import taldavan.task.TaldaVanRefreshTask

internal class MeLogoutCoroutine(
    private val resultLiveData: MutableLiveData<Boolean>,
    private val viewModel: MeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The stored third-party auth is parsed and the result discarded.
        try {
            var localAuth = ""
            // If MMKV has no value or throws, localAuth keeps its initial value and parsing still
            // runs; failures in either step are only stringified.
            try {
                val stored = MMKV.defaultMMKV()?.decodeString("third_auth_key")
                if (stored != null) {
                    localAuth = stored
                }
            } catch (e: Exception) {
                e.toString()
            }
            GsonProvider.gson().fromJson(localAuth, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
        }
        val type = InitType.createLogout()
        val holder = RetryStateHolder.instance
        // requestFlow receives InitTypeRequest, which calls initSessionRx with the logout type.
        val flow = holder.requestFlow(request = InitTypeRequest(type))
        // Arguments run in this order: options, then error callback, then success callback.
        holder.collectFlow(
            flow,
            RequestOptions(ignoreErrors = true, filter = CancellationPredicate()),
            LogoutErrorHandler(resultLiveData),
            LogoutSteps(resultLiveData, viewModel),
        )
    }

    private class InitTypeRequest(private val type: InitType) : (NewsApiService) -> Any {
        override fun invoke(service: NewsApiService): Any = service.initSessionRx(type)
    }

    private class LogoutErrorHandler(
        private val resultLiveData: MutableLiveData<Boolean>,
    ) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            // postValue is used because collection may run off the main thread; observers read
            // false as a failed logout.
            resultLiveData.postValue(false)
        }
    }

    private class LogoutSteps(
        private val resultLiveData: MutableLiveData<Boolean>,
        private val viewModel: MeViewModel,
    ) : suspend (AuthModel) -> Unit {
        override suspend fun invoke(authModel: AuthModel) {
            try {
                // Clearing this first means the third-party auth is gone on both language
                // branches.
                PrefsStore.put("third_auth_key", null)
                authModel.user.id
                authModel.user.appLanguage
                LocaleManager.getCurrentLanguage().toString()
                // The account's appLanguage code is compared with the code of the locale currently
                // in use.
                if (authModel.user.appLanguage != LocaleManager.getCurrentLanguage().code) {
                    // The account language differs: apply it and restart the app.
                    UserSession.applyAuthModel(authModel, apply = true)
                    // This branch never posts to resultLiveData; the restart command sent on the
                    // event bus takes over instead.
                    LoginUtil.cleanData()
                    Thread.currentThread().name
                    LocaleManager.applyLocale(NewsApplication.getInstance())
                    LocaleManager.wrapContext(NewsApplication.getInstance())
                    PushDataSource.instance.cleanCache()
                    EventBusHolder.holder.value?.post(
                        false, RestartAppCommand::class.java.name, RestartAppCommand()
                    )
                } else {
                    // The boolean from applying the returned session selects which reset path runs
                    // below.
                    val isLogin = UserSession.applyAuthModel(authModel, apply = true)
                    resultLiveData.postValue(true)
                    // The stored FCM token is blanked before the app's notifications are cleared.
                    PrefsStore.putString("FCM_TOKEN", "")
                    FCMService.clearNotifications()
                    // Both paths post RefreshUserEvent; only the not-logged-in path also checks
                    // the network, marks all stored news read and clears then resyncs the block
                    // lists.
                    if (isLogin) {
                        EventBusHolder.holder.value?.post(
                            false, RefreshUserEvent::class.java.name, RefreshUserEvent()
                        )
                    } else {
                        NetworkUtils.checkNetwork()
                        EventBusHolder.holder.value?.post(
                            false, RefreshUserEvent::class.java.name, RefreshUserEvent()
                        )
                        viewModel.newsDb.newsDao().markAllRead()
                        BlockUserHelper.clearBlockedLists()
                        BlockUserHelper.syncFromServer(null)
                    }
                    // Runs for both login outcomes: the refresh sequence is cleared before the
                    // task runs, followed by the billing callback and task cache clearing.
                    TaldaVanRefreshTask.clearSequence()
                    TaldaVanRefreshTask.run()
                    BillingClientWrapper.launchCallback { }
                    clearTaskCache()
                }
            } catch (e: Throwable) {
                e.toString()
            }
        }
    }

    private class CancellationPredicate : ErrorPredicate {
        /**
         * On the JVM, coroutine cancellation uses this same exception type, so cancelled
         * collection also matches.
         */
        override fun test(e: Throwable): Boolean = e is CancellationException
    }
}
