/*
 * Stand-in for the jalvator ad SDK's eCPM store (named ecpm.EcpmStorage in the sources), which keeps
 * com.jalvator.ads.optUtils.AdmobEcpmUtil's per-ad-id history across starts.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * Depends on the app's AdmobEcpmUtil.AdmobEcpmBean (the type it stores). Each bean is kept as Gson
 * JSON in the default MMKV instance under "admob_ecpm_" + ad id.
 */
package ecpm;

import com.google.gson.Gson;
import com.jalvator.ads.optUtils.AdmobEcpmUtil;
import com.tencent.mmkv.MMKV;

public final class EcpmStorage {
    private static final Gson GSON = new Gson();

    public static AdmobEcpmUtil.AdmobEcpmBean load(String adId) {
        String json = MMKV.defaultMMKV().decodeString("admob_ecpm_" + adId);
        return json == null ? null : GSON.fromJson(json, AdmobEcpmUtil.AdmobEcpmBean.class);
    }

    public static void save(String adId, AdmobEcpmUtil.AdmobEcpmBean bean) {
        MMKV.defaultMMKV().encode("admob_ecpm_" + adId, GSON.toJson(bean));
    }
}
