package ad.report;

import adsdk.AdSdkManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import util.StringUtils;

/**
 * Wraps a payload with app id, timestamp, nonce, device properties and an MD5 sign.
 */
public final class SignedRequest {

    public final int appId;

    public final String appKey;

    public String sign;

    public String nonce;

    public long timestamp;

    public CommonParams commonParams;

    public SignedRequest() {
        AdSdkManager.getInstance().getAppContext();
        this.appId = AdSdkManager.getInstance().appId;
        this.appKey = AdSdkManager.getInstance().appKey;
    }

    /**
     * Each call sets a new timestamp, nonce and CommonParams, so the sign only matches the body
     * returned by the same call.
     */
    public final String buildBody(JsonArray data) {
        this.timestamp = System.currentTimeMillis();
        this.nonce = StringUtils.randomString(16);
        this.commonParams = new CommonParams();
        // the signature is the MD5 of the parameters in key order followed by the app key
        StringBuilder sb2 = new StringBuilder();
        sb2.append("app_id=").append(this.appId);
        sb2.append("nonce_str=").append(this.nonce);
        // The property part uses the toString form of the common params, not their JSON, and the
        // data payload is not part of the signature.
        sb2.append("property=").append("{").append(this.commonParams.toString()).append("}");
        sb2.append("sign_type=").append("md5");
        sb2.append("source=").append(1);
        sb2.append("timestamp=").append(this.timestamp);
        sb2.append(this.appKey);
        // getBytes uses the platform default charset, so non-ASCII property values change the
        // bytes that are hashed.
        byte[] bArr = sb2.toString().getBytes();
        String str = "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bArr);
            for (int i10 = 0; i10 < digest.length; i10++) {
                // Adding 256 and dropping the first character pads each byte to two hex digits,
                // for example 0x0a gives "10a" then "0a".
                str = str + Integer.toString((digest[i10] & 255) + 256, 16).substring(1);
            }
        } catch (NoSuchAlgorithmException e11) {
            e11.printStackTrace();
        }
        this.sign = str;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app_id", String.valueOf(this.appId));
        jsonObject.addProperty("timestamp", String.valueOf(this.timestamp));
        jsonObject.addProperty("source", String.valueOf(1));
        jsonObject.addProperty("nonce_str", this.nonce);
        jsonObject.add("data", data);
        jsonObject.add("property", this.commonParams.toJson());
        jsonObject.addProperty("sign_type", "md5");
        jsonObject.addProperty("sign", this.sign);
        String body = jsonObject.toString();
        StringUtils.isLogEnabled();
        return body;
    }
}
