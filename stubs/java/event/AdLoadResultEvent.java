/*
 * Stand-in for the jalvator ad SDK's report event event.AdLoadResultEvent (the end of an ad load), filed through
 * ad.report.EventDispatcher. Why a stand-in: the vendor SDK is not served and the sources lack it.
 */
package event;

import com.anythink.basead.ui.d_2;

public class AdLoadResultEvent extends BaseEvent {
    public long instanceId;
    public int platformId;
    public int adType;
    public int bidType;
    public double ecpm;
    public long duration;
    public int success;

    @Override
    public int getEventCode() {
        return d_2.AD_LOAD_RESULT;
    }
}
