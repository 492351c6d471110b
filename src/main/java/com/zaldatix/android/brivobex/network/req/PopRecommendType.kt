/*
 * Six cases, each fixed to an integer type from 0 to 5.
 */
package com.zaldatix.android.brivobex.network.req

enum class PopRecommendType(val type: Int) {
    NEW_DETAIL(0),
    FIRST_BOOT_FORYOU(1),
    FORYOU(2),
    LOCAL(3),
    OTHER_TAB(4),
    WEATHER(5)
}
