/*
 * Stand-in for the jalvator ad SDK's report event event.AdImpressionEvent (an ad impression and its revenue), filed through
 * ad.report.EventDispatcher. Why a stand-in: the vendor SDK is not served and the sources lack it.
 */
package event;

import com.anythink.basead.ui.d_2;

public class AdImpressionEvent extends BaseEvent {
    public long instanceId;
    public int platformId;
    public int adType;
    public int bidType;
    public String scene;
    public long duration;
    public int success;
    public String extra;
    public int adnId;
    public String adnInstanceId;
    public double revenue;
    public String currency;
    public int precision;

    @Override
    public int getEventCode() {
        return d_2.AD_IMPRESSION;
    }
}
