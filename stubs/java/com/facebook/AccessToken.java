/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), class AccessToken.
 * Why a stand-in: the real SDK talks to Facebook's servers and its app, neither reachable on this
 * machine (JVM + Robolectric). Plain local behaviour: log-in hands back the one local account set
 * on this machine (system properties stub.account.email / stub.account.name, default
 * reader@localhost / Reader) so the app's login goes on to its own server; sharing hands the
 * content to an ACTION_SEND chooser; app events are recorded nowhere.
 */
package com.facebook;

import java.util.Collections;
import java.util.Set;

public final class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String applicationId;
    private final String userId;
    private final Set<String> permissions;

    public AccessToken(String accessToken, String applicationId, String userId, java.util.Collection<String> permissions) {
        this.token = accessToken;
        this.applicationId = applicationId;
        this.userId = userId;
        this.permissions = permissions == null ? Collections.<String>emptySet()
                : Collections.unmodifiableSet(new java.util.LinkedHashSet<>(permissions));
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
