/*
 * Stand-in for the jalvator ad SDK's report event event.ShouldShowEvent (an app's ask whether an ad may show, with the ads cached for it), filed through
 * ad.report.EventDispatcher. Why a stand-in: the vendor SDK is not served and the sources lack it.
 */
package event;

import com.anythink.basead.ui.d_2;

public class ShouldShowEvent extends BaseEvent {
    public long ruleId;
    public long abtId;
    public int adType;
    public String placementId;
    public String sceneId;
    public int cacheCount;

    @Override
    public int getEventCode() {
        return d_2.SHOULD_SHOW;
    }
}
