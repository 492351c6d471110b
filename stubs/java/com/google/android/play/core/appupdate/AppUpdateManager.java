/*
 * Stand-in for Google Play Core (com.google.android.play:app-update, interface AppUpdateManager).
 * Why a stand-in: in-app review and in-app update talk to the Play Store app, which does not
 * exist on this machine (JVM + Robolectric). Plain local behaviour: the review flow completes
 * without showing anything (as Play does when it decides not to show), and no update is ever
 * available.
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public interface AppUpdateManager {
    Task<AppUpdateInfo> getAppUpdateInfo();

    boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, Activity activity, AppUpdateOptions options,
            int requestCode) throws IntentSender.SendIntentException;

    Task<Void> completeUpdate();

    void registerListener(InstallStateUpdatedListener listener);

    void unregisterListener(InstallStateUpdatedListener listener);
}
