/*
 * Handles a back press on the news detail screen: an embedded web page gets to go back first,
 * otherwise push timing fields are reset, an ad may be shown, and the activity finishes.
 * lastBackTime is owned by the caller and persists across presses, so ads show at most once per
 * 500 ms window.
 */
package com.zaldatix.android.brivobex.ui.news.detail

import adhelper.ActivityAdListener
import adhelper.AdHelper
import adhelper.swipeRightTrackCallback as SwipeRightTrackCallback
import android.graphics.Rect
import com.zaldatix.android.brivobex.NewsApplication
import kotlin.jvm.internal.Ref
import app.news.detail.NewsContentWebFragment

fun backPressCoroutine(activity: NewsDetailActivity, lastBackTime: Ref.LongRef) {
    // ------ 处理应用内返回键监听 ------ //
    activity.run {
        // The web view only takes the back press when the screen was not opened from a push, is
        // visible on screen and has history; in that case the function returns before any reset,
        // ad or finish.
        if (isPushLaunch.not())
            (currentFragment as? NewsContentWebFragment)?.run {
                webView?.run {
                    if (getGlobalVisibleRect(Rect()) && canGoBack()) {
                        goBack()// 内部 webView 优先处理返回
                        return
                    }
                }
            }
    }
    // 重置数据
    activity.setResult(50002)
    // Clears the shared push timestamps in the application object, 0 for one and -1 for the other
    // two, before the screen closes.
    NewsApplication.pushTime = 0L
    NewsApplication.run {
        unlockPushTime = -1L
        chargePushTime = -1L
    }
    // With the last press at 10,000 ms and this one at 10,300 ms the gap is 300, so no ad is shown
    // and lastBackTime stays 10,000; a press at 10,600 passes and moves it forward.
    if (System.currentTimeMillis() - lastBackTime.element > 500) {
        activity.run {
            // Special-source screens first prepare ads and show a reward or interstitial only when
            // tryShowInsertAd allows it; other screens use the back ad, which also receives the
            // push-launch flag.
            if (isSpecialSource) {
                AdHelper.run {
                    prepareAds()
                    if (tryShowInsertAd(SwipeRightTrackCallback)) {
                        showRewardOrInsert(activity, "NewsDetail_Swipe_Right", ActivityAdListener(activity))
                    }
                }
            } else {
                AdHelper.showBackAd(this@run, isPushLaunch)
            }
        }
        lastBackTime.element = System.currentTimeMillis()
    }
    // Runs on every path that reached the reset, even inside the 500 ms window, clearing both
    // flags before finishing.
    activity.run {
        if (isPushLaunch) {
            isPushLaunch = false
        }
        isSpecialSource = false
        finish()
    }
}
