/*
 * Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk), class AdError.
 * Why a stand-in: the real SDK needs the Audience Network servers and native code that this
 * machine (JVM + Robolectric, no network) does not have. Plain local behaviour, no network: a load
 * reports a loaded ad on the main looper, showing runs the impression/dismiss callbacks, and the
 * views are plain Android layouts.
 */
package com.facebook.ads;

public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
