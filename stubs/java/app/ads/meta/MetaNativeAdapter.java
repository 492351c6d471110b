/*
 * Stand-in for the jalvator ad SDK's Meta (Facebook Audience Network) native banner adapter (named
 * app.ads.meta.MetaNativeAdapter in the sources), made by
 * app.ads.meta.MetaAdProvider.createNativeBannerAdapter.
 * Why a stand-in: the sources lack this class and the SDK's waterfall that drives it is not rebuilt.
 * It keeps its config and loads nothing; show shows nothing.
 */
package app.ads.meta;

import android.view.ViewGroup;

import java.util.Map;

import adapter.AdConfig3;
import adapter.BaseAdapter;
import bid.AdEventData;

public final class MetaNativeAdapter extends BaseAdapter {
    public MetaNativeAdapter(AdConfig3 config) {
        super(config);
    }

    @Override
    public void loadWithBid(String adId, int adSize, AdEventData data, Map<String, Object> customLocalMap) {
    }

    @Override
    public void loadWithoutBid(String adId, int adSize, Map<String, Object> customLocalMap) {
    }

    @Override
    public boolean show(ViewGroup container) {
        return false;
    }

    @Override
    public void destroy() {
    }
}
