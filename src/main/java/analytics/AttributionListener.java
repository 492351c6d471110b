package analytics;

import java.util.Map;

/**
 * Hears the install attribution results that AttributionManager gets from AppsFlyer.
 */
public interface AttributionListener {
    void onConversionDataSuccess(Map<String, Object> map);

    /** The conversion data could not be had. */
    void onConversionDataFail();

    /** The app-open attribution failed. */
    void onAttributionFailure();

    void onAppOpenAttribution(Map<String, String> map);
}
