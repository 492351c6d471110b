/*
 * Stand-in for the jalvator ad SDK's delayed bid task (named adtask.DelayedTask in the sources), which
 * ads.topon.TopOnInterstitialAdapter schedules 30 ms after an AdMob source fills its bid (and cancels
 * once the load ends).
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * Running it does nothing (the SDK's bidding is not rebuilt).
 */
package adtask;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;

public final class DelayedTask implements Runnable {
    public DelayedTask(ATAdSourceStatusListener listener, ATAdInfo adInfo, int type) {
    }

    @Override
    public void run() {
    }
}
