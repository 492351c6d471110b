/*
 * Stand-in for the jalvator ad SDK's report event eg.ContentDialog (a change of the install's media source or campaign), filed through
 * ad.report.EventDispatcher. Why a stand-in: the vendor SDK is not served and the sources lack it.
 */
package eg;

import com.anythink.basead.ui.d_2;
import event.BaseEvent;

public class ContentDialog extends BaseEvent {
    public String mediaSource;
    public String campaign;

    @Override
    public int getEventCode() {
        return d_2.ATTRIBUTION_CHANGED;
    }
}
