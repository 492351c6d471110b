/*
 * Stand-in for the jalvator ad SDK's AdMob helpers (named rewarded.AdUtils in the sources; the Java
 * adapters in app.ads.rewarded call them under a mis-resolved name), used by the AdMob rewarded and
 * rewarded-interstitial adapters and their listeners.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * Depends on the app's revenue.AdRevenueInfo and the OptAdPlatform stand-in. The floor price goes
 * to the SDK's dynamic-price service, which is not rebuilt: the request is a plain AdMob request.
 */
package rewarded;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.jalvator.ads.optAdApi.bean.OptAdPlatform;

import java.math.BigDecimal;

import revenue.AdRevenueInfo;

public final class AdUtils {
    /** AdMob's ids of its own ad sources (AdMob Network, AdMob Network Waterfall). */
    private static final String SOURCE_ADMOB = "5450213213286189855";
    private static final String SOURCE_ADMOB_WATERFALL = "1215381445328257950";

    private AdUtils() {
    }

    /** The request for an ad unit; encodePrice is the floor in hundredths, "" for none. */
    public static AdRequest.Builder createRequestBuilder(String encodePrice) {
        return new AdRequest.Builder();
    }

    /**
     * The ad platform id of the ad source that filled the request: AdMob's own sources are the
     * AdMob platform; a mediated network's source is not known here (-1).
     */
    public static int getSourceIndex(String adSourceId) {
        if (SOURCE_ADMOB.equals(adSourceId) || SOURCE_ADMOB_WATERFALL.equals(adSourceId)) {
            return OptAdPlatform.ADMOB;
        }
        return -1;
    }

    /**
     * The eCPM of one paid impression: valueMicros / 1000 (the value of a thousand impressions).
     * AdMob's precision types are mapped as the SDK reports them: precise 3 -> 1, publisher
     * provided 2 -> 3, estimated 1 -> 2, unknown -> 0.
     */
    public static AdRevenueInfo createRevenueInfo(int adFormat, AdValue adValue, String adSourceId, String adSourceInstanceId) {
        int precision;
        switch (adValue.getPrecisionType()) {
            case AdValue.PrecisionType.PRECISE:
                precision = 1;
                break;
            case AdValue.PrecisionType.PUBLISHER_PROVIDED:
                precision = 3;
                break;
            case AdValue.PrecisionType.ESTIMATED:
                precision = 2;
                break;
            default:
                precision = 0;
        }
        double ecpm = new BigDecimal(adValue.getValueMicros()).divide(new BigDecimal(1000), 6, BigDecimal.ROUND_HALF_UP).doubleValue();
        return new AdRevenueInfo(ecpm, adValue.getCurrencyCode(), precision, OptAdPlatform.getPlatFormName(OptAdPlatform.ADMOB), getSourceIndex(adSourceId));
    }
}
