/*
 * Pairs a news id with a group, which defaults to 0.
 */
package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName

data class ForyouNews(
    val newsId: Long,
    @field:SerializedName("group") val group: Int = 0
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var id: Long = 0
}
