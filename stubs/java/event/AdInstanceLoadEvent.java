/*
 * Stand-in for the jalvator ad SDK's report event event.AdInstanceLoadEvent (one ad instance's load), filed through
 * ad.report.EventDispatcher. Why a stand-in: the vendor SDK is not served and the sources lack it.
 */
package event;

import com.anythink.basead.ui.d_2;

public class AdInstanceLoadEvent extends BaseEvent {
    public long instanceId;
    public int platformId;
    public int adType;
    public int bidType;
    public long duration;
    public int success;
    public int adnId;
    public String adnInstanceId;

    @Override
    public int getEventCode() {
        return d_2.AD_INSTANCE_LOAD;
    }
}
