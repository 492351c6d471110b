package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.security.SecureRandom;

import adapter.AdConfig2;
import adsdk.AdSdkManager;
import app.storage.MmkvStore;

/**
 * Small helpers of the ad and report code: whether the app is a debug build (debug logging, test
 * ads), the app's version name and random request nonces.
 */
public final class StringUtils {
    private static final String NONCE_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private StringUtils() {
    }

    /** True for a debuggable build of the app; false when the app is not known yet. */
    public static boolean isDebugMode() {
        try {
            Context context = AdSdkManager.getInstance().getAppContext();
            return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean isDebug() {
        return isDebugMode();
    }

    /** Request and body logging only in a debug build. */
    public static boolean isLogEnabled() {
        return isDebugMode();
    }

    /** Test ads only in a debug build. */
    public static boolean isTestMode() {
        return isDebugMode();
    }

    public static boolean isTestMode(AdConfig2 config) {
        return isTestMode();
    }

    /** The app's version name, or "" when it can't be read. */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (Throwable t) {
            return "";
        }
    }

    /** length random letters and digits. */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(NONCE_CHARS.charAt(RANDOM.nextInt(NONCE_CHARS.length())));
        }
        return sb.toString();
    }

    /** The app's version name, as stored to notice an app update. */
    public static String getAppVersion(Context context) {
        return getAppVersionName(context);
    }

    /** When the ad layer first ran (ms), as AdConfigHolder stores it; 0 before that. */
    public static long getInstallTime() {
        return MmkvStore.getLong("key_install_interval");
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
