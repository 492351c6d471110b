/*
 * Holds a lighter media record whose id, name, icon and follow status come in through the
 * constructor, with the other JSON fields kept as mutable body properties.
 */
package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName

class NewsMediaV2(@SerializedName("media_id") val mediaId: Int,
                  @SerializedName("name") val mediaName: String = "",
                  @SerializedName("icon_url") val iconUrl: String = "",
                  @SerializedName("follow_status") var followStatus: Int = 0,
                  var insertTime: Long = System.currentTimeMillis()) {

    @SerializedName("media_type")
    var mediaType: Int = 0

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("home_url")
    var homeUrl: String = ""

    @SerializedName("about")
    var about: String = ""

    @SerializedName("contact")
    var contact: String = ""

    /**
     * True only when mediaId and followStatus both match; name, icon, insertTime and the body
     * fields are ignored.
     */
    fun getContentSame(newsMedia: NewsMediaV2): Boolean {
        if (mediaId != newsMedia.mediaId) {
            return false
        }

        if (followStatus != newsMedia.followStatus) {
            return false
        }

        return true
    }
}
