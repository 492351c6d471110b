/*
 * Keeps one process-wide holder of ad configuration and app handles. init copies URLs and app
 * details from an OptAdSdkConfig into the shared AdUrlsAndRevenue fields, then setup stores the
 * Application and picks the id, key and URLs by the debug flag. getApplication and getAppContext
 * return the cached Application, falling back to two reflective framework lookups when the soft
 * reference is missing or cleared. getCurrentActivity prefers the stored activity and otherwise
 * reads the activity tracker's stack. getDynamicSeed yields 0 or 1, redrawn and saved to MmkvStore
 * after more than a day.
 */
package adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.android.billingclient.api.AdUrlsAndRevenue;
import android.util.Log;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optAdApi.config.OptAdSdkConfig;

import app.storage.MmkvStore;
import app.lifecycle.ActivityTools;
import app.lifecycle.ActivityTools.ActivityTrackerHolder;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.Random;

public final class AdSdkManager {

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile AdSdkManager instance;

    /**
     * Checks once without the lock and again inside it, so only the first callers pay for
     * synchronization and at most one instance is ever assigned.
     */
    public static AdSdkManager getInstance() {
        if (instance == null) {
            synchronized (AdSdkManager.class) {
                if (instance == null) {
                    instance = new AdSdkManager();
                }
            }
        }
        return instance;
    }


    public int appId;
    public String appKey = "";
    public int appIconId = -1;
    public String appName = "";
    public String adUrl = "";
    public String adEventUrl = "";
    public String activeAdUrl = "";
    public SoftReference<Application> applicationRef = null;
    public Activity currentActivity = null;

    /**
     * -1 marks that no seed has been drawn or loaded in this process; getDynamicSeed replaces it
     * with 0 or 1.
     */
    public int dynamicSeed = -1;


    /**
     * Calls the static ActivityThread.currentApplication through reflection, hence the null
     * receiver; any failure is logged and becomes null.
     */
    public final Application findCurrentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getMethod("currentApplication");

