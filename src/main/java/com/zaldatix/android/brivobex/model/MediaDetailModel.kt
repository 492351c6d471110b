package com.zaldatix.android.brivobex.model

/**
 * Sealed, so a `when` over these item kinds can be exhaustive.
 */
sealed class MediaDetailModel {
    data class TopHeaderItem(
        val desc: String? = null
    ) : MediaDetailModel()

    data class MediaHeaderItem(
        val newsMedia: NewsMedia
    ) : MediaDetailModel()

    /** The time trends page of the header pager (ForyouTopTimeTrendsFragment). */
    object TimeTrendsItem : MediaDetailModel()
}
