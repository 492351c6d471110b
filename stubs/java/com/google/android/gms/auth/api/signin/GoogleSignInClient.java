/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), class GoogleSignInClient.
 * Why a stand-in: real sign-in needs Google Play services and a Google account on the device,
 * neither of which exists on this machine (JVM + Robolectric). Sign-in hands back the one local
 * account set on this machine: system properties stub.account.email / stub.account.name
 * (default reader@localhost / Reader), so that the app's login goes on to its own server.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    /** The action of the intent the (stand-in) sign-in screen is started with. */
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_ID = "stub.account.id";
    static final String EXTRA_EMAIL = "stub.account.email";
    static final String EXTRA_NAME = "stub.account.name";
    static final String EXTRA_ID_TOKEN = "stub.account.idToken";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /**
     * The sign-in screen's intent. There is no Google screen here: the intent already names the
     * local account, and the same intent, returned as the result's data, reads back as that
     * account in GoogleSignIn.getSignedInAccountFromIntent.
     */
    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_ID, LocalDeviceAccount.id());
        intent.putExtra(EXTRA_EMAIL, options.requestEmail ? LocalDeviceAccount.email() : null);
        intent.putExtra(EXTRA_NAME, LocalDeviceAccount.displayName());
        intent.putExtra(EXTRA_ID_TOKEN, options.serverClientId != null ? LocalDeviceAccount.idToken(options.serverClientId) : null);
        return intent;
    }

    public Task<Void> signOut() {
        GoogleSignIn.clearLastSignedInAccount();
        return Tasks.forResult(null);
    }
}
