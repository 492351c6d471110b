/*
 * Holds the advertising ID, a device ID, a locally generated UUID and the flag lmt as static state
 * shared across the app. init reads the cached ad ID and UUID from MmkvStore, and creates and
 * stores a random UUID if none exists. When no ad ID is cached, init fetches one from Google Play
 * services on a TaskScheduler thread; otherwise it reports completion at once. setId lets callers
 * supply both IDs directly. A fetched ad ID, or one changed by setId, clears NetworkManager.cache.
 */
package com.jalvator.ads.optUtils;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.UUID;

import scheduler.TaskScheduler;

import app.storage.MmkvStore;

import network.NetworkManager;

public class AdIdUtil {
    public static String adId = "";
    public static String deviceId = "";
    public static String uuIdForAdId = "";
    /**
     * This is 1 once an ad ID has been loaded, fetched or set. requestAdId sets it back to 0 when
     * the attempt leaves the ID empty.
     */
    public static int lmt = 0;

    /**
     * Returns true only for ConnectionResult.SUCCESS; any other status skips the ad ID request.
     */
    private static boolean checkGooglePlayServices(Context context) {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (result == ConnectionResult.SUCCESS) {
            return true;
        }

        return false;
    }

    public interface InitListener {
        void onInitEnd();
    }

    private static boolean isValidID(String id, boolean enableHyphen) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }

        int len = id.length();
        for (int i = 0; i < len; i++) {
            char par = id.charAt(i);
            if (par == '-') {
                if (!enableHyphen) {
                    return false;
                }
            } else if (par != '0' && par != '1') {
                return true;
            }
        }

        return false;
    }

    /**
     * 获取Admob Id
     */
    public static void init(final Context context, final InitListener listener) {
        // A cached value is used as is; an empty result starts a fresh fetch below.
        adId = MmkvStore.getString("key_ad_id");
        uuIdForAdId = MmkvStore.getString("key_uuid_for_ad_id");
        if (TextUtils.isEmpty(uuIdForAdId)) {
            uuIdForAdId = UUID.randomUUID().toString();
            MmkvStore.putString("key_uuid_for_ad_id", uuIdForAdId);
        }
        // After a fetch, the listener fires on the TaskScheduler thread; when a cached ID exists,
        // it fires synchronously on the caller's thread.
        if (TextUtils.isEmpty(adId)) {
            TaskScheduler.execute(new Runnable() {
                @Override
                public void run() {
                    requestAdId(context.getApplicationContext(), listener);
                }
            });
        } else {
            lmt = 1;
            if (listener != null) {
                listener.onInitEnd();
            }
        }
    }

    private static void requestAdId(Context context, InitListener listener) {
        try {
            if (checkGooglePlayServices(context)) {
                // getAdvertisingIdInfo blocks and throws if called on the main thread, which is
                // why init runs this method through TaskScheduler.
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                adId = adInfo.getId();
                MmkvStore.putString("key_ad_id", adId);
                lmt = 1;
                // 缓存失效
                NetworkManager.cache = null;
            }
        } catch (Exception e) {
        }
        // Any exception above is swallowed, so the listener is still notified. An ID that is still
        // empty leaves lmt at 0.
        if (TextUtils.isEmpty(adId)) {
            lmt = 0;
        }

        if (listener != null)
            listener.onInitEnd();
    }

    /**
     * Clears the network cache when either ID differs from the stored one. For example, the same
     * adId with a new deviceId still clears it. lmt becomes 1 even for empty IDs.
     */
    public static void setId(String adId, String deviceId) {
        if (!AdIdUtil.adId.equals(adId) || !AdIdUtil.deviceId.equals(deviceId)) {
            // 缓存失效
            NetworkManager.cache = null;
        }
        AdIdUtil.adId = adId;
        AdIdUtil.deviceId = deviceId;
        lmt = 1;

        // The UUID is reloaded and created only if absent, so init and setId share one stable
        // value.
        uuIdForAdId = MmkvStore.getString("key_uuid_for_ad_id");
        if (TextUtils.isEmpty(uuIdForAdId)) {
            uuIdForAdId = UUID.randomUUID().toString();
            MmkvStore.putString("key_uuid_for_ad_id", uuIdForAdId);
        }
    }

    public static String getAdId() {
        return adId;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static int getLmt() {
        return lmt;
    }

    public static String getUuIdForAdId() {
        return uuIdForAdId;
    }
}
