/*
 * Builds the signed JSON body for an upload of event data. appId and appKey come from AdSdkManager
 * at construction. Each buildBody call stamps a new timestamp, a 16-character nonce and fresh
 * CommonParams, signs them and returns the body, overwriting the sign, nonce, timestamp and
 * commonParams fields.
 */
package ad.report;

import adsdk.AdSdkManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import util.StringUtils;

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

    public final String buildBody(JsonArray data) {
        this.timestamp = System.currentTimeMillis();
        this.nonce = StringUtils.randomString(16);
        this.commonParams = new CommonParams();
        // the signature is the MD5 of the parameters in key order followed by the app key
        StringBuilder signInput = new StringBuilder();
        // Fields are concatenated with no separators, e.g. app_id=12nonce_str=.... property wraps
        // CommonParams.toString in braces, while the body sends the JSON form of the same object.
        signInput.append("app_id=").append(this.appId);
        signInput.append("nonce_str=").append(this.nonce);
        signInput.append("property=").append("{").append(this.commonParams.toString()).append("}");
        signInput.append("sign_type=").append("md5");
        signInput.append("source=").append(1);
        signInput.append("timestamp=").append(this.timestamp);
        signInput.append(this.appKey);
        // getBytes uses the platform default charset.
        byte[] inputBytes = signInput.toString().getBytes();
        String hex = "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(inputBytes);
            for (int i = 0; i < digest.length; i++) {
                // Adding 256 to the unsigned byte gives 256 to 511, which is three hex digits, and
                // substring(1) drops the leading 1 to keep a zero-padded pair. E.g. 0x0A gives
                // 266, then "10a", then "0a".
                hex = hex + Integer.toString((digest[i] & 255) + 256, 16).substring(1);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        this.sign = hex;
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
