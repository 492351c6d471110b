/*
 * Stand-in for the jalvator ad SDK's report event eg.InitEvent (the SDK's start), filed through
 * ad.report.EventDispatcher. Why a stand-in: the vendor SDK is not served and the sources lack it.
 */
package eg;

import com.anythink.basead.ui.d_2;
import event.BaseEvent;

public class InitEvent extends BaseEvent {
    public int eventType;

    @Override
    public int getEventCode() {
        return d_2.INIT;
    }
}
