/*
 * Stand-in for Google Play Core (com.google.android.play:app-update, class AppUpdateManagerFactory).
 * Why a stand-in: in-app review and in-app update talk to the Play Store app, which does not
 * exist on this machine (JVM + Robolectric). Plain local behaviour: the review flow completes
 * without showing anything (as Play does when it decides not to show), and no update is ever
 * available.
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(final Context context) {
        return new AppUpdateManager() {
            @Override
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                int versionCode = 0;
                try {
                    PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    versionCode = (int) info.getLongVersionCode();
                } catch (Exception e) {
                    // unknown version: 0
                }
                return Tasks.forResult(new AppUpdateInfo(context.getPackageName(), versionCode));
            }

            /** No update is available, so no flow starts: false. */
            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, Activity activity,
                    AppUpdateOptions options, int requestCode) {
                return false;
            }

            @Override
            public Task<Void> completeUpdate() {
                return Tasks.forResult(null);
            }

            @Override
            public void registerListener(InstallStateUpdatedListener listener) {
            }

            @Override
            public void unregisterListener(InstallStateUpdatedListener listener) {
            }
        };
    }
}
