/*
 * Stand-in for the jalvator ad SDK's placement controller base (named app.ads.controller.AdController
 * in the sources), which app.ads.manager.AdPlacementManager keeps one of per placement.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * The SDK's waterfall/mix loading is not rebuilt: load only remembers whether it auto-loads and the
 * listener; it loads no ad and calls the listener never.
 */
package app.ads.controller;

import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

public abstract class AdController {
    public final String placementId;
    private boolean autoLoad;
    private OptAdLoadListener loadListener;

    protected AdController(String placementId) {
        this.placementId = placementId;
    }

    /** One of ControllerData's STRATEGY_MODE_* values. */
    public abstract int getStrategyMode();

    public void load(boolean autoLoad, OptAdLoadListener loadListener) {
        this.autoLoad = autoLoad;
        this.loadListener = loadListener;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public OptAdLoadListener getLoadListener() {
        return loadListener;
    }

    public void stopAutoLoad() {
        autoLoad = false;
    }

    /** Pauses the SDK's own reloading loop, which is not rebuilt here. */
    public void pauseCoreAutoLoad() {
    }
}
