/*
 * Stand-in for the jalvator ad SDK's report event event.AdValueEvent (an ad's value), filed through
 * ad.report.EventDispatcher. Why a stand-in: the vendor SDK is not served and the sources lack it.
 */
package event;

import com.anythink.basead.ui.d_2;

public class AdValueEvent extends BaseEvent {
    public long instanceId;
    public int platformId;
    public int adType;
    public String scene;
    public String source;
    public int adnId;
    public String adnInstanceId;
    public int marked;
    public double value;

    @Override
    public int getEventCode() {
        return d_2.AD_VALUE;
    }
}
