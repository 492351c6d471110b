/*
 * Stand-in for the jalvator ad SDK's report event event.RegisterEvent (the once-per-install register event), filed through
 * ad.report.EventDispatcher. Why a stand-in: the vendor SDK is not served and the sources lack it.
 */
package event;

import com.anythink.basead.ui.d_2;

public class RegisterEvent extends BaseEvent {
    @Override
    public int getEventCode() {
        return d_2.REGISTER;
    }
}
