/*
 * Stand-in for the jalvator ad SDK's report event event.AdClickEvent (an ad click), filed through
 * ad.report.EventDispatcher. Why a stand-in: the vendor SDK is not served and the sources lack it.
 */
package event;

import com.anythink.basead.ui.d_2;

public class AdClickEvent extends BaseEvent {
    public long instanceId;
    public int platformId;
    public int adType;
    public String scene;
    public long showTime;
    public long clickTime;
    public int bidType;
    public int adnId;
    public String adnInstanceId;

    @Override
    public int getEventCode() {
        return d_2.AD_CLICK;
    }
}
