/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), class Profile.
 * Why a stand-in: the real SDK fetches the profile from Facebook's servers, not reachable on this
 * machine (JVM + Robolectric). Plain local behaviour: once log-in has set the current access token,
 * the current profile is the local account (id = the token's user id, name = system property
 * stub.account.name, default Reader); with no token there is no profile. The local account has no
 * picture: getProfilePictureUri gives Uri.EMPTY.
 */
package com.facebook;

import android.net.Uri;

public final class Profile {
    private static Profile current;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static synchronized Profile getCurrentProfile() {
        if (current == null) {
            AccessToken token = AccessToken.getCurrentAccessToken();
            if (token != null) {
                current = new Profile(token.getUserId(), System.getProperty("stub.account.name", "Reader"));
            }
        }
        return current;
    }

    public static synchronized void setCurrentProfile(Profile profile) {
        current = profile;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return Uri.EMPTY;
    }
}
