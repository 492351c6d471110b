/*
 * Stand-in for Google Identity one-tap sign-in (com.google.android.gms:play-services-auth), class SignInCredential.
 * Why a stand-in: real sign-in needs Google Play services and a Google account on the device,
 * neither of which exists on this machine (JVM + Robolectric). Sign-in hands back the one local
 * account set on this machine: system properties stub.account.email / stub.account.name
 * (default reader@localhost / Reader), so that the app's login goes on to its own server.
 */
package com.google.android.gms.auth.api.identity;

import android.net.Uri;

public final class SignInCredential {
    private final String id;
    private final String displayName;
    private final String googleIdToken;

    SignInCredential(String id, String displayName, String googleIdToken) {
        this.id = id;
        this.displayName = displayName;
        this.googleIdToken = googleIdToken;
    }

    /** The account's e-mail, as for a Google account credential. */
    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGoogleIdToken() {
        return googleIdToken;
    }

    public String getPassword() {
        return null;
    }

    public Uri getProfilePictureUri() {
        return null;
    }
}
