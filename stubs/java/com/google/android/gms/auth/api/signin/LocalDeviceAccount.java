/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), class LocalDeviceAccount (stand-in helper, not in the real library: the local account).
 * Why a stand-in: real sign-in needs Google Play services and a Google account on the device,
 * neither of which exists on this machine (JVM + Robolectric). Sign-in hands back the one local
 * account set on this machine: system properties stub.account.email / stub.account.name
 * (default reader@localhost / Reader), so that the app's login goes on to its own server.
 */
package com.google.android.gms.auth.api.signin;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The one account of this machine, as sign-in hands it back. Its id is a stable number derived
 * from the e-mail; its ID token is an unsigned JWT (alg "none") carrying sub, email and name, so a
 * local server can read who signed in. It proves nothing and holds no key.
 */
public final class LocalDeviceAccount {
    public static final String PROPERTY_EMAIL = "stub.account.email";
    public static final String PROPERTY_NAME = "stub.account.name";

    private LocalDeviceAccount() {
    }

    public static String email() {
        return System.getProperty(PROPERTY_EMAIL, "reader@localhost");
    }

    public static String displayName() {
        return System.getProperty(PROPERTY_NAME, "Reader");
    }

    public static String id() {
        long bits = UUID.nameUUIDFromBytes(email().getBytes(StandardCharsets.UTF_8)).getMostSignificantBits();
        return Long.toString(bits & Long.MAX_VALUE);
    }

    public static String idToken(String audience) {
        String header = "{\"alg\":\"none\",\"typ\":\"JWT\"}";
        String payload = "{\"iss\":\"local\",\"aud\":\"" + json(audience == null ? "" : audience) + "\",\"sub\":\""
                + id() + "\",\"email\":\"" + json(email()) + "\",\"name\":\"" + json(displayName()) + "\"}";
        return b64(header) + "." + b64(payload) + ".";
    }

    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    private static String json(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
