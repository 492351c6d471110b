/*
 * Stand-in for the jalvator ad SDK's report event event.SessionEvent (a session's length and whether it was active), filed through
 * ad.report.EventDispatcher. Why a stand-in: the vendor SDK is not served and the sources lack it.
 */
package event;

import com.anythink.basead.ui.d_2;

public class SessionEvent extends BaseEvent {
    public long duration;
    public int active;

    @Override
    public int getEventCode() {
        return d_2.SESSION;
    }
}
