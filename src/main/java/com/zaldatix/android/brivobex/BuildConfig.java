package com.zaldatix.android.brivobex;

/** Build constants (the Maven build generates none): a release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
