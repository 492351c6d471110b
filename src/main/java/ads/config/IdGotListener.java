/*
 * Receives the id from the host-supplied callback and stores the key and advertising id through
 * AdIdUtil first. It then runs AdInitializer.setupSdk with the holder's debug flag and true.
 */
package ads.config;

import android.content.Context;

import com.jalvator.ads.optAdApi.helper.OnIdGotCallback;
import com.jalvator.ads.optUtils.AdIdUtil;

public final class IdGotListener implements OnIdGotCallback {
    public final AdConfigHolder configHolder;
    public final Context context;

    public IdGotListener(AdConfigHolder configHolder, Context context) {
        this.configHolder = configHolder;
        this.context = context;
    }

    @Override
    public final void onIdGot(String key, String advertisingId) {
        AdIdUtil.setId(key, advertisingId);

        AdInitializer.getInstance()
                .setupSdk(context, configHolder.config.isDebug(), true);
    }
}
