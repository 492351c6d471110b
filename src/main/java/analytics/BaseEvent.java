/*
 * Base for analytics events that turn themselves into a JSON array and POST it to the configured
 * analytics URL, retrying on failure. report asks isReportImmediately whether to send. sendReport
 * builds the body once into mData and posts it through NetworkHelper, and the response callbacks
 * route to success or handleFail. handleFail always calls failed, then schedules a background
 * retry with a delay from retryDelay, unless toCache is set or the body was never built.
 * Subclasses supply getBody and may override success and failed.
 */
package analytics;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AdReportHelper;
import com.android.billingclient.api.AnalyticsStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import net.rentarex.NetworkHelper;
import app.util2.DeviceUtils;
import uf.AppInfo;
import app.device.DeviceInfo;
import v5.Task2;

public abstract class BaseEvent {
    private static final String TAG = "BaseEvent";

    /**
     * Fixed delays in milliseconds for the first five retries.
     */
    public static final int[] retryTime_1 = new int[]{1000, 2000, 5000, 15000, 30000};
    /**
     * Later retries wait between two adjacent entries, so the last entry serves only as an upper
     * bound; hence the count is length - 1.
     */
    public static final int[] retryTime_rnd = new int[]{1000 * 60, 1000 * 60 * 5, 1000 * 60 * 15, 1000 * 60 * 30};
    public static final int retryTime_rnd_count = retryTime_rnd.length - 1;
    public static final String KEY_EVENT = "event";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_MCC = "mcc";
    public static final String KEY_MNC = "mnc";
    public static final String KEY_NONCE_ID = "nonce_id";
    public static final int INVALID_VERSION_CODE = -1;

    /**
     * -1 means "use the app's own version code", as resolved in getVersionCode.
     */
    public int mVersionCode = -1;
    /**
     * Body cached after the first build, so every retry sends the same payload and onReportStart
     * fires only once.
     */
    public JsonArray mData;

    public int retryCount = 0;

    /**
     * When true, autoRetry returns false and failures are not retried.
     */
    private boolean toCache = false;

    public String getUrl(final Context context) {
        // Loaded lazily into the shared config; a missing key stores an empty string, which stops
        // further reads.
        if (AnalyticsConfig.INSTANCE.url == null) {
            AnalyticsConfig.INSTANCE.url = AnalyticsStore.getString("ana.url", "");
        }
        return AnalyticsConfig.INSTANCE.url;
    }

    public boolean autoRetry() {
        return !toCache;
    }

    public abstract JsonArray getBody(Context context);

    private int getVersionCode(Context context) {
        int versionCode = mVersionCode;
        if (versionCode == INVALID_VERSION_CODE) {
            versionCode = AppInfo.getVersionCode(context);
        }
        return versionCode;
    }

