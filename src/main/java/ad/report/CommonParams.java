/*
 * Collects device, app and SDK identifiers and exposes them both as a JSON object and as a flat
 * string. The constructor reads everything eagerly from Build, AdIdUtil, NetworkUtils and
 * AppVersion. toJson builds its object on first use and caches it in params, and toString walks
 * that cached object, so SignedRequest signs the string form and sends the JSON form of the same
 * values.
 */
package ad.report;

import adsdk.AdSdkManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import appinfo.AppVersion;
import appinfo.LocaleProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.jalvator.ads.optUtils.AdIdUtil;

import app.startup2.NetworkUtils;

import java.util.Map;

import util.StringUtils;

import ads.config.AdConfigHolder;

public final class CommonParams {

    /**
     * Always set to 1 by the constructor.
     */
    public int os;

    public String deviceModel;

    public String brand;

    public String networkType;

    public String sysLang;

    public int lmt;

    public String appVersionCode;

    public String sysVersion;

    public String sdkVersionCode;

    public String sdkVersion;

    public String gaid;

    public String uuid;

    public String deviceId;

    public String appVersion;

    public int apiLevel;

    public JsonObject params;

    public CommonParams() {
        String modelName = "";
        this.brand = "";
        Context context = AdSdkManager.getInstance().getAppContext();
        this.os = 1;
        this.gaid = AdIdUtil.getAdId();
        this.uuid = AdIdUtil.getUuIdForAdId();
        this.deviceId = AdIdUtil.getDeviceId();
        this.lmt = AdIdUtil.getLmt();
        // Example: with brand B, model "B Q7" stays "B Q7" and model "Q7" becomes "B Q7"; the
        // check ignores case. An empty model leaves deviceModel empty.
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            String brandName = Build.BRAND;
            // prefix the brand unless the model name already contains it
            if (!model.toLowerCase().contains(brandName.toLowerCase())) {
                modelName = brandName + " " + model;
            } else {
                modelName = model;
            }
        }
        this.deviceModel = modelName;
        this.sysLang = LocaleProvider.getLocale().getLanguage();
        this.networkType = String.valueOf(NetworkUtils.getNetworkType(context));
        AdConfigHolder.getInstance().config.getLanguage();
        this.sysVersion = Build.VERSION.RELEASE;
        this.sdkVersionCode = String.valueOf(102080708);
        this.sdkVersion = "2.8.7.8";
        StringUtils.isTestMode();
        StringUtils.isDebugMode();
        AdConfigHolder.getInstance().config.getChannel();
        // AppVersion is loaded only while its versionCode is still 0.
        if (AppVersion.versionCode == 0) {
            AppVersion.load(context);
        }
        this.appVersionCode = String.valueOf(AppVersion.versionCode);
        this.appVersion = StringUtils.getAppVersionName(context);
        this.apiLevel = Build.VERSION.SDK_INT;
        // brand is stored lowercased, while deviceModel keeps Build's original casing.
        this.brand = Build.BRAND.toLowerCase();
    }

    public final JsonObject toJson() {
        // Built once: fields changed after the first call are not reflected, because the cached
        // params object is returned from then on.
        if (this.params == null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("brand", this.brand);
            jsonObject.addProperty("app_version", this.appVersion);
            jsonObject.addProperty("appvcode", this.appVersionCode);
            jsonObject.addProperty("sdk_version", this.sdkVersion);
            jsonObject.addProperty("sdkvcode", this.sdkVersionCode);
            jsonObject.addProperty("os", Integer.valueOf(this.os));
            jsonObject.addProperty("sys_version", this.sysVersion);
            jsonObject.addProperty("sys_lang", this.sysLang);
            jsonObject.addProperty("gaid", this.gaid);
            // user_id is always sent as an empty string.
            jsonObject.addProperty("user_id", "");
            jsonObject.addProperty("lmt", Integer.valueOf(this.lmt));
            jsonObject.addProperty("network_type", this.networkType);
            jsonObject.addProperty("uuid", this.uuid);
            jsonObject.addProperty("device_id", this.deviceId);
            jsonObject.addProperty("device_model", this.deviceModel);
            jsonObject.addProperty("api_level", Integer.valueOf(this.apiLevel));
            this.params = jsonObject;
        }
        return this.params;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Pairs are joined with no separator, in the insertion order above, e.g.
        // brand=xapp_version=1.0. A field that was null is stored by Gson as JsonNull and prints
        // as the text null.
        for (Map.Entry<String, JsonElement> entry : toJson().entrySet()) {
            JsonElement jsonElement = entry.getValue();
            String value = null;
            if (jsonElement != null && !(jsonElement instanceof JsonNull)) {
                value = jsonElement.getAsString();
            }
            sb.append(entry.getKey()).append("=").append(value);
        }
        return sb.toString();
    }
}
