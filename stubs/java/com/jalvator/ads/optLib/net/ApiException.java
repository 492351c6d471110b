/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class optLib.net.ApiException.
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.optLib.net;

import java.io.IOException;

/** A failed config/report request, with the code the SDK reports it under. */
public class ApiException extends Exception {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;

    private final int code;

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ApiException from(Throwable e) {
        if (e instanceof ApiException) return (ApiException) e;
        if (e instanceof IOException) return new ApiException(NETWORK_ERROR, String.valueOf(e.getMessage()), e);
        String name = e == null ? "" : e.getClass().getName();
        if (name.contains("Json") || name.contains("Parse") || name.contains("Malformed")) {
            return new ApiException(PARSE_ERROR, String.valueOf(e.getMessage()), e);
        }
        return new ApiException(UNKNOWN, e == null ? "unknown" : String.valueOf(e.getMessage()), e);
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", message=" + getMessage() + "}";
    }
}