    /**
     * Returns true once a send has been started, not once the server accepted it; returns false if
     * sending is deferred or isReportImmediately throws.
     */
    public final boolean report(final Context context) {
        try {
            if (isReportImmediately(context)) {
                sendReport(context);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /** Whether to send now; by default every event is sent at once. */
    public boolean isReportImmediately(Context context) {
        return true;
    }

    private void sendReport(final Context context) {
        try {
            JsonArray data = mData;
            if (data == null) {
                EventHub eventHub = EventHub.instance;
                data = getBody(context);
                final ReportListener reportListener = eventHub.reportListener;
                if (reportListener != null) {
                    reportListener.onReportStart(BaseEvent.this);
                }
                mData = data;
            }

            // No body means no retry: handleFail skips "DataNull", and mData is still null.
            if (data == null) {
                handleFail(context, "DataNull", !NetworkHelper.INSTANCE.isNetworkAvailable(context));
                return;
            }

            // Offline counts as a network error, which handleFail passes to retry, and retry then
            // schedules nothing.
            if (null != context && !NetworkHelper.INSTANCE.isNetworkAvailable(context)) {
                handleFail(context, "NetWorkError", true);
                return;
            }

            int eventCount = data.size();
            String url = getUrl(context);

            NetworkHelper.INSTANCE.postJson(context, data, url, getVersionCode(context), new RequestManager.ResponseCallback() {
                @Override
                public void onResult(Response response, IOException error) {
                    handleFail(context, error.getMessage(), false);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    handleFail(context, e.getMessage(), false);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    ResponseBody body = response.body();
                    try {
                        String string = body.string();
                        JSONObject jsonObject = new JSONObject(string);

                        // Only a JSON body with code 0 counts as success; any other code, an
                        // unparseable body or a missing field goes to handleFail.
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            success(context);
                        } else {
                            handleFail(context, "ResponseError", false);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        handleFail(context, "ResponseError", false);
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            handleFail(context, e.getMessage(), false);
        }
    }

    public String getName() {
        return null;
    }

    public void onCached(final Context context, boolean success) {
        if (success) {
            success(context);
        } else {
            failed(context, "cache fail");
        }
    }

    public void success(Context context) {
    }

    public void failed(final Context context, String err) {
    }

    /**
     * failed runs on every failure, whether or not a retry follows.
     */
    public void handleFail(final Context context, String message, boolean netError) {
        failed(context, message);

        if (autoRetry()) {
            if (mData != null && !"DataNull".equals(message)) {
                retry(context, netError);
            }
        }
    }

    private void retry(final Context context, boolean netError) {
        if (!netError) {
            // retryCount grows with each scheduled attempt and is never reset here, so the
            // schedule spans the event's whole life.
            int delay = retryDelay(retryCount++);
            if (delay > -1) {
                Task2 task = Task2.delay(delay);
                task.continueWith(t -> {
                    // If the device is still offline when the timer fires, the attempt is dropped,
                    // which ends retrying for this event.
                    if (NetworkHelper.INSTANCE.isNetworkAvailable(context)) {
                        report(context);
                    }
                    return null;
                }, Task2.BACKGROUND);
            }
        }
    }

    /**
     * Counts 0 to 4 return 1000, 2000, 5000, 15000 and 30000 ms. Counts 5, 6 and 7 map to extra 0,
     * 1 and 2 and return 60000, 300000 or 900000 ms, plus a random share of the gap to the next
     * entry (for count 5, the bound is 240000). From count 8 on, it returns -1 and retry gives up.
     */
    public int retryDelay(int retryCount) {
        if (retryCount < 0) {
            retryCount = 0;
        }
        if (retryCount < retryTime_1.length) {
            return retryTime_1[retryCount];
        }
        int extra = retryCount - retryTime_1.length;
        if (extra < retryTime_rnd_count) {
            return retryTime_rnd[extra] + getRandomInt(retryTime_rnd[extra + 1] - retryTime_rnd[extra]);
        }

        return -1;
    }

    public boolean isDeviceIDEmpty(final Context context) {
        return TextUtils.isEmpty(DeviceInfo.INSTANCE.getDeviceId(context));
    }

    public static int getRandomInt(int bound) {
        return DeviceUtils.random.nextInt(bound);
    }

    public boolean isToCache() {
        return toCache;
    }

    public void setToCache(boolean toCache) {
        this.toCache = toCache;
    }

    /**
     * Adds mcc, mnc and a fresh nonce_id to object; if the configuration cannot be read, both
     * codes stay 0.
     */
    public static void fillMccMnc(Context context, JsonObject object) {
        int mcc = 0, mnc = 0;
        try {
            Configuration _configuration = context.getResources().getConfiguration();
            mcc = _configuration.mcc;
            mnc = _configuration.mnc;
            // 65535 is Android's Configuration.MNC_ZERO marker for an MNC of 00; it is reported
            // here as 0.
            if (mnc == 65535) {
                mnc = 0;
            }
        } catch (Throwable e) {
            // keep the defaults
        }

        object.addProperty(KEY_MCC, mcc);
        object.addProperty(KEY_MNC, mnc);
        object.addProperty(KEY_NONCE_ID, AdReportHelper.newNonce());
    }

    public int getTriggerCount() {
        return 5;
    }

    public static boolean testFail;

}
