/*
 * Stand-in for the jalvator ad SDK's ad-network provider base (named adprovider.AdProviderBase in the
 * sources), which app.ads.meta.MetaAdProvider extends.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * The members the subclass overrides, and getBidderProvider, which makes one provider of
 * getBidderClass() and keeps it. Nothing registers providers: the SDK's waterfall is not rebuilt.
 */
package adprovider;

import android.app.Application;

import adapter.AdConfig2;
import adapter.AdConfig3;
import adapter.BaseAdapter;
import adapter.InterstitialAdapterBase;
import adapter.RewardAdapterBase;
import bid.AdLossReason;

public abstract class AdProviderBase {
    private BidderProviderBase bidderProvider;

    public abstract Class<? extends BidderProviderBase> getBidderClass();

    public BidderProviderBase getBidderProvider() {
        if (bidderProvider == null) {
            try {
                bidderProvider = getBidderClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return bidderProvider;
    }

    public abstract void prepare();

    public abstract void init(Application app);

    public abstract String replacePriceMacros(String nUrl, double price);

    public abstract String replaceLossMacros(String lUrl, double price, AdLossReason reason);

    public abstract String replaceBidMacros(String bUrl, double price);

    public abstract InterstitialAdapterBase createInterstitialAdapter(AdConfig2 config);

    public abstract InterstitialAdapterBase createFallbackInterstitialAdapter(AdConfig2 config);

    public abstract InterstitialAdapterBase createBiddingInterstitialAdapter(AdConfig2 config);

    public abstract RewardAdapterBase<?> createRewardAdapter(AdConfig2 config);

    public abstract BaseAdapter createBannerAdapter(AdConfig2 config);

    public abstract BaseAdapter createNativeBannerAdapter(AdConfig3 newConfig);
}
