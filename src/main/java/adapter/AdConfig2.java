package adapter;

import com.jalvator.ads.ad.data.OptAdInfoInner;

/** The config of one ad unit that an adapter loads: the ad's entry in the placement rule. */
public class AdConfig2 {
    public final OptAdInfoInner adInfo;

    public AdConfig2(OptAdInfoInner adInfo) {
        this.adInfo = adInfo;
    }
}
