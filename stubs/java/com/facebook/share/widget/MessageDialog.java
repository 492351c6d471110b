/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), class MessageDialog.
 * Why a stand-in: the real SDK talks to Facebook's servers and its app, neither reachable on this
 * machine (JVM + Robolectric). Plain local behaviour: log-in hands back the one local account set
 * on this machine (system properties stub.account.email / stub.account.name, default
 * reader@localhost / Reader) so the app's login goes on to its own server; sharing hands the
 * content to an ACTION_SEND chooser; app events are recorded nowhere.
 */
package com.facebook.share.widget;

import android.app.Activity;

/** Messenger sharing: the same system chooser as ShareDialog. */
public class MessageDialog extends ShareDialog {
    public MessageDialog(Activity activity) {
        super(activity);
    }
}
