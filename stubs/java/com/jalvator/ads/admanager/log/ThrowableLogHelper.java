/*
 * Stand-in for the jalvator ad SDK (com.jalvator.ads), class admanager.log.ThrowableLogHelper.
 * Why a stand-in: the vendor SDK is not served by any registry, and the app's sources carry only
 * part of it (optLib.net, optUtils). This supplies the public pieces the app uses but lacks,
 * written from the app's callers: plain beans read from the ad config, listener interfaces, and
 * ad objects whose loads report a loaded ad through the app's listener (no network).
 */
package com.jalvator.ads.admanager.log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ThrowableLogHelper {
    /** The throwable's stack trace as text ("" for null). */
    public static String exception(Throwable throwable) {
        if (throwable == null) return "";
        StringWriter out = new StringWriter();
        throwable.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
