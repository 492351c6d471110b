/*
 * Performs a third-party login through the shared retry holder and compares the returned user's
 * app language with the current locale. When they match, it applies the auth model and refreshes
 * the user. When they differ, it applies the model, clears cached data, reapplies the locale and
 * posts a restart command.
 */
package app.util

import app.bus.EventBusHolder
import app.language.LocaleManager
import app.pay.BillingClientWrapper
import app.push.PushDataSource
import app.startup2.NetworkUtils
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import app.news.detail.NewsDetailViewModel
import app.task.coroutines.clearTaskCache
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.core.eventbus.RefreshUserEvent
import com.zaldatix.android.brivobex.core.eventbus.RestartAppCommand
import com.zaldatix.android.brivobex.model.AuthModel
import com.zaldatix.android.brivobex.network.req.LoginReq
import com.zaldatix.android.brivobex.service.FCMService

suspend fun thirdLogin(req: LoginReq, onError: ((Throwable) -> Unit)?, onAuthenticated: (suspend (AuthModel) -> Unit)?) {
    RetryStateHolder.instance.collectFlow(RetryStateHolder.instance.requestFlow {
        thirdPartyLogin(req)
    }, onError = {
        onError?.invoke(it)
    }, onEmit = {
        val appLanguage = it.user.appLanguage
        val code = LocaleManager.getCurrentLanguage().code
        // 语种一致的时候直接刷新
        if (appLanguage == code) {
            // 更新用户信息失败，走全量刷新
            if (!UserSession.applyAuthModel(it, true)) {
                // This path runs only when applying the auth model fails: it waits for the network
                // before the full refresh of user and notice data.
                NetworkUtils.await()
                EventBusHolder.instance.postSticky(RefreshUserEvent())
                NewsDetailViewModel.dataRepository.refreshNotice()
            } else {
                // 更新用户信息成功，直接刷新用户信息
                EventBusHolder.instance.postSticky(RefreshUserEvent())
            }

        } else {
            // 语种不一致的时候重启应用
            UserSession.applyAuthModel(it, true)
            NewsDetailViewModel.clearData()
            Thread.currentThread().name
            LocaleManager.applyLocale(NewsApplication.instance)
            LocaleManager.wrapContext(NewsApplication.instance)
            PushDataSource.instance.cleanCache()
            EventBusHolder.instance.postSticky(RestartAppCommand())
            // This returns only from the emit lambda, so the token, notification, loading, billing
            // and task-cache steps below run only when the languages match.
            return@collectFlow
        }

        AppUiMMKV.setFcmToken("")
        // 清理本地通知
        FCMService.clearNotifications()
        BlockLoadingHelper.hide()
        BlockLoadingHelper.reset()
        onAuthenticated?.invoke(it)
        BillingClientWrapper.launchCallback { }
        clearTaskCache()
    })
}
