/*
 * Stand-in for Google Play Core (com.google.android.play:app-update, class AppUpdateInfo).
 * Why a stand-in: in-app review and in-app update talk to the Play Store app, which does not
 * exist on this machine (JVM + Robolectric). Plain local behaviour: the review flow completes
 * without showing anything (as Play does when it decides not to show), and no update is ever
 * available.
 */
package com.google.android.play.core.appupdate;

/** What Play knows of an update. Here there is no store, so never one: UPDATE_NOT_AVAILABLE. */
public class AppUpdateInfo {
    /** UpdateAvailability.UPDATE_NOT_AVAILABLE. */
    private static final int UPDATE_NOT_AVAILABLE = 1;

    private final String packageName;
    private final int installedVersionCode;

    AppUpdateInfo(String packageName, int installedVersionCode) {
        this.packageName = packageName;
        this.installedVersionCode = installedVersionCode;
    }

    public String packageName() {
        return packageName;
    }

    public int availableVersionCode() {
        return installedVersionCode;
    }

    public int updateAvailability() {
        return UPDATE_NOT_AVAILABLE;
    }

    public int installStatus() {
        return com.google.android.play.core.install.model.InstallStatus.UNKNOWN;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
