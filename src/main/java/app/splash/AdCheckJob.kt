/*
 * Polls ad readiness every 200 ms during the splash screen, posts the elapsed count and a ready
 * flag to the view model, and drives the progress bar. The shared rewardState flag lets a caller
 * skip the job when already set, and it is the loop's only exit, set once progress reaches 100.
 */
package app.splash

import android.view.View
import app.net.errors.UserSession
import com.zaldatix.android.brivobex.ui.splash.BaseSplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ads.AdManager
import kotlin.jvm.internal.Ref

internal suspend fun adCheckJob(rewardState: Ref.BooleanRef, splashActivity: BaseSplashActivity) {
    if (rewardState.element) {
        return
    }
    delay(200)
    while (true) {
        // launchCount grows by the same 200 the loop waits between passes.
        splashActivity.launchCount += 200
        val openAdReady = AdManager.isOpenAdLoaded()
        val splashReady = AdManager.isSplashLoaded()
        val openSplashAdReady = AdManager.appOpenSplash.isLoadComplete()
        val splashInsertAdReady = AdManager.interstitialSplash.isLoadComplete()

        splashActivity.viewModel.loadTime.postValue(splashActivity.launchCount)
        // 判断应用开屏广告是否加载成功
        if (UserSession.isVip()) {
            splashActivity.viewModel.adLoaded.postValue(true)
        } else {
           // Non-VIP users count as ready if either the open ad or the splash ad is loaded, or if
           // both the app-open splash and the interstitial splash have finished loading.
           splashActivity.viewModel.adLoaded.postValue(openAdReady || splashReady || (openSplashAdReady && splashInsertAdReady))
        }

        withContext(Dispatchers.Main) {
            splashActivity.binding?.run {
                if (splashActivity.launchCount >= splashActivity.splashMinCount) {
                    if (loadBar.visibility == View.INVISIBLE) {
                        loadBar.visibility = View.VISIBLE
                        tvLoading.visibility = View.VISIBLE
                        ivLogo.visibility = View.VISIBLE
                    }
                    // 进度条计算方式
                    val percent = ((splashActivity.launchCount - splashActivity.splashMinCount) / (splashActivity.splashTotalCount * 1f) * 100).toInt()
                    // Set on the main thread; the check below then ends the loop.
                    rewardState.element = percent >= 100
                    loadBar.progress = percent
                }
            }
        }
        if (rewardState.element) {
            break
        }
        delay(200)
    }
}
