/*
 * Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), class AFInAppEventParameterName.
 * Why a stand-in: the real SDK reports installs and events to AppsFlyer's servers, which are not
 * reachable here (JVM + Robolectric, no network). Plain local behaviour: events go nowhere and,
 * with no attribution service, the conversion listener hears onConversionDataFail.
 */
package com.appsflyer;

public interface AFInAppEventParameterName {
    String REVENUE = "af_revenue";
    String CURRENCY = "af_currency";
}