            return (Application) method.invoke(null);
        } catch (Exception e) {
            Log.d("RuntimeUtil:", "currentApplication:", e);
        }

        return null;
    }

    /**
     * A non-null currentActivity wins; otherwise the last element of the tracker's activity stack
     * is returned, or null when the stack is empty or reading it throws. The tracker holder must
     * already be set, or requireNonNull throws NullPointerException.
     */
    public final Activity getCurrentActivity() {
        if (currentActivity == null) {
            ActivityTools tracker = ActivityTrackerHolder.instance;
            Objects.requireNonNull(tracker);
            Activity activity = null;
            try {
                if (!tracker.activityStack.empty()) {
                    activity = tracker.activityStack.lastElement();
                }
            } catch (Throwable e) {
                // 读取失败时返回 null
            }
            return activity;
        } else {
            return currentActivity;
        }
    }

    /**
     * Re-resolves when the soft reference is missing or was cleared, trying currentApplication
     * first and getInitialApplication second, then caches whatever came back.
     */
    public final Application getApplication() {
        if (applicationRef == null || applicationRef.get() == null) {
            Application application = findCurrentApplication();
            if (application == null) {
                application = findInitialApplication();
            }

            applicationRef = new SoftReference<>(application);
        }

        return applicationRef.get();
    }

    /**
     * Uses the same lookup and caching as getApplication, then returns the application context of
     * the cached Application.
     */
    public final Context getAppContext() {
        if (applicationRef == null || applicationRef.get() == null) {
            Application application = findCurrentApplication();
            if (application == null) {
                application = findInitialApplication();
            }

            applicationRef = new SoftReference<>(application);
        }

        return applicationRef.get().getApplicationContext();
    }

    /**
     * Reflective call to the static AppGlobals.getInitialApplication; any failure is logged and
     * returns null.
     */
    public final Application findInitialApplication() {
        try {
            Class<?> appGlobalsClass = Class.forName("android.app.AppGlobals");
            Method method = appGlobalsClass.getMethod("getInitialApplication");

            return (Application) method.invoke(null);
        } catch (Exception e) {
            Log.d("RuntimeUtil:", "getInitialApplication:", e);
        }

        return null;
    }


    /**
     * True for exactly eight codes, 2, 6, 19, 20, 22, 23, 24 and 26; every other value gives
     * false.
     */
    public final boolean isSpecialCode(int code) {
        return code == 6 || code == 20 || code == 24 ||
                code == 2 ||
                code == 22 || code == 19 || code == 26 ||
                code == 23;
    }

    /**
     * Both the seed and the time it was drawn are stored in MmkvStore, so the same value survives
     * restarts until the day window has passed.
     */
    public final int getDynamicSeed() {
        // 获取当前时间戳
        long currentTime = System.currentTimeMillis();

        // 设置24小时的毫秒数（24小时 * 60分钟 * 60秒 * 1000毫秒）
        long dayInMilliseconds = 24 * 60 * 60 * 1000;

        // 获取上一次更新时间戳和seed
        long lastUpdateTime = MmkvStore.getLong("key_last_dynamic_seed_time");

        // 判断是否超过24小时
        long timeSinceLastUpdate = currentTime - lastUpdateTime;
        // Example: the last save was 30 hours ago, so the difference exceeds 86,400,000 ms; a draw
        // of 7345 becomes 7345 % 2 = 1, which is stored with the current time and returned.
        if (timeSinceLastUpdate > dayInMilliseconds) {
            // 如果超过24小时，重新生成seed并保存
            dynamicSeed = new Random().nextInt(10000);

            // 取模得到 0 或 1
            this.dynamicSeed = dynamicSeed % 2;

            // 保存新seed和时间戳
            MmkvStore.putInt("key_last_dynamic_seed", dynamicSeed);
            MmkvStore.putLong("key_last_dynamic_seed_time", currentTime);
        }

        // 如果当前没有生成的动态seed，尝试从缓存中读取
        if (dynamicSeed == -1) {
            // Reached only when no draw happened in this call and none earlier in this process; a
            // store with no saved seed yields 1.
            dynamicSeed = MmkvStore.getInt("key_last_dynamic_seed", 1);
        }

        AdLog.d("admob探测", "seed seed seed 当前seed：" + dynamicSeed);

        // 返回seed
        return dynamicSeed;
    }

    /**
     * Does nothing unless both arguments are non-null; the URLs are copied into the shared
     * AdUrlsAndRevenue fields before setup, which reads them back.
     */
    public final void init(Application application, OptAdSdkConfig sdkConfig) {

        if (application != null && sdkConfig != null) {
            adUrl = sdkConfig.getAdUrl();
            activeAdUrl = sdkConfig.getAdUrl();
            adEventUrl = sdkConfig.getAdEventUrl();


            // Debug and release slots get the same values, so whichever branch setup takes, adUrl
            // and activeAdUrl end up equal to getAdUrl() and adEventUrl to getAdEventUrl().
            AdUrlsAndRevenue.debugAdUrl = activeAdUrl;
            AdUrlsAndRevenue.releaseAdUrl = activeAdUrl;
            AdUrlsAndRevenue.debugAdEventUrl = adEventUrl;
            AdUrlsAndRevenue.releaseAdEventUrl = adEventUrl;

            appIconId = sdkConfig.getAppIconId();
            appName = sdkConfig.getAppName();
            setup(application, sdkConfig.isDebug());
        }
    }

    /**
     * Stores the Application in a fresh soft reference, replacing any earlier lookup; a null
     * application leaves every field untouched.
     */
    public final void setup(Application application, boolean debug) {
        if (application == null) {
            return;
        }

        applicationRef = new SoftReference<>(application);

        // The debug flag chooses the app id, the key and which pair of AdUrlsAndRevenue URLs is
        // copied; adUrl and activeAdUrl always come from the same slot.
        if (debug) {
            appId = 10075;
            appKey = "YOUR_DEBUG_APP_KEY";
            adUrl = AdUrlsAndRevenue.debugAdUrl;
            adEventUrl = AdUrlsAndRevenue.debugAdEventUrl;
            activeAdUrl = AdUrlsAndRevenue.debugAdUrl;


        } else {
            appId = 20085;
            appKey = "YOUR_RELEASE_APP_KEY";
            adUrl = AdUrlsAndRevenue.releaseAdUrl;
            adEventUrl = AdUrlsAndRevenue.releaseAdEventUrl;
            activeAdUrl = AdUrlsAndRevenue.releaseAdUrl;
        }

        Context context = application.getApplicationContext();
        try {
            Configuration config = context.getResources().getConfiguration();
            int mcc = config.mcc;
        } catch (Exception e) {
            // 读取失败时忽略
        }


    }
}
