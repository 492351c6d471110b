package uf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Facts about the installed app (its context and version) and the screen adaptation the screens
 * apply before they lay out.
 */
public final class AppInfo {
    /** Width in dp that the layouts are designed for. */
    private static final float DESIGN_WIDTH_DP = 360f;

    private AppInfo() {
    }

    /** The application context, or the given one when it has none. */
    public static Context getAppContext(Context context) {
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    /** The installed version code, or -1 when it cannot be read. */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return (int) androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(info);
        } catch (Throwable e) {
            return -1;
        }
    }

    /** Scales the activity's density so that the screen is DESIGN_WIDTH_DP wide. */
    public static void adaptDensity(Activity activity) {
        try {
            DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            float density = system.widthPixels / DESIGN_WIDTH_DP;
            float fontRatio = system.scaledDensity / system.density;
            metrics.density = density;
            metrics.scaledDensity = density * fontRatio;
            metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /** Keeps the text size independent of the system font scale. */
    public static void adaptFontScale(Activity activity) {
        try {
            Resources resources = activity.getResources();
            Configuration configuration = resources.getConfiguration();
            if (configuration.fontScale != 1f) {
                configuration.fontScale = 1f;
                DisplayMetrics metrics = resources.getDisplayMetrics();
                metrics.scaledDensity = metrics.density;
                resources.updateConfiguration(configuration, metrics);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
