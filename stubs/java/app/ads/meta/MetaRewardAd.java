/*
 * Stand-in for the jalvator ad SDK's Meta (Facebook Audience Network) reward video adapter (named
 * app.ads.meta.MetaRewardAd in the sources), made by app.ads.meta.MetaAdProvider.createRewardAdapter.
 * Why a stand-in: the sources lack this class and the SDK's reward waterfall that drives it is not
 * rebuilt. It loads nothing: never ready, show shows nothing.
 */
package app.ads.meta;

import android.app.Activity;

import java.util.Map;

import adapter.AdConfig2;
import adapter.RewardAdapterBase;
import event.AdEventData;

public final class MetaRewardAd extends RewardAdapterBase<Object> {
    public MetaRewardAd(AdConfig2 config) {
        super(config);
    }

    @Override
    public boolean isNotReady() {
        return !loaded;
    }

    @Override
    public void loadAd(String adId, Map<String, Object> extraOption) {
    }

    @Override
    public void removeAd() {
    }

    @Override
    public boolean show(Activity activity) {
        return false;
    }

    @Override
    public void release() {
    }

    @Override
    public void onEvent(String adId, AdEventData eventData) {
    }
}
