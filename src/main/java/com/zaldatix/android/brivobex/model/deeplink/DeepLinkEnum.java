package com.zaldatix.android.brivobex.model.deeplink;

/**
 * The screen a stored deep link ("deeplink_intent_data") opens once the main screen is up.
 */
public enum DeepLinkEnum {
    Top,
    Topic,
    Weather,
    Category,
    Local
}
