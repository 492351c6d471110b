/*
 * Stand-in for the jalvator ad SDK's report event eg.ConfigChangedEvent (a newly loaded ad config), filed through
 * ad.report.EventDispatcher. Why a stand-in: the vendor SDK is not served and the sources lack it.
 */
package eg;

import com.anythink.basead.ui.d_2;
import event.BaseEvent;

public class ConfigChangedEvent extends BaseEvent {
    @Override
    public int getEventCode() {
        return d_2.CONFIG_CHANGED;
    }
}
