/*
 * Stand-in for Google Identity one-tap sign-in (com.google.android.gms:play-services-auth), interface SignInClient.
 * Why a stand-in: real sign-in needs Google Play services and a Google account on the device,
 * neither of which exists on this machine (JVM + Robolectric). Sign-in hands back the one local
 * account set on this machine: system properties stub.account.email / stub.account.name
 * (default reader@localhost / Reader), so that the app's login goes on to its own server.
 */
package com.google.android.gms.auth.api.identity;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public interface SignInClient {
    Task<BeginSignInResult> beginSignIn(BeginSignInRequest signInRequest);

    SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException;

    Task<Void> signOut();
}
