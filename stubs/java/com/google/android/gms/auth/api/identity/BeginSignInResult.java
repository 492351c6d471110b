/*
 * Stand-in for Google Identity one-tap sign-in (com.google.android.gms:play-services-auth), class BeginSignInResult.
 * Why a stand-in: real sign-in needs Google Play services and a Google account on the device,
 * neither of which exists on this machine (JVM + Robolectric). Sign-in hands back the one local
 * account set on this machine: system properties stub.account.email / stub.account.name
 * (default reader@localhost / Reader), so that the app's login goes on to its own server.
 */
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

public final class BeginSignInResult {
    private final PendingIntent pendingIntent;

    BeginSignInResult(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }
}
