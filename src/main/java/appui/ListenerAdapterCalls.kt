package appui

import app.ads.rewarded.AdmobRewardedAd
import app.binding.PostBinding
import com.zaldatix.android.brivobex.ui.post.PostActivity

// The forms in which ListenerAdapter calls PostActivity after the login screen returns.

/** A completed login continues the post that asked for it. */
fun PostActivity.reloadAfterLogin() = postContent()

fun PostActivity.sortBinding(): PostBinding = binding

// The forms in which ListenerAdapter reports a reward to the rewarded ad adapter.

/** A reward from the ad source of platform id network (see rewarded.AdUtils.getSourceIndex). */
fun AdmobRewardedAd.notifyReward(amount: Int, network: Int) = notifyRewardedByNetwork(amount, network)

fun AdmobRewardedAd.notifyReward(amount: Int) = notifyRewarded(amount)
