/*
 * Maps each placement id to one cached ad controller whose class follows the placement's strategy
 * mode from AdRuleManager. loadAd waits for the rule config, then reuses or creates the controller
 * and loads it, while refreshControllers swaps in a new controller when a rule's mode has changed.
 * Both paths pause the controller's core auto-loading when the global config disables background
 * loading and the app is not in the foreground. A missing config or rule reaches the load listener
 * as a no-config failure instead of an exception.
 */
package app.ads.manager;

import android.content.Context;

import adsdk.AdSdkManager;

import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import com.jalvator.ads.optBean.net.AdPlacementData;

import java.util.HashMap;
import java.util.Map;

import app.lifecycle.ActivityTools;

import app.ads.controller.AdController;

import ads.config.AdRuleManager;

import app.ads.strategy.AdMixController;
import app.ads.strategy.AdMixLiteController;
import app.ads.strategy.AdWaterfallController;

/**
 * 广告控制器管理
 **/
public final class AdPlacementManager {
    /**
     * Written inside a lock and read without one; volatile makes the constructed object visible to
     * threads that skip the synchronized block.
     */
    public volatile static AdPlacementManager instance;

    public static AdPlacementManager getInstance() {
        if (instance == null) {
            synchronized (AdPlacementManager.class) {
                if (instance == null) {
                    instance = new AdPlacementManager();
                }
            }
        }
        return instance;
    }

    /**
     * Holds at most one controller per placement id; loadAd adds entries and refreshControllers
     * replaces them, and nothing in this class removes them.
     */
    public HashMap<String, AdController> controllers = new HashMap<>();


    /**
     * 加载广告
     */
    public void loadAd(String placementId, boolean autoLoad, OptAdLoadListener loadListener) {
        final Context context = AdSdkManager.getInstance().getAppContext();
        // All controller work happens in the callbacks, so nothing is created or loaded until the
        // rule config has resolved one way or the other.
        AdRuleManager.getInstance().loadConfig(context, new AdRuleManager.RuleLoadCallback() {
            @Override
            public void onFallback() {
                if (loadListener != null) {
                    loadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg()));
                }
            }

            @Override
            public void onReady() {
                AdController controller = controllers.get(placementId);
                if (controller == null) {
                    // Null here means the placement has no rule or setting; nothing is cached, so
                    // a later loadAd call tries again.
                    controller = createController(placementId);
                    if (controller == null) {
                        if (loadListener != null) {
                            loadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg()));
                        }
                        return;
                    }
                    controllers.put(placementId, controller);
                }
                // A cached controller is loaded again with the new autoLoad flag and listener
                // rather than replaced.
                controller.load(autoLoad, loadListener);
                // The pause is applied after load, only when autoLoad was requested and a global
                // config exists; the foreground flag is read once at this moment.
                if (autoLoad && AdRuleManager.getInstance().getGlobalConfig() != null) {
                    //如果需要在非前台的时候，不在循环加载广告
                    if (AdRuleManager.getInstance().getGlobalConfig().isDisableAutoLoadInBackground() && !ActivityTools.ActivityTrackerHolder.INSTANCE.foreground) {
                        //停止core内部自动加载逻辑
                        controller.pauseCoreAutoLoad();
                    }
                }
            }
        });
    }


    /**
     * 刷新广告控制器
     */
    public void refreshControllers() {
        final Context context = AdSdkManager.getInstance().getAppContext();
        // Changed entries are overwritten with put on an existing key, which leaves the HashMap's
        // structure unchanged, so the loop keeps iterating.
        for (Map.Entry<String, AdController> entry : controllers.entrySet()) {
            AdController controller = entry.getValue();
            if (controller == null) {
                continue;
            }
            // The auto-load flag and listener are taken from the old controller before it is
            // stopped, so the replacement resumes the same way.
            boolean isLoading = controller.isAutoLoad();
            String placementId = entry.getKey();
            OptAdLoadListener loadListener = controller.getLoadListener();
            AdPlacementData.AdPlacementRule placementRule = AdRuleManager.getInstance().getPlacementRule(context, placementId);
            // A placement whose rule or setting is now missing keeps its current controller.
            if (placementRule != null && placementRule.getSetting() != null) {
                if (placementRule.getSetting().getStrategyMode() != controller.getStrategyMode()) {
                    // The old controller is stopped before the new one is built, so if creation
                    // fails it stays mapped but stopped.
                    controller.stopAutoLoad();
                    //未匹配到新规则，不再加载
                    AdController newController = createController(placementId);
                    if (newController == null) {
                        if (loadListener != null) {
                            loadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg()));
                        }
                        continue;
                    }
                    controllers.put(placementId, newController);
                    // Only controllers that were auto-loading are loaded again; the others are
                    // swapped in without a load call.
                    if (isLoading) {
                        newController.load(true, loadListener);
                        if (AdRuleManager.getInstance().getGlobalConfig() != null) {
                            //如果需要在非前台的时候，不在循环加载广告
                            if (AdRuleManager.getInstance().getGlobalConfig().isDisableAutoLoadInBackground() && !ActivityTools.ActivityTrackerHolder.INSTANCE.foreground) {
                                //停止core内部自动加载逻辑
                                newController.pauseCoreAutoLoad();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 创建预加载控制器
     */
    public AdController createController(String placementId) {
        Context context = AdSdkManager.getInstance().getAppContext();
        //获取相应的规则
        AdPlacementData.AdPlacementRule rule = AdRuleManager.getInstance().getPlacementRule(context, placementId);
        // No rule or no setting means no controller; every caller here treats null as a no-config
        // failure.
        if (rule == null || rule.getSetting() == null) {
            return null;
        }
        // Example: a setting whose mode equals ControllerData.STRATEGY_MODE_WATERFALL yields an
        // AdWaterfallController.
        if (rule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
            //混排模式
            return new AdMixController(placementId);
        } else if (rule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_WATERFALL) {
            //瀑布流模式
            return new AdWaterfallController(placementId);
        } else if (rule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_MIX_LITE) {
            //精简混排模式
            return new AdMixLiteController(placementId);
        } else {
            // A mode matching none of the three constants falls back to the mix strategy instead
            // of failing.
            return new AdMixController(placementId);
        }
    }
}
