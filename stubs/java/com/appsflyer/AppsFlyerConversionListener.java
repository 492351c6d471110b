/*
 * Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), interface AppsFlyerConversionListener.
 * Why a stand-in: the real SDK reports installs and events to AppsFlyer's servers, which are not
 * reachable here (JVM + Robolectric, no network). Plain local behaviour: events go nowhere and,
 * with no attribution service, the conversion listener hears onConversionDataFail.
 */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
