/*
 * Handles the response to the request that loadConfig sends when no config is loaded. It shares
 * AdRuleManager's config, pendingCallbacks and isLoading fields and applies the same success rules
 * as fetchRemoteConfig's handler. Each outcome answers the waiting callbacks and clears isLoading,
 * which lets a later request start.
 */
package ads.config;

import android.content.Context;

import cd.ConfigTimestamp;

import ad.report.EventDispatcher;

import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optAdApi.helper.OptLoaderHelper;
import com.jalvator.ads.optBean.net.AdConfigRsp;
import com.jalvator.ads.optLib.net.ApiException;

import eg.ConfigChangedEvent;

import util.StringUtils;

import nh.RemoteConfigLevels;

import ads.frequency.AdConfigPersister;

import adsdk.AdSdkManager;

import app.storage.MmkvStore;

import rh.ResultCallback;

/**
 * Handles the result of the remote ad config request: updates {@link AdRuleManager}
 * and notifies the pending {@link AdRuleManager.RuleLoadCallback}s.
 * */
public final class ConfigResponseCallback implements ResultCallback<AdConfigRsp> {
    public final AdRuleManager manager;
    public final boolean notifyCallbacks; // 默认通知所有回调

    /**
     * The only constructor sets notifyCallbacks to true, so the queue is always drained.
     */
    public ConfigResponseCallback(AdRuleManager manager) {
        this.manager = manager;
        this.notifyCallbacks = true;
    }

    @Override
    public void onError(ApiException exception) {
        AdLog.d("framework","加载远程配置失败：" + exception.toString());
        // On failure every waiting callback gets onFallback, even if a config is already held.
        if (notifyCallbacks) {
            AdRuleManager.RuleLoadCallback pending;
            while ((pending = manager.pendingCallbacks.poll()) != null) {
                pending.onFallback();
            }
        }
        manager.isLoading.set(false);
    }

    @Override
    public void onSuccess(AdConfigRsp response) {
        // A response with code 10004 only backdates the request time; one with placements replaces
        // and persists the config, as fetchRemoteConfig does.
        if (response != null && response.getCode() == 10004) {
            AdLog.d("framework","加载远程配置10004");
            double random = Math.random();
            // 回拨记录的请求时间，使稍后重新拉取
            long rollback = 10800000L - (new Double(random * 240000).intValue() + 60000);
            ConfigTimestamp.setLastRequestTime(System.currentTimeMillis() - rollback);
        }else if (response != null && response.isSuccess() && response.getAdConfigData() != null
                && response.getAdConfigData().getPlacements() != null
                && !response.getAdConfigData().getPlacements().isEmpty()) {
            AdLog.d("framework","加载远程配置成功");
            manager.config = new RemoteConfigLevels(response, false);
            MmkvStore.putObject("key_ad_request_data", response);
            ConfigTimestamp.setLastRequestTime(System.currentTimeMillis());
            Context context = AdSdkManager.getInstance().getAppContext();

            AdConfigPersister.save(context, manager.config);

            MmkvStore.putString("key_config_loaded_app_version", StringUtils.getAppVersion(context));

            EventDispatcher.report(new ConfigChangedEvent());
            OptLoaderHelper.resetAllAutoLoader();
            if (!AdConfigHolder.getInstance().initialized) {
                AdRuleManager.syncAdPlatforms(manager);
            }
        }

        // 统一处理回调队列
        if (notifyCallbacks) {
            AdRuleManager.RuleLoadCallback pending;
            // Unlike drainPendingCallbacks, this polls without the queue's lock, and it drains
            // before isLoading is cleared.
            while ((pending = manager.pendingCallbacks.poll()) != null) {
                if (manager.config != null) {
                    pending.onReady();
                } else {
                    pending.onFallback();
                }
            }
        }
        manager.isLoading.set(false);
    }
}
