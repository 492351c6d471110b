/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), class ShareDialog.
 * Why a stand-in: the real SDK talks to Facebook's servers and its app, neither reachable on this
 * machine (JVM + Robolectric). Plain local behaviour: log-in hands back the one local account set
 * on this machine (system properties stub.account.email / stub.account.name, default
 * reader@localhost / Reader) so the app's login goes on to its own server; sharing hands the
 * content to an ACTION_SEND chooser; app events are recorded nowhere.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;

/** Shares through the system: the content goes to an ACTION_SEND chooser. */
public class ShareDialog {
    public enum Mode {
        AUTOMATIC, NATIVE, WEB, FEED
    }

    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;
    /** Whether content the chooser can't take fails the share; content here is always plain text or images. */
    private boolean shouldFailOnDataError;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public boolean getShouldFailOnDataError() {
        return shouldFailOnDataError;
    }

    public void setShouldFailOnDataError(boolean shouldFailOnDataError) {
        this.shouldFailOnDataError = shouldFailOnDataError;
    }

    public boolean canShow(ShareContent content) {
        return content != null;
    }

    public void show(ShareContent content) {
        show(content, Mode.AUTOMATIC);
    }

    public void show(ShareContent content, Mode mode) {
        final FacebookCallback<Sharer.Result> cb = callback;
        Intent send = toSendIntent(content);
        if (send == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (cb != null) cb.onError(new FacebookException("Nothing to share."));
                }
            });
            return;
        }
        activity.startActivity(Intent.createChooser(send, null));
        post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) cb.onSuccess(new Sharer.Result(null));
            }
        });
    }

    static Intent toSendIntent(ShareContent content) {
        if (content instanceof SharePhotoContent) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (SharePhoto photo : ((SharePhotoContent) content).getPhotos()) {
                if (photo.getImageUrl() != null) uris.add(photo.getImageUrl());
            }
            if (uris.isEmpty()) return null;
            Intent intent;
            if (uris.size() == 1) {
                intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            } else {
                intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            }
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return intent;
        }
        if (content == null || content.getContentUrl() == null) return null;
        String text = content.getContentUrl().toString();
        if (content instanceof ShareLinkContent && ((ShareLinkContent) content).getQuote() != null) {
            text = ((ShareLinkContent) content).getQuote() + "\n" + text;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
