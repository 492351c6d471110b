/*
 * Stand-in for the jalvator ad SDK's waterfall placement controller (named app.ads.strategy.AdWaterfallController
 * in the sources), made by app.ads.manager.AdPlacementManager for a rule in that strategy mode.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * Only its strategy mode; loading is the plain app.ads.controller.AdController stand-in.
 */
package app.ads.strategy;

import com.jalvator.ads.ad.data.ControllerData;

import app.ads.controller.AdController;

public final class AdWaterfallController extends AdController {
    public AdWaterfallController(String placementId) {
        super(placementId);
    }

    @Override
    public int getStrategyMode() {
        return ControllerData.STRATEGY_MODE_WATERFALL;
    }
}
