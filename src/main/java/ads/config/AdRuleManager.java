/*
 * Holds the placement rules as a RemoteConfigLevels object and keeps them fresh. A config comes
 * first from the MMKV cache, then from a bundled asset, and is refreshed remotely when the app
 * version changed or the last request is over 3 hours old. fetchRemoteConfig and loadConfig send a
 * request only after winning the shared isLoading flag, so at most one of their requests is in
 * flight. loadConfig callers wait in pendingCallbacks, which doubles as the lock. A successful
 * response replaces the config, is cached again and may register new ad platforms.
 */
package ads.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cd.ConfigTimestamp;

import ad.report.EventDispatcher;

import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optAdApi.config.OptAdPlatformConfig;
import com.jalvator.ads.optAdApi.helper.OptLoaderHelper;
import com.jalvator.ads.optBean.net.AdConfigReq;
import com.jalvator.ads.optBean.net.AdConfigRsp;
import com.jalvator.ads.optBean.net.AdPlacementData;
import com.jalvator.ads.optLib.net.ApiException;
import com.jalvator.ads.optUtils.AdIdUtil;

import dq.AdPlatformFactory;

import eg.ConfigChangedEvent;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import util.StringUtils;

import mg.ActivityTracker;

import nh.RemoteConfigLevels;

import ads.frequency.AdConfigPersister;

import adsdk.AdSdkManager;

import app.storage.MmkvStore;

import rh.RequestExecutor;
import rh.ResultCallback;

import sg.AdAdapterRegistry;
import sg.AdNetworkAdapter;

import adcore.AdPlatform;
import registry.PlatformRegistry;

import network.ApiClientHolder;
import network.ConfigApi;

import wh.NetworkMonitor;

import app.util3.CommonUtils;
import app.startup2.NetworkUtils;

public final class AdRuleManager {

    public static volatile AdRuleManager instance;
    @Nullable
    public RemoteConfigLevels config;
    /**
     * Asset path of the bundled fallback config; when empty, loadCachedConfig skips the asset
     * read.
     */
    public String localConfigPath;
    private final List<Integer> notReloadAdn = new ArrayList<>();
    /**
     * True while a request from fetchRemoteConfig or loadConfig is in flight; both success and
     * error paths clear it, so a failed request does not block later fetches.
     */
    public volatile AtomicBoolean isLoading = new AtomicBoolean(false); // 控制并发请求

// 待处理的回调队列（线程安全）
    public final ConcurrentLinkedQueue<RuleLoadCallback> pendingCallbacks = new ConcurrentLinkedQueue<>();

    public AdRuleManager() {
        this.config = null;
    }

    public static AdRuleManager getInstance() {
        if (instance == null) {
            synchronized (AdRuleManager.class) {
                if (instance == null) {
                    instance = new AdRuleManager();
                }
            }
        }
        return instance;
    }

