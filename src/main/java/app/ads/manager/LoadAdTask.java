/*
 * Wraps one placement load as a Runnable so it can be handed to an executor; running it passes the
 * request's placement id, the auto-load flag and the listener to AdPlacementManager.loadAd.
 */
package app.ads.manager;

import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

public final class LoadAdTask implements Runnable {
    public final AdRequest request;

    public final boolean autoLoad;

    public final OptAdLoadListener listener;

    public LoadAdTask(AdRequest request, boolean autoLoad, OptAdLoadListener listener) {
        this.request = request;
        this.autoLoad = autoLoad;
        this.listener = listener;
    }

    @Override
    public void run() {
        AdPlacementManager.getInstance().loadAd(request.placementId, autoLoad, listener);
    }
}
