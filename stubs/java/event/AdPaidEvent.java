/*
 * Stand-in for the jalvator ad SDK's report event event.AdPaidEvent (an ad's paid revenue), filed through
 * ad.report.EventDispatcher. Why a stand-in: the vendor SDK is not served and the sources lack it.
 */
package event;

import com.anythink.basead.ui.d_2;

public class AdPaidEvent extends BaseEvent {
    public long instanceId;
    public int platformId;
    public int adType;
    public String scene;
    public int adnId;
    public String adnInstanceId;
    public double revenue;
    public String currency;
    public int precision;

    @Override
    public int getEventCode() {
        return d_2.AD_PAID;
    }
}
