/*
 * Subclass of RewardAdapter with no overrides or added members.
 */
package com.zaldatix.android.brivobex.ad.adapter

import com.jalvator.ads.adapter.toponCustom.RewardAdapter

class CustomRewardAdapter: RewardAdapter() {
}
