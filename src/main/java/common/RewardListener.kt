package common

import app.ads.rewarded.AdmobRewardedAd
import appui.ListenerAdapter
import com.google.android.gms.ads.OnUserEarnedRewardListener

/**
 * The reward callback AdmobRewardedAd shows its ad with: ListenerAdapter's onUserEarnedReward
 * (log the reward, then report it for the ad's placement).
 */
class RewardListener(ad: AdmobRewardedAd) : OnUserEarnedRewardListener by ListenerAdapter(ad)
