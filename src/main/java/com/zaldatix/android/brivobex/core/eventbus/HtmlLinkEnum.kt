/*
 * Link kinds; HtmlLinkClickEvent parcels these by ordinal, so declaration order matters.
 */
package com.zaldatix.android.brivobex.core.eventbus

enum class HtmlLinkEnum {
    Youtube,
    HtmlLink,
    Browser,
}
