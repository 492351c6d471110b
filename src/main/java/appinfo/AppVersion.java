package appinfo;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's version code, for the "appvcode" field of the ad reports; 0 until loaded. */
public final class AppVersion {
    public static int versionCode;

    public static void load(Context context) {
        try {
            versionCode = (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
    }
}
