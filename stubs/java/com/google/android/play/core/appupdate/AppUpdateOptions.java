/*
 * Stand-in for Google Play Core (com.google.android.play:app-update, class AppUpdateOptions).
 * Why a stand-in: in-app review and in-app update talk to the Play Store app, which does not
 * exist on this machine (JVM + Robolectric). Plain local behaviour: the review flow completes
 * without showing anything (as Play does when it decides not to show), and no update is ever
 * available.
 */
package com.google.android.play.core.appupdate;

public abstract class AppUpdateOptions {
    public abstract int appUpdateType();

    public abstract boolean allowAssetPackDeletion();

    public static Builder newBuilder(int appUpdateType) {
        return new Builder(appUpdateType);
    }

    public static final class Builder {
        private final int appUpdateType;
        private boolean allowAssetPackDeletion;

        private Builder(int appUpdateType) {
            this.appUpdateType = appUpdateType;
        }

        public Builder setAllowAssetPackDeletion(boolean allow) {
            this.allowAssetPackDeletion = allow;
            return this;
        }

        public AppUpdateOptions build() {
            final int type = appUpdateType;
            final boolean deletion = allowAssetPackDeletion;
            return new AppUpdateOptions() {
                @Override
                public int appUpdateType() {
                    return type;
                }

                @Override
                public boolean allowAssetPackDeletion() {
                    return deletion;
                }
            };
        }
    }
}