    /**
     * For each network id with both an AdnData entry and a key in adnSwitch, registers and
     * initializes an ad platform. When the global config names test-mode networks, it then drops
     * every registered platform outside that list. Only presence in adnSwitch is checked; its
     * Boolean value is not read here.
     */
    public static void syncAdPlatforms(AdRuleManager ruleManager) {
        RemoteConfigLevels remoteConfig = ruleManager.config;
        if (remoteConfig != null) {
            HashMap<Integer, AdnData> adnConfigs = remoteConfig.adnConfigs;
            HashMap<Integer, Boolean> adnSwitch = remoteConfig.adnSwitch;
            if (adnConfigs != null && adnSwitch != null) {
                for (Map.Entry<Integer, AdnData> entry : adnConfigs.entrySet()) {
                    Integer key = entry.getKey();
                    if (!adnSwitch.containsKey(key)) {
                        continue;
                    }

                    AdnData data = entry.getValue();
                    if (data == null) {
                        continue;
                    }

                    String sdkKey = data.getSdkKey();

                    // Ids that already have a platform are skipped, so repeated syncs never create
                    // or initialize one twice.
                    if (PlatformRegistry.getInstance().getAdPlatform(key) == null) {
                        AdPlatform newPlatform = AdPlatformFactory.create(key, sdkKey);
                        if (newPlatform != null) {
                            PlatformRegistry registry = PlatformRegistry.getInstance();
                            // The platform list is created on first use.
                            if (registry.platformConfig == null) {
                                registry.platformConfig = new OptAdPlatformConfig();
                            }
                            registry.platformConfig.addAdPlatform(newPlatform);

                            AdNetworkAdapter adapter = AdAdapterRegistry.getAdapter(newPlatform.getAdPlatformId());
                            if (adapter != null) {
                                adapter.initialize(AdSdkManager.getInstance().getApplication());
                            }
                        }
                    }
                }

                AdRuleManager adRuleManager = AdRuleManager.getInstance();
                GlobalConfig globalConfig = adRuleManager.getGlobalConfig();
                // A null test list skips this block and an empty one changes nothing. Example:
                // test ids [3] with registered ids 1, 3 and 5 leaves only 3.
                if (globalConfig != null && globalConfig.getTestModeAdnId() != null) {
                    if (!globalConfig.getTestModeAdnId().isEmpty()) {
                        AdLog.setLoggingLevel(AdLog.LOG_LEVEL.verbose);
                    }


                    PlatformRegistry registry = PlatformRegistry.getInstance();
                    List<Integer> testAdnId = globalConfig.getTestModeAdnId();
                    OptAdPlatformConfig platformConfig = registry.platformConfig;
                    if (platformConfig != null && platformConfig.getAdPlatforms() != null && testAdnId != null && !testAdnId.isEmpty()) {
                        // Ids are collected first and removed afterwards, because removing while
                        // walking by index would shift later entries and skip some.
                        List<Integer> removedList = new ArrayList<>();

                        for(int i = 0; i < registry.platformConfig.getAdPlatforms().size(); ++i) {
                            int adnId = registry.platformConfig.getAdPlatforms().keyAt(i);
                            if (!testAdnId.contains(adnId)) {
                                removedList.add(adnId);
                            }
                        }
                        for (int id : removedList) {
                            registry.platformConfig.removeAdPlatform(id);
                        }

                    }
                }
            }
        }
    }

// 构建请求参数
    public final AdConfigReq createRequest() {
        // Builds the request from AdConfigHolder's values plus device state; null custom
        // dimensions and tags become an empty map and list.
        AdConfigReq req = new AdConfigReq();
        AdConfigReq.Dimensions dims = new AdConfigReq.Dimensions();
        req.setDimensions(dims);

        Map<String, String> customMap = AdConfigHolder.getInstance().config.getCustomDimensions();
        if (customMap == null) {
            dims.setCustoms(new HashMap<>(0));
        } else {
            dims.setCustoms(customMap);
        }

        List<String> tags = AdConfigHolder.getInstance().config.getTags();
        if (tags == null) {
            req.setTags(Collections.emptyList());
        } else {
            req.setTags(tags);
        }

        dims.setNetwork(NetworkUtils.getNetworkType(AdSdkManager.getInstance().getAppContext()));
        long installTime = StringUtils.getInstallTime();
        if (installTime > 0) {
            // Whole days since install, rounded down: elapsed milliseconds over 86,400,000.
            // Example: 216,000,000 ms (2.5 days) gives 2. Unset when the install time is zero or
            // less.
            dims.setInstallInterval((int) (((System.currentTimeMillis() - installTime) / (1000 * 60 * 60 * 24))));
        }
        dims.setLmt(AdIdUtil.getLmt());
        dims.setChannel(AdConfigHolder.getInstance().config.getChannel());
        dims.setSubChannel(AdConfigHolder.getInstance().config.getSubChannel());
        dims.setBusinessLevel(AdConfigHolder.getInstance().config.getBusinessLevel());
        dims.setBusinessConsumeAmount(AdConfigHolder.getInstance().config.getBusinessConsumeAmount());
        return req;
    }

    @Nullable
    public final AdnData getAdnData(int adPlatformId) {
        // Null when no config is loaded or the id has no entry.
        AdnData adn = null;
        if (config != null) {
            adn = config.adnConfigs.get(adPlatformId);
        }

        return adn;
    }

