/*
 * Used when the host supplies no id callback: once AdIdUtil finishes initializing, it runs
 * AdInitializer.setupSdk with the holder's debug flag and false.
 */
package ads.config;

import android.content.Context;

import com.jalvator.ads.optUtils.AdIdUtil;

public final class AdInitListener implements AdIdUtil.InitListener {
    public final AdConfigHolder configHolder;
    public final Context context;

    public AdInitListener(AdConfigHolder configHolder, Context context) {
        this.configHolder = configHolder;
        this.context = context;
    }

    @Override
    public final void onInitEnd() {
        AdInitializer.getInstance().setupSdk(context, configHolder.config.isDebug(), false);
    }

}
