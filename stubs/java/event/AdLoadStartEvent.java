/*
 * Stand-in for the jalvator ad SDK's report event event.AdLoadStartEvent (the start of an ad load), filed through
 * ad.report.EventDispatcher. Why a stand-in: the vendor SDK is not served and the sources lack it.
 */
package event;

import com.anythink.basead.ui.d_2;

public class AdLoadStartEvent extends BaseEvent {
    public long instanceId;
    public int platformId;
    public int adType;
    public int bidType;

    @Override
    public int getEventCode() {
        return d_2.AD_LOAD_START;
    }
}
