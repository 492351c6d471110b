/*
 * Stand-in for the jalvator ad SDK's bidder-token provider base (named adprovider.BidderProviderBase
 * in the sources), which app.ads.meta.MetaBidderProvider extends.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * Only the members the subclass overrides; nothing here asks for a token.
 */
package adprovider;

import android.content.Context;

public abstract class BidderProviderBase {
    public abstract void initialize();

    public abstract String getBidderToken(Context context);

    public abstract void prepare();
}
