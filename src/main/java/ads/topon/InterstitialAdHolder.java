package ads.topon;

import com.anythink.interstitial.api.ATInterstitial;

/**
 * A loaded TopOn interstitial with the scenario id to show it under; MultiActionTask (kind 7) shows
 * it on the activity it is given.
 */
public final class InterstitialAdHolder {
    public final ATInterstitial interstitialAd;
    public final String scenario;

    public InterstitialAdHolder(ATInterstitial interstitialAd, String scenario) {
        this.interstitialAd = interstitialAd;
        this.scenario = scenario;
    }
}
