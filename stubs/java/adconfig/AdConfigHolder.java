/*
 * Stand-in for the jalvator ad SDK's placement settings holder (named adconfig.AdConfigHolder in the
 * sources; not the app's ads.config.AdConfigHolder), read by app.ads.meta.MetaInterstitialAd and
 * ads.topon.TopOnInterstitialAdapter.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * No SDK settings are loaded here: no click limits (0). getConfig hands back the same holder.
 */
package adconfig;

public final class AdConfigHolder {
    private static final AdConfigHolder INSTANCE = new AdConfigHolder();

    public static AdConfigHolder get() {
        return INSTANCE;
    }

    public static AdConfigHolder getConfig() {
        return INSTANCE;
    }

    /** Clicks on one interstitial after which its screen is closed; 0 = no limit. */
    public int getInterstitialClickLimit() {
        return 0;
    }

    public int getAdmobClickLimit() {
        return 0;
    }

    public int getFacebookClickLimit() {
        return 0;
    }
}
