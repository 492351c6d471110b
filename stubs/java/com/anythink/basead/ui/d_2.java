/*
 * Stand-in for the jalvator ad SDK's event code helpers, which the decompiled ad.report.EventDispatcher
 * calls under this obfuscated name (com.anythink.basead.ui.d_2: a = level, b = name, c = level).
 * Why a stand-in: the sources lack the class. The codes are those of the event stand-ins in event.*
 * and eg.*: level * 100 + number. Level 0 events are always sent; other levels only when the ad
 * config's event levels hold them.
 */
package com.anythink.basead.ui;

import java.util.HashMap;
import java.util.Map;

public final class d_2 {
    public static final int REGISTER = 1, HEARTBEAT = 2, INIT = 3, CONFIG_CHANGED = 4, APP_INFO_CHANGED = 5,
            ATTRIBUTION_CHANGED = 6, SESSION = 7, CONFIG_LOAD = 8;
    public static final int AD_REQUEST = 101, AD_LOAD_START = 102, AD_LOAD_RESULT = 103, AD_INSTANCE_LOAD = 104,
            AD_FAIL = 105, SHOULD_SHOW = 106, AD_SHOW = 107, AD_IMPRESSION = 108, AD_CLICK = 109, AD_CLOSE = 110,
            AD_PAID = 111, AD_VALUE = 112;

    private static final Map<Integer, String> NAMES = new HashMap<>();

    static {
        NAMES.put(REGISTER, "register");
        NAMES.put(HEARTBEAT, "heartbeat");
        NAMES.put(INIT, "init");
        NAMES.put(CONFIG_CHANGED, "config_changed");
        NAMES.put(APP_INFO_CHANGED, "app_info_changed");
        NAMES.put(ATTRIBUTION_CHANGED, "attribution_changed");
        NAMES.put(SESSION, "session");
        NAMES.put(CONFIG_LOAD, "config_load");
        NAMES.put(AD_REQUEST, "ad_request");
        NAMES.put(AD_LOAD_START, "ad_load_start");
        NAMES.put(AD_LOAD_RESULT, "ad_load_result");
        NAMES.put(AD_INSTANCE_LOAD, "ad_instance_load");
        NAMES.put(AD_FAIL, "ad_fail");
        NAMES.put(SHOULD_SHOW, "should_show");
        NAMES.put(AD_SHOW, "ad_show");
        NAMES.put(AD_IMPRESSION, "ad_impression");
        NAMES.put(AD_CLICK, "ad_click");
        NAMES.put(AD_CLOSE, "ad_close");
        NAMES.put(AD_PAID, "ad_paid");
        NAMES.put(AD_VALUE, "ad_value");
    }

    /** The event's level, as the ad config's event levels name it. */
    public static Integer a(int eventCode) {
        return eventCode / 100;
    }

    /** The event's name; "" for an unknown code. */
    public static String b(int eventCode) {
        String name = NAMES.get(eventCode);
        return name != null ? name : "";
    }

    /** The event's level; 0 = sent whatever levels the config enables. */
    public static int c(int eventCode) {
        return eventCode / 100;
    }
}
