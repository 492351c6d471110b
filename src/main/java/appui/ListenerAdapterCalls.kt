package appui

import app.ads.rewarded.AdmobRewardedAd
import app.binding.PostBinding
import com.zaldatix.android.brivobex.ui.post.PostActivity

// The forms in which ListenerAdapter calls PostActivity after the login screen returns.

/** A completed login continues the post that asked for it. */
fun PostActivity.reloadAfterLogin() = postContent()

fun PostActivity.sortBinding(): PostBinding = binding

// The forms in which ListenerAdapter reports a reward to the rewarded ad adapter.

/** The placement the ad unit was configured for. */
val AdmobRewardedAd.placement: String?
    get() = config.adInfo?.placementId

/** A reward for the placement at index (see AdUtils.findPlacementIndex). */
fun AdmobRewardedAd.notifyReward(amount: Int, index: Int) = notifyRewardedByNetwork(amount, index)

fun AdmobRewardedAd.notifyReward(amount: Int) = notifyRewarded(amount)
