/*
 * Stand-in for Google Play Core (com.google.android.play:app-update, class install.InstallState).
 * Why a stand-in: in-app review and in-app update talk to the Play Store app, which does not
 * exist on this machine (JVM + Robolectric). Plain local behaviour: the review flow completes
 * without showing anything (as Play does when it decides not to show), and no update is ever
 * available.
 */
package com.google.android.play.core.install;

public abstract class InstallState {
    public abstract int installStatus();
}
