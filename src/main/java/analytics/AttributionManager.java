/*
 * Connects the AppsFlyer SDK to the analytics layer and logs a SIGN_UP event per install.
 * initAppsFlyer must run first: it initializes and starts the SDK, guarded by started. Its
 * conversion callback sets attributionReady, which trackSignUp requires before it does anything.
 * trackSignUp logs SIGN_UP unless a date is already stored under AF_SIGN_UP, then separately
 * launches a SignUpTask guarded by the syncing flag. Conversion and attribution callbacks are
 * forwarded to the optional static listener, and any exception it throws is swallowed.
 */
package analytics;

import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.AnalyticsStore;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import uf.AppInfo;
import app.device.DeviceInfo;
import v5.Task2;
import vf.SettingsStore;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class AttributionManager {
    /**
     * Optional receiver of forwarded AppsFlyer callbacks; it is read at each callback, so it may
     * be set before or after init.
     */
    public static volatile AttributionListener listener;

    /**
     * Claimed with compareAndSet so that concurrent trackSignUp calls do not start a second
     * SignUpTask while one is held.
     */
    public static final AtomicBoolean syncing = new AtomicBoolean(false);
    public static volatile boolean started;
    /**
     * In-memory copy of the persisted AF_SIGN_UP marker, so the prefs read is skipped once sign-up
     * is known.
     */
    public static final AtomicBoolean signedUp = new AtomicBoolean(false);

    public static volatile boolean paused;

    public static volatile boolean attributionReady;

    /**
     * True only while the SIGN_UP event is being logged, so an overlapping call skips logging it
     * again.
     */
    public static volatile boolean signingUp = false;

    public static void trackSignUp(final Context context, final String userId) {
        if (EventHub.disabled) {
            return;
        }

        // Nothing happens until the first conversion-data callback has set attributionReady.
        if (!attributionReady) {
            return;
        }

        if (context == null) {
            return;
        }

        String deviceId = DeviceInfo.INSTANCE.getDeviceId(context);
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        // The stored value is the sign-up date packed as yyyymmdd; any nonzero value means SIGN_UP
        // was already logged on this install.
        if (!signingUp && !signedUp.get()) {
            int signup = SettingsStore.getPrefs().getInt("AF_SIGN_UP", 0);
            if (signup != 0) {
                signedUp.set(true);
            }

            if (!signedUp.get()) {
                signingUp = true;
                final Context appContext = AppInfo.getAppContext(context);
                try {
                    Map<String, Object> data = buildEventParams(appContext);
                    Integer versionCode = AppInfo.getVersionCode(appContext);
                    data.put("version", versionCode);
                    AppsFlyerLib.getInstance().logEvent(appContext, "SIGN_UP", data);
                    long timestamp = System.currentTimeMillis();
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(timestamp);
                    int year = Calendar.YEAR;
                    int month = Calendar.MONTH;
                    int day = Calendar.DAY_OF_MONTH;
                    // Calendar.MONTH is zero-based, hence the +1; the result is year*10000 +
                    // month*100 + day, which is never zero, so it also works as the "done" flag
                    // checked above.
                    int yearMonthDay = instance.get(year) * 10000 + (instance.get(month) + 1) * 100 + instance.get(day);
                    SettingsStore.getPrefs().putInt("AF_SIGN_UP", yearMonthDay);
                    AnalyticsStore.putLong("AF_install_date", System.currentTimeMillis());
                    signedUp.set(true);
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    // Cleared in finally, so if logging throws, signedUp stays false and a later
                    // call tries the event again.
                    signingUp = false;
                }
            }
        }

        // The sync step runs on every call that passes the guards, even after SIGN_UP was logged;
        // syncing is cleared here only when the task already has a result, otherwise it stays set
        // past this call.
        if (!paused && syncing.compareAndSet(false, true)) {
            Task2 task = Task2.run(new SignUpTask(context, userId));
            if (task.getResult() != null) {
                syncing.set(false);
            }
        }
    }


    /**
     * Base parameters for AppsFlyer events, the device id and guid from DeviceInfo; callers add
     * further keys to the returned mutable map.
     */
    public static Map<String, Object> buildEventParams(Context context) {
        Map<String, Object> data = new HashMap<>();
        data.put("deviceid", DeviceInfo.INSTANCE.getDeviceId(context));
        data.put("guid", DeviceInfo.INSTANCE.getGuid(context));
        return data;
    }

    /**
     * Does nothing on a null context or once started is set.
     */
    public static void initAppsFlyer(Context context, String gId, int appId) {
        if (context != null && !started) {
            final Context appContext = AppInfo.getAppContext(context);

            AppsFlyerLib.getInstance().setDebugLog(false);

            // Builds the 22-character SDK key by adding each hex digit of the second string to the
            // matching character of the first.
            StringBuilder builder = new StringBuilder(22);
            for (int index = 0; index < 22; index++) {
                char charAt = "YJKhDacxx@Tdm)n-d>qhD?".charAt(index);
                builder.append((char) (Character.digit("eb2bc38212fd7e95433116".charAt(index), 16) + charAt));
            }

            AppsFlyerLib.getInstance().init(builder.toString(), new AppsFlyerConversionListener() {
                @Override
                public void onConversionDataSuccess(Map<String, Object> map) {
                    // The first conversion callback unblocks trackSignUp and at once attempts the
                    // sign-up with the stored user id.
                    if (!attributionReady) {
                        attributionReady = true;
                    }
                    if (null != appContext) {
                        trackSignUp(appContext, AnalyticsConfig.INSTANCE.getUserId());
                    }
                    try {
                        if (listener != null) {
                            listener.onConversionDataSuccess(map);
                        }
                    } catch (Throwable e) {
                        // ignore
                    }
                }

                @Override
                public void onConversionDataFail(String s) {
                    try {
                        if (listener != null) {
                            listener.onConversionDataFail();
                        }
                    } catch (Throwable e) {
                        // ignore
                    }
                }

                @Override
                public void onAppOpenAttribution(Map<String, String> map) {
                    try {
                        if (listener != null) {
                            listener.onAppOpenAttribution(map);
                        }
                    } catch (Throwable e) {
                        // ignore
                    }
                }

                @Override
                public void onAttributionFailure(String s) {
                    try {
                        if (listener != null) {
                            listener.onAttributionFailure();
                        }
                    } catch (Throwable e) {
                        // ignore
                    }
                }
            }, context);

            // The customer user id is a JSON string holding gId and appId; a JSON error just
            // leaves it unset.
            try {
                JSONObject object = new JSONObject();
                object.put("g_id", gId);
                object.put("app_id", appId);
                AppsFlyerLib.getInstance().setCustomerUserId(object.toString());
            } catch (Exception e) {

            }

            AppsFlyerLib.getInstance().start(context);
            // Set only after start returns, so if anything above throws, a later call retries
            // initialization.
            started = true;

            // Hands a DeviceIdSupplier to DeviceInfo, to run once device info is ready.
            DeviceInfo.INSTANCE.runWhenReady(appContext, new DeviceIdSupplier(context));
        }
    }

}
