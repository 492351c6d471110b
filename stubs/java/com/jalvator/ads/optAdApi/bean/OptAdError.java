/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class optAdApi.bean.OptAdError.
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.optAdApi.bean;

public class OptAdError {
    private final int errorCode;
    private final int thirdErrorCode;
    private final String errorMsg;

    public OptAdError(int errorCode, int thirdErrorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.thirdErrorCode = thirdErrorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getThirdErrorCode() {
        return thirdErrorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "OptAdError{errorCode=" + errorCode + ", thirdErrorCode=" + thirdErrorCode + ", errorMsg='" + errorMsg + "'}";
    }
}