    @Nullable
    public final GlobalConfig getGlobalConfig() {
        return config != null ? config.globalConfig : null;
    }

// 获取指定广告类型的规则配置
    public final AdPlacementData.AdPlacementRule getPlacementRule(Context context, String ruleFlag) {
        // Tries memory, then cache or asset, then a remote fetch. The fetch answers through a
        // callback, so if the check below still finds no config, this call returns null.
        if (config == null) {
            loadCachedConfig(context);
        }
        if(config == null) {
            fetchRemoteConfig(null);
        }
        if(config!=null){
            // The method does not wait for the refresh; the rule is read from the config held at
            // that moment, which may be the stale one.
            if (shouldRefreshConfig(context)) {
                // 开启整点控制且满足条件时，延迟一段随机时间后再拉取
                if(AdConfigHolder.getInstance().config.isLoadHourlyControl() && ActivityTracker.ActivityTrackerHolder.INSTANCE.inBackground && NetworkMonitor.isConnected()){
                    Random rnd = new Random();
                    // 2~40 分钟
                    long delayTime = (rnd.nextInt(39) + 2) * 60 * 1000;  // 单位毫秒
                    if(StringUtils.isDebugMode()) {
                        delayTime = 20 * 1000;
                    }
                    AdLog.d("framework", "后台整点初始化控制，开始，delayTime: "+delayTime);
                    NetworkMonitor.postDelayed(() -> {
                        AdLog.d("framework", "后台整点初始化控制，结束");
                        AdRuleManager.this.fetchRemoteConfig(null);        // 拉取远程最新配置
                    }, delayTime);
                }else {
                    fetchRemoteConfig(null);        // 拉取远程最新配置
                }
            }
            return config.findRule(ruleFlag,NetworkUtils.getNetworkType(context));
        }
        return null;
    }



    /**
     * Makes sure a config exists before calling back. With a config in memory or cache, every
     * queued callback gets onReady at once, after any refresh is started. Without one, a single
     * request is sent and ConfigResponseCallback answers the queue. A null callback still triggers
     * the load.
     */
    public final void loadConfig(final Context context, @Nullable final RuleLoadCallback callback) {
        // The queue is also the lock drainPendingCallbacks takes, so enqueuing and the config
        // check never interleave with a drain.
        synchronized (pendingCallbacks) {
            if (callback != null) {
                pendingCallbacks.add(callback);
            }

            if (this.config == null) {
                this.loadCachedConfig(context);
            }

            if (this.config != null) {
                if (this.shouldRefreshConfig(context)) {

                    if(AdConfigHolder.getInstance().config.isLoadHourlyControl() && ActivityTracker.ActivityTrackerHolder.INSTANCE.inBackground && NetworkMonitor.isConnected()){
                        Random rnd = new Random();
                        // 2~40 分钟
                        long delayTime = (rnd.nextInt(39) + 2) * 60 * 1000;  // 单位毫秒
                        if(StringUtils.isDebugMode()) {
                            delayTime = 20 * 1000;
                        }
                        AdLog.d("framework", "后台整点初始化控制，开始，delayTime: "+delayTime);
                        NetworkMonitor.postDelayed(new DelayedConfigLoader(this), delayTime);
                    }else {
                        this.fetchRemoteConfig(null);        // 拉取远程最新配置
                    }
                }

                // Also drains callbacks queued by earlier calls that were waiting on a request,
                // since a config now exists.
                while (true) {
                    RuleLoadCallback pending = pendingCallbacks.poll();
                    if (pending == null) {
                        break;
                    }
                    pending.onReady();
                }
            } else {
                // Without a config, only the first caller starts a request. Later callbacks wait
                // in the queue for the request in flight to drain them.
                if (this.isLoading.compareAndSet(false, true)) {
                    AdLog.d("framework", "开始加载远程配置");
                    ConfigApi configApi = (ConfigApi) ApiClientHolder.getInstance().service;
                    ConfigResponseCallback responseCallback = new ConfigResponseCallback(this);
                    RequestExecutor.execute(configApi.getAdConfig(createRequest()), responseCallback);
                }
            }
        }

    }

    /**
     * 从本地加载配置
     * */

    public final void loadCachedConfig(Context context) {
        // The asset is read only when there is no cached response carrying config data.
        AdConfigRsp configRsp = MmkvStore.getObject("key_ad_request_data", AdConfigRsp.class);
        AdLog.d("framework", "读取缓存配置");
        // 检查结果是否可用
        if (configRsp != null && configRsp.getAdConfigData() != null) {
            AdLog.d("framework", "读取缓存配置成功");
            // The second argument is false for cached or remote responses and true for the bundled
            // asset.
            config = new RemoteConfigLevels(configRsp, false);
        } else {
            AdLog.d("framework", "无缓存配置");
            if (TextUtils.isEmpty(localConfigPath)) {
                AdLog.d("framework", "无本地配置");
            } else {
                InputStreamReader inputStreamReader = null;

                try {
                    inputStreamReader = new InputStreamReader(
                            context.getAssets().open(localConfigPath));
                    // Any read or parse failure is logged and swallowed, leaving config unchanged;
                    // finally closes the reader on every path, including the early return.
                    config = new RemoteConfigLevels(
                            CommonUtils.INSTANCE.getGson().fromJson(inputStreamReader, AdConfigRsp.class), true);
                    AdLog.d("framework", "读取本地配置成功");
                    return;
                } catch (Exception e) {
                    AdLog.d("framework", "读取本地配置失败");
                } finally {
                    StringUtils.closeQuietly(inputStreamReader);
                }
            }
        }

    }

