/*
 * Stand-in for Firebase (com.google.firebase:firebase-installations, class FirebaseInstallations).
 * Why a stand-in: Firebase needs google-services configuration, Google Play services and its
 * servers, none of which exist on this machine (JVM + Robolectric). Plain local behaviour: nothing
 * is sent anywhere; remote config answers the defaults the app set (or the empty value); the
 * messaging token is a local one.
 */
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** A local installation: its id and token are made here, once per process. */
public class FirebaseInstallations {
    private static FirebaseInstallations instance;

    private final String id = "local-" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);

    private FirebaseInstallations() {
    }

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) instance = new FirebaseInstallations();
        return instance;
    }

    public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        final long now = System.currentTimeMillis();
        final String token = "local-installation-token:" + id;
        return Tasks.<InstallationTokenResult>forResult(new InstallationTokenResult() {
            @Override
            public String getToken() {
                return token;
            }

            @Override
            public long getTokenExpirationTimestamp() {
                return now + 7L * 24 * 3600 * 1000;
            }

            @Override
            public long getTokenCreationTimestamp() {
                return now;
            }
        });
    }
}
