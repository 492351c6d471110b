/*
 * Stand-in for the jalvator ad SDK's report event base (named event.BaseEvent in the sources), the
 * type that ad.report.EventDispatcher files and ad.report.AdEventReporter fills.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * An event is its code (see com.anythink.basead.ui.d_2), the config version and the placement's
 * extra info; toJson writes the event's name, time and every field that its caller set.
 */
package event;

import com.anythink.basead.ui.d_2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalvator.ads.optBean.net.AdPlacementData;

public abstract class BaseEvent {
    private static final Gson GSON = new Gson();

    public int configVersion;
    public String extraInfo;

    /** The event's code; 0 = nothing to send. */
    public abstract int getEventCode();

    public void setExtraInfo(AdPlacementData.AdExtraInfo info) {
        this.extraInfo = info != null ? info.info : null;
    }

    public JsonObject toJson() {
        JsonObject json = GSON.toJsonTree(this).getAsJsonObject();
        json.addProperty("event", d_2.b(getEventCode()));
        json.addProperty("timestamp", System.currentTimeMillis());
        return json;
    }
}
