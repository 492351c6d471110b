/*
 * Stand-in for the jalvator ad SDK's report event event.ConfigLoadEvent (the result of an ad config load), filed through
 * ad.report.EventDispatcher. Why a stand-in: the vendor SDK is not served and the sources lack it.
 */
package event;

import com.anythink.basead.ui.d_2;

public class ConfigLoadEvent extends BaseEvent {
    public int code;
    public String message;
    public long duration;

    @Override
    public int getEventCode() {
        return d_2.CONFIG_LOAD;
    }
}
