/*
 * Each constant pairs a lowercase type key with a string resource used for its label.
 */
package com.zaldatix.android.brivobex.model

import androidx.annotation.StringRes
import com.zaldatix.android.brivobex.R

enum class RealtimeNewsType(
    val type: String,
    @StringRes val resId: Int
) {
    ALL(
        "all",
        R.string.App_Type_All
    ),
    BUSINESS(
        "business",
        R.string.App_Business
    ),
    ENTERTAINMENT(
        "entertainment",
        R.string.App_Entertainment
    ),
    HEALTH(
        "health",
        R.string.App_Health
    ),
    /**
     * The key is the short form sci, while its label resource is App_Sci_Tech.
     */
    SCI(
        "sci",
        R.string.App_Sci_Tech
    ),
    SPORTS(
        "sports",
        R.string.App_Sport
    ),
    /**
     * STORIES takes the App_HotNews label rather than one named for stories.
     */
    STORIES(
        "stories",
        R.string.App_HotNews
    )
}
