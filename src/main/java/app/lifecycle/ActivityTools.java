package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import java.util.Stack;

import adsdk.AdSdkManager;

/**
 * Tracks the app's activities for the ad code: the stack of live activities, whether the app is in
 * the foreground, and the last ad click (time, scene and ad). It registers itself on the ad SDK's
 * application the first time it is used.
 */
public final class ActivityTools implements Application.ActivityLifecycleCallbacks {

    public static final class ActivityTrackerHolder {
        public static final ActivityTools INSTANCE = create();
        public static final ActivityTools instance = INSTANCE;
        public static final ActivityTools tracker = INSTANCE;
    }

    /** The same tracker under the holder name some callers use. */
    public static final class Holder {
        public static final ActivityTools INSTANCE = ActivityTrackerHolder.INSTANCE;
    }

    public final Stack<Activity> activityStack = new Stack<>();
    public volatile boolean foreground;
    public volatile boolean inBackground = true;
    public long lastClickTime;
    public String lastScene;
    public OptAdInfoInner lastAdInfo;
    public OptAdInfoInner.WrappedInstance lastInstance;
    private int startedCount;

    private static ActivityTools create() {
        ActivityTools tools = new ActivityTools();
        try {
            Application application = AdSdkManager.getInstance().getApplication();
            if (application != null) {
                application.registerActivityLifecycleCallbacks(tools);
            }
        } catch (Throwable t) {
            // no application yet: the stack stays empty
        }
        return tools;
    }

    /** The activity on top of the stack, or null. */
    @Nullable
    public synchronized Activity getTopActivity() {
        return activityStack.empty() ? null : activityStack.lastElement();
    }

    @Nullable
    public Activity current() {
        return getTopActivity();
    }

    @Override
    public synchronized void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        activityStack.remove(activity);
        activityStack.push(activity);
    }

    @Override
    public synchronized void onActivityStarted(@NonNull Activity activity) {
        startedCount++;
        foreground = true;
        inBackground = false;
    }

    @Override
    public synchronized void onActivityResumed(@NonNull Activity activity) {
        activityStack.remove(activity);
        activityStack.push(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public synchronized void onActivityStopped(@NonNull Activity activity) {
        if (startedCount > 0) startedCount--;
        foreground = startedCount > 0;
        inBackground = !foreground;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(@NonNull Activity activity) {
        activityStack.remove(activity);
    }
}
