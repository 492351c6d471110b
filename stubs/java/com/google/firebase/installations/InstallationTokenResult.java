/*
 * Stand-in for Firebase (com.google.firebase:firebase-installations, class InstallationTokenResult).
 * Why a stand-in: Firebase needs google-services configuration, Google Play services and its
 * servers, none of which exist on this machine (JVM + Robolectric). Plain local behaviour: nothing
 * is sent anywhere; remote config answers the defaults the app set (or the empty value); the
 * messaging token is a local one.
 */
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
    public abstract String getToken();

    public abstract long getTokenExpirationTimestamp();

    public abstract long getTokenCreationTimestamp();
}