    /**
     * The callback runs after the response is handled, whether it succeeded or failed. A call that
     * loses the isLoading race returns without running it.
     */
    public final void fetchRemoteConfig(@Nullable final Runnable callback) {
        if (isLoading.compareAndSet(false, true)) {
            AdLog.d("framework","开始加载远程配置");
            ConfigApi configApi = (ConfigApi) ApiClientHolder.getInstance().service;
            RequestExecutor.execute(configApi.getAdConfig(createRequest()), new ResultCallback<AdConfigRsp>() {
                @Override
                public void onSuccess(AdConfigRsp response) {
                    if(response != null && response.getCode() == 10004) {
                        AdLog.d("framework","加载远程配置10004");
                        double random = Math.random();
                        // 回拨记录的请求时间，使稍后重新拉取
                        long rollback = 10800000L - (new Double(random * 240000).intValue() + 60000);
                        ConfigTimestamp.setLastRequestTime(System.currentTimeMillis() - rollback);
                    }else if (response != null && response.isSuccess() && response.getAdConfigData() != null
                            && response.getAdConfigData().getPlacements() != null
                            && !response.getAdConfigData().getPlacements().isEmpty()) {
                        AdLog.d("framework","加载远程配置成功");
                        // Only a successful response with a non-empty placement list replaces the
                        // config; anything else keeps the current one.
                        config = new RemoteConfigLevels(response, false);
                        // Saved under the key loadCachedConfig reads, so a later load without a
                        // config in memory picks up this response.
                        MmkvStore.putObject("key_ad_request_data", response);
                        ConfigTimestamp.setLastRequestTime(System.currentTimeMillis());
                        Context context = AdSdkManager.getInstance().getAppContext();

                        AdConfigPersister.save(context, config);

                        // shouldRefreshConfig compares this stored version with the running app,
                        // so an app update forces a new request.
                        MmkvStore.putString("key_config_loaded_app_version", StringUtils.getAppVersion(context));

                        EventDispatcher.report(new ConfigChangedEvent());
                        OptLoaderHelper.resetAllAutoLoader();
                        if (!AdConfigHolder.getInstance().initialized) {
                            syncAdPlatforms(AdRuleManager.this);
                        }
                    }

                    if (callback != null) {
                        callback.run();
                    }
                    // Cleared before draining, so a callback that starts another fetch is not
                    // turned away.
                    isLoading.set(false);
                    drainPendingCallbacks();
                }
                @Override
                public void onError(ApiException exception) {
                    AdLog.d("framework","加载远程配置失败：" + exception.toString());
                    if (callback != null) {
                        callback.run();
                    }
                    isLoading.set(false);
                    drainPendingCallbacks();
                }
            });

        }
    }

    /**
     * Answers every queued callback: onReady while any config is held, even an older cached one
     * after a failed request, otherwise onFallback.
     */
    private void drainPendingCallbacks() {
        synchronized (pendingCallbacks) {
            RuleLoadCallback pending;
            while ((pending = pendingCallbacks.poll()) != null) {
                if (config != null) {
                    pending.onReady();
                } else {
                    pending.onFallback();
                }
            }
        }
    }

    /**
     * True when the running app version differs from the one stored with the last loaded config,
     * or more than 10,800,000 ms (3 hours) have passed. Example: a request time 4 hours old gives
     * 14,400,000 and a refresh.
     */
    public final boolean shouldRefreshConfig(Context context) {
        boolean isVersionEqual = false;
        String currentVersion = StringUtils.getAppVersion(context);
        String loadedVersion = MmkvStore.getString("key_config_loaded_app_version");
        isVersionEqual = loadedVersion.equals(currentVersion);
        long lastUpdatedTime = MmkvStore.getLong("key_ad_request_time");
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastUpdatedTime;
        return !isVersionEqual || timeDiff > 10800000L;
    }

    /**
     * onReady fires once a config is held, and onFallback when a request ended without one.
     */
    public interface RuleLoadCallback {
        void onReady();
        void onFallback();
    }
}
