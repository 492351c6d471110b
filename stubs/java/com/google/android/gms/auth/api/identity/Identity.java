/*
 * Stand-in for Google Identity one-tap sign-in (com.google.android.gms:play-services-auth), class Identity.
 * Why a stand-in: real sign-in needs Google Play services and a Google account on the device,
 * neither of which exists on this machine (JVM + Robolectric). Sign-in hands back the one local
 * account set on this machine: system properties stub.account.email / stub.account.name
 * (default reader@localhost / Reader), so that the app's login goes on to its own server.
 */
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.LocalDeviceAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Identity {
    private Identity() {
    }

    public static SignInClient getSignInClient(Activity activity) {
        return new LocalSignInClient(activity);
    }

    public static SignInClient getSignInClient(Context context) {
        return new LocalSignInClient(context);
    }

    /**
     * One-tap with the local account: the pending intent names it, and the same intent, returned
     * as the result's data, reads back as its credential. No data means the user backed out.
     */
    private static final class LocalSignInClient implements SignInClient {
        private static final String ACTION = "com.google.android.gms.auth.api.identity.BEGIN_SIGN_IN";
        private static final String EXTRA_EMAIL = "stub.account.email";
        private static final String EXTRA_NAME = "stub.account.name";
        private static final String EXTRA_ID_TOKEN = "stub.account.idToken";
        /** CommonStatusCodes.CANCELED. */
        private static final int CANCELED = 16;

        private final Context context;

        LocalSignInClient(Context context) {
            this.context = context;
        }

        @Override
        public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
            Intent intent = new Intent(ACTION);
            intent.setPackage(context.getPackageName());
            intent.putExtra(EXTRA_EMAIL, LocalDeviceAccount.email());
            intent.putExtra(EXTRA_NAME, LocalDeviceAccount.displayName());
            BeginSignInRequest.GoogleIdTokenRequestOptions options = request.googleIdTokenRequestOptions;
            if (options != null && options.supported) {
                intent.putExtra(EXTRA_ID_TOKEN, LocalDeviceAccount.idToken(options.serverClientId));
            }
            PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            return Tasks.forResult(new BeginSignInResult(pending));
        }

        @Override
        public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
            if (data == null || data.getStringExtra(EXTRA_EMAIL) == null) {
                throw new ApiException(new Status(CANCELED));
            }
            return new SignInCredential(data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_NAME),
                    data.getStringExtra(EXTRA_ID_TOKEN));
        }

        @Override
        public Task<Void> signOut() {
            return Tasks.forResult(null);
        }
    }
}
