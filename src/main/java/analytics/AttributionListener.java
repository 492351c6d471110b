package analytics;

import java.util.Map;

/**
 * Hears the install attribution results that AttributionManager gets from AppsFlyer.
 */
public interface AttributionListener {
    void onConversionDataSuccess(Map<String, Object> map);

    /** The conversion data could not be had. */
    void a();

    /** The app-open attribution failed. */
    void b();

    void onAppOpenAttribution(Map<String, String> map);
}
