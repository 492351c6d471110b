package com.zaldatix.android.brivobex.model.deeplink;

import java.util.HashMap;
import java.util.Map;

/**
 * A deep link kept as JSON under "deeplink_intent_data": which screen to open and the link's
 * query parameters ("parm1", "specialId", ...).
 */
public class DeepLinkData {
    private DeepLinkEnum deepLinkType;
    private Map<String, String> parameterMap = new HashMap<>();

    public DeepLinkEnum getDeepLinkType() {
        return deepLinkType;
    }

    public void setDeepLinkType(DeepLinkEnum deepLinkType) {
        this.deepLinkType = deepLinkType;
    }

    public Map<String, String> getParameterMap() {
        return parameterMap;
    }

    public void setParameterMap(Map<String, String> parameterMap) {
        this.parameterMap = parameterMap;
    }
}
