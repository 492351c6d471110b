package wh;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import adsdk.AdSdkManager;

/** Whether the device is online, and delayed runs of the ad config loads. */
public final class NetworkMonitor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private NetworkMonitor() {
    }

    /** True when the active network reaches the internet; false when unknown. */
    public static boolean isConnected() {
        try {
            Context context = AdSdkManager.getInstance().getAppContext();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } catch (Throwable t) {
            return false;
        }
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }
}
