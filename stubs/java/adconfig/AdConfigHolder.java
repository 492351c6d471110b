/*
 * Stand-in for the jalvator ad SDK's placement settings holder (named adconfig.AdConfigHolder in the
 * sources; not the app's ads.config.AdConfigHolder), read by app.ads.meta.MetaInterstitialAd.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * No SDK settings are loaded here: no interstitial click limit (0).
 */
package adconfig;

public final class AdConfigHolder {
    private static final AdConfigHolder INSTANCE = new AdConfigHolder();

    public static AdConfigHolder get() {
        return INSTANCE;
    }

    /** Clicks on one interstitial after which its screen is closed; 0 = no limit. */
    public int getInterstitialClickLimit() {
        return 0;
    }
}
