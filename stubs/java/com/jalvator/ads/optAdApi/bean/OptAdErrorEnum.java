/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), enum optAdApi.bean.OptAdErrorEnum.
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.optAdApi.bean;

public enum OptAdErrorEnum {
    ERROR_LOAD_NO_CONFIG(-1002, "load failed: no ad config for this placement"),
    ERROR_LOAD_WF_NO_AD(-1003, "load failed: no ad filled in the waterfall");

    private final int code;
    private final String msg;

    OptAdErrorEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
