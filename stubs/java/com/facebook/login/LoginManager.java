/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), class LoginManager.
 * Why a stand-in: the real SDK talks to Facebook's servers and its app, neither reachable on this
 * machine (JVM + Robolectric). Plain local behaviour: log-in hands back the one local account set
 * on this machine (system properties stub.account.email / stub.account.name, default
 * reader@localhost / Reader) so the app's login goes on to its own server; sharing hands the
 * content to an ACTION_SEND chooser; app events are recorded nowhere.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.activity.result.ActivityResultRegistryOwner;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.UUID;

public class LoginManager {
    private static final String KIND = "login";
    private static LoginManager instance;

    private FacebookCallback<LoginResult> unboundCallback;

    protected LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (callbackManager instanceof CallbackManager.LocalCallbackManager) {
            ((CallbackManager.LocalCallbackManager) callbackManager).registerCallback(KIND, callback);
        } else {
            unboundCallback = callback;
        }
    }

    @SuppressWarnings("unchecked")
    public void logInWithReadPermissions(ActivityResultRegistryOwner owner, CallbackManager callbackManager,
            Collection<String> permissions) {
        FacebookCallback<LoginResult> callback = null;
        if (callbackManager instanceof CallbackManager.LocalCallbackManager) {
            callback = (FacebookCallback<LoginResult>) ((CallbackManager.LocalCallbackManager) callbackManager).getCallback(KIND);
        }
        logIn(owner instanceof Context ? (Context) owner : null, callback != null ? callback : unboundCallback, permissions);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, unboundCallback, permissions);
    }

    /** Logs the local account in: the current token is set and onSuccess follows on the main looper. */
    private void logIn(Context context, final FacebookCallback<LoginResult> callback, Collection<String> permissions) {
        String email = System.getProperty("stub.account.email", "reader@localhost");
        String name = System.getProperty("stub.account.name", "Reader");
        String userId = Long.toString(UUID.nameUUIDFromBytes(("facebook:" + email).getBytes(StandardCharsets.UTF_8))
                .getMostSignificantBits() & Long.MAX_VALUE);
        String appId = context != null ? context.getPackageName() : "";
        String tokenBody = "{\"iss\":\"local\",\"sub\":\"" + userId + "\",\"email\":\"" + email.replace("\"", "")
                + "\",\"name\":\"" + name.replace("\"", "") + "\"}";
        String token = Base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + "."
                + Base64.encodeToString(tokenBody.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".";
        final AccessToken accessToken = new AccessToken(token, appId, userId, permissions);
        AccessToken.setCurrentAccessToken(accessToken);
        final LinkedHashSet<String> granted = permissions == null ? new LinkedHashSet<String>()
                : new LinkedHashSet<>(permissions);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(new LoginResult(accessToken, granted, Collections.<String>emptySet()));
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
