/*
 * Collects the app credentials, a timestamp, a random nonce and a DeviceInfo snapshot once at
 * construction. buildRequestBody then wraps a data element in a JSON envelope with an MD5 sign.
 * Every buildRequestBody call on the same builder reuses that timestamp and nonce.
 */
package net.rentarex;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ke.Md5Utils;

import analytics.AnalyticsConfig;
import analytics.HttpConfig;
import vf.SettingsStore;

/**
 * 构建并签名最终的请求体
 */
public final class SignedRequestBuilder {

    public final DeviceInfo deviceInfo;
    public final String nonceStr;
    public final String appId;
    public final String appKey;
    public final long timestamp;

    public SignedRequestBuilder(Context context, int appVersionCode) {
        AnalyticsConfig config = AnalyticsConfig.INSTANCE;
        appId = String.valueOf(config.getAppId());
        // The app key is read from preferences only when the singleton has none yet.
        if (config.appKey == null) {
            config.appKey = SettingsStore.getPrefs().decodeString("ana.key", "");
        }
        appKey = config.appKey;
        timestamp = HttpConfig.getTimestamp();
        // A fresh random 16-character nonce for each builder.
        nonceStr = java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        deviceInfo = new DeviceInfo(context, appVersionCode);
    }

    /**
     * The property object repeats the DeviceInfo fields that deviceInfo.toString() feeds into the
     * sign. Editing one without the other makes the body and the signed text disagree.
     */
    public final String buildRequestBody(JsonElement data) {
        JsonObject object = new JsonObject();
        object.addProperty("app_id", String.valueOf(appId));
        object.addProperty("timestamp", String.valueOf(timestamp));
        object.addProperty("source", String.valueOf(1));
        object.addProperty("nonce_str", nonceStr);
        JsonObject property = new JsonObject();
        property.addProperty("os", 1);
        property.addProperty("device_id", deviceInfo.deviceId);
        property.addProperty("guid", deviceInfo.guid);
        property.addProperty("user_id", deviceInfo.userId);
        property.addProperty("ip", "");
        property.addProperty("device_model", deviceInfo.deviceModel);
        property.addProperty("brand", deviceInfo.brand);
        property.addProperty("carrier", deviceInfo.carrier);
        property.addProperty("sys_lang", deviceInfo.sysLang);
        property.addProperty("network_type", deviceInfo.networkType);
        property.addProperty("app_lang", deviceInfo.appLang);
        property.addProperty("sys_version", deviceInfo.sysVersion);
        property.addProperty("app_version", deviceInfo.appVersion);
        property.addProperty("screen_width", deviceInfo.screenWidth);
        property.addProperty("screen_height", deviceInfo.screenHeight);
        property.addProperty("memory", deviceInfo.memory);
        property.addProperty("storage", deviceInfo.storage);
        property.addProperty("channel", deviceInfo.channel);
        object.add("property", property);
        object.add("data", data);
        object.addProperty("sign_type", "md5");
        // The signed text lists app_id, nonce_str, property, sign_type, source and timestamp in
        // alphabetical order with no separators, then appends appKey. Md5Utils.md5 is taken over
        // that whole string.
        object.addProperty("sign", Md5Utils.md5("app_id=" + appId
                + "nonce_str=" + nonceStr
                + "property={" + deviceInfo.toString() + "}"
                + "sign_type=md5"
                + "source=1"
                + "timestamp=" + timestamp + appKey));

        return object.toString();
    }

}
