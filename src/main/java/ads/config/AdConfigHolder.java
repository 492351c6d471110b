/*
 * Keeps one process-wide ad SDK configuration and drives startup from it. init stores the host
 * config, applies an optional debug override file from external storage and initializes the
 * key-value store, the ad SDK and the SDK config manager. It then starts advertising-id retrieval,
 * which ends in AdInitializer.setupSdk through IdGotListener or AdInitListener. After that it
 * loads the rule config, builds the platform config from it for PlatformRegistry and reports
 * changed attribution or device info by comparing with values persisted in MmkvStore. The config
 * and platformConfig fields are read by the getters, which dereference config and so need init to
 * have run; isConfigSet reports whether it has.
 */
package ads.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import ad.report.EventDispatcher;

import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optAdApi.config.OptAdLocalDebugConfig;
import com.jalvator.ads.optAdApi.config.OptAdPlatformConfig;
import com.jalvator.ads.optAdApi.config.OptAdSdkConfig;
import com.jalvator.ads.optUtils.AdIdUtil;

import dq.AdPlatformFactory;
import eg.AppInfoChangedEvent;
import eg.ContentDialog;
import app.ads.manager.AdManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import util.StringUtils;
import nh.RemoteConfigLevels;
import adsdk.AdSdkManager;
import app.measurement.tasks.SdkConfigManager;
import app.storage.MmkvStore;
import adcore.AdPlatform;
import registry.PlatformRegistry;
import app.util3.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AdConfigHolder {

    public boolean initialized = false;
    /**
     * Volatile so that a thread reading a non-null instance in getInstance also sees it fully
     * constructed.
     */
    public static volatile AdConfigHolder instance;
    public OptAdSdkConfig config;
    public OptAdPlatformConfig platformConfig;

    /**
     * Double-checked locking: the unlocked null test skips the monitor once the instance exists,
     * and the second test inside the lock stops two racing first callers from each creating one.
     */
    public static AdConfigHolder getInstance() {
        if (instance == null) {
            synchronized (AdConfigHolder.class) {
                if (instance == null) {
                    instance = new AdConfigHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing when config is null or both attribution values are empty; otherwise each value
     * that differs from its persisted copy is written back, and a single event carries both
     * values. Example: stored campaign "a", new campaign "b", media source unchanged gives one
     * write and one event.
     */
    public final void checkAttributionChanged() {
        if (config != null) {
            String mediaSource = config.getMediaSource();
            String campaign = config.getCampaign();
            if (TextUtils.isEmpty(mediaSource) && TextUtils.isEmpty(campaign)) {
                return;
            }
            boolean isChanged = false;
            if (!MmkvStore.getString("key_campaign").equals(campaign)) {
                isChanged = true;
                MmkvStore.putString("key_campaign", campaign);
            }
            if (!MmkvStore.getString("key_media_source").equals(mediaSource)) {
                isChanged = true;
                MmkvStore.putString("key_media_source", mediaSource);
            }
            if (isChanged) {
                ContentDialog event = new ContentDialog();
                event.mediaSource = mediaSource;
                event.campaign = campaign;
                EventDispatcher.report(event);
            }
        }
    }

    /**
     * Config is assigned before loadLocalDebugConfig because that method writes the debug and log
     * flags into it, and the log-level check comes after so a local override can switch verbose
     * logging on.
     */
    public final void init(final Application application, OptAdSdkConfig config) {
        this.config = config;
        loadLocalDebugConfig();
        Context context = application.getApplicationContext();
        if (this.config.isEnableLog()) {
            AdLog.setLoggingLevel(AdLog.LOG_LEVEL.verbose);
        }


        // Runs before the install-time write and checkAppInfoChanged below, which both read or
        // write MmkvStore.
        MmkvStore.init(context);

        // 对 AdSDK 进行配置
        AdSdkManager.getInstance().init(application, this.config);

        SdkConfigManager.getInstance().setConfig(this.config);

        // A host-supplied id callback takes precedence; otherwise AdIdUtil fetches the id. Both
        // paths end in AdInitializer.setupSdk, differing only in the last argument (true here,
        // false for AdInitListener).
        if (this.config.getIdCallback() != null) {

            this.config.getIdCallback().getId(new IdGotListener(this, context));
        } else {
            AdIdUtil.init(application.getApplicationContext(), new AdInitListener(this, context));
        }

        // Assigned before loadConfig so the path is already in place when loading runs.
        AdRuleManager.getInstance().localConfigPath = this.config.getLocalConfig();
        AdRuleManager.getInstance().loadConfig(context, null);

        // 是否初次安装
        if (0 == StringUtils.getInstallTime()) {
            MmkvStore.putLong("key_install_interval", System.currentTimeMillis());

        }

        resetManagers();

        // 提前初始化广告平台
        RemoteConfigLevels ruleConfig = AdRuleManager.getInstance().config;
        // A platform is built only if its id is present as a key in platformDataSwitch (the value
        // stored under that key is not checked), its AdnData is non-null and the factory returns a
        // platform. If either map is missing, platformConfig keeps its earlier value, which is
        // null on the first init, and that value is still passed to the registry.
        if (ruleConfig != null && ruleConfig.platformData != null && ruleConfig.platformDataSwitch != null) {
            OptAdPlatformConfig.Builder builder = new OptAdPlatformConfig.Builder();
            for (Map.Entry<Integer, AdnData> entry : ruleConfig.platformData.entrySet()) {
                Integer adPlatform = entry.getKey();
                if (!ruleConfig.platformDataSwitch.containsKey(adPlatform)) continue;
                AdnData adnData = entry.getValue();
                if (adnData == null) continue;
                String sdkKey = adnData.getSdkKey();
                AdPlatform adPlatformObj = AdPlatformFactory.createPlatform(adPlatform, sdkKey);
                if (adPlatformObj != null) {
                    builder.addAdPlatform(adPlatformObj);
                }
            }
            platformConfig = builder.build();
        }

        PlatformRegistry.getInstance().init(application, platformConfig);

        checkAppInfoChanged(context);
    }

    /**
     * False both when no platform is registered under the id and when it is registered but its
     * init has not succeeded.
     */
    public final boolean isPlatformInitSucceed(int platformId) {
        AdPlatform platform = PlatformRegistry.getInstance().getPlatform(platformId);
        return platform != null && platform.isInitSucceed();
    }

    public final void resetManagers() {
        AdManager.getInstance().reset();
        app.ads.manager.AdManager.getInstance().reset();
        app.ads.manager.AdManager.getInstance().reset();
        app.ads.manager.AdManager.getInstance().reset();
        app.ads.manager.AdManager.getInstance().reset();
        app.ads.manager.AdManager.getInstance().reset();
        app.ads.manager.AdManager.getInstance().reset();
        app.ads.manager.AdManager.getInstance().reset();
    }

    /**
     * Compares API level, OS release, app version and a fixed SDK version string with their
     * persisted copies, rewrites each one that differs, and reports at most one
     * AppInfoChangedEvent. Because the stored API level defaults to 0, the first run always counts
     * as a change.
     */
    public final void checkAppInfoChanged(Context context) {
        int apiLevel = Build.VERSION.SDK_INT;
        String systemVersion = Build.VERSION.RELEASE;
        String appVersion = StringUtils.getAppVersion(context);
        boolean isChanged = false;

        // API Level
        if (apiLevel != MmkvStore.getInt("key_api_level", 0)) {
            isChanged = true;
            MmkvStore.putInt("key_api_level", apiLevel);
        }
        // System Version
        if (!MmkvStore.getString("key_system_version").equals(systemVersion)) {
            isChanged = true;
            MmkvStore.putString("key_system_version", systemVersion);
        }
        // App Version
        if (!MmkvStore.getString("key_app_version").equals(appVersion)) {
            isChanged = true;
            MmkvStore.putString("key_app_version", appVersion);
        }
        // SDK Version
        String sdkVersion = "2.8.7.8";
        if (!MmkvStore.getString("key_sdk_version").equals(sdkVersion)) {
            isChanged = true;
            MmkvStore.putString("key_sdk_version", sdkVersion);
        }

        if (isChanged) {
            EventDispatcher.report(new AppInfoChangedEvent());
        }
    }

    /**
     * Returns without effect if external storage is not mounted, has no directory or lacks the
     * file. Without read permission it requests it on the current activity and returns, so the
     * override only takes effect on a later call made after the grant. Any failure while reading
     * or parsing is printed and swallowed, and both streams are closed in finally.
     */
    public final void loadLocalDebugConfig() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (!sdCardExist) return;
        File sdCard = Environment.getExternalStorageDirectory();
        if (sdCard == null) return;
        String sdCardDir = sdCard.getPath() + "/local_debug_config.json";
        File file = new File(sdCardDir);
        if (!file.exists()) return;

        InputStreamReader reader = null;
        FileInputStream fis = null;
        try {
            Activity activity = AdSdkManager.getInstance().getCurrentActivity();
            int readPermissionResult = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
            if (readPermissionResult != PackageManager.PERMISSION_GRANTED) {
                final String[] mPermissionList = new String[1];
                mPermissionList[0] = "android.permission.READ_EXTERNAL_STORAGE";
                ActivityCompat.requestPermissions(activity, mPermissionList, 0);
                return;
            }
            fis = new FileInputStream(file);
            reader = new InputStreamReader(fis);
            // Parsed with the shared Gson instance; a null result, for example from an empty file,
            // leaves all settings unchanged.
            OptAdLocalDebugConfig localDebugConfig = CommonUtils.getGson().fromJson(reader, OptAdLocalDebugConfig.class);
            if (localDebugConfig != null) {
                if (config != null) {
                    config.setDebug(localDebugConfig.isDebug());
                    config.setEnableLog(localDebugConfig.isEnableLog());
                }
                // During init this runs before platformConfig is built, so platform removal only
                // applies when an earlier init has already set it.
                if (platformConfig != null) {
                    // Ids of items whose enable flag is false are gathered first and then removed
                    // from the platform config's platform collection.
                    ArrayList<Integer> removePlatformIds = new ArrayList<>();
                    List<OptAdLocalDebugConfig.ItemConfig> adPlatforms = localDebugConfig.getItemConfigs();
                    for (OptAdLocalDebugConfig.ItemConfig item : adPlatforms) {
                        if (!item.isEnable()) {
                            removePlatformIds.add(item.getAdPlatformId());
                        }
                    }
                    for (Integer id : removePlatformIds) {
                        platformConfig.getAdPlatforms().remove(id);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StringUtils.closeQuietly(fis);
            StringUtils.closeQuietly(reader);
        }
    }

    public final boolean isConfigSet() {
        return config != null;
    }

    /**
     * This getter and the two below dereference config, so they need init to have run first.
     */
    public final boolean isMute() {
        return config.isMute();
    }

    public final int getMetaClickLimitCount() {
        return config.getMetaClickLimitCount();
    }

    public final int getAdmobClickLimitCount() {
        return config.getAdmobClickLimitCount();
    }
}
