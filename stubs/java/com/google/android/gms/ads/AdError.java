/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), class AdError.
 * Why a stand-in: the real SDK needs Google Play services and the ad network, which this machine
 * (JVM + Robolectric, no network) does not have. Plain local behaviour, no network: a load reports
 * a loaded ad on the main looper; show runs the full-screen callbacks.
 */
package com.google.android.gms.ads;

public class AdError {
    public static final String UNDEFINED_DOMAIN = "undefined";

    private final int code;
    private final String message;
    private final String domain;
    private final AdError cause;

    public AdError(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public AdError(int code, String message, String domain, AdError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    public AdError getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\", \"Domain\": \"" + domain
                + "\", \"Cause\": " + (cause == null ? "\"null\"" : cause.toString()) + " }";
    }
}
