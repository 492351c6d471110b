/*
 * Models a media source read from JSON through Gson key names, plus locally held follow state, and
 * offers three separate checks: isOriginContentChange compares the server-side fields,
 * getContentSame compares only id and follow, and followValue reduces followStatus to 0 or 1.
 * Because followStatus and hideLine are declared in the class body, the generated equals, hashCode
 * and copy do not include them.
 */
package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName

const val MEDIA_OFFLINE= 2
data class NewsMedia(@SerializedName("media_id")
                     val mediaId: Int,
                     @SerializedName("name")
                     val mediaName: String = "",
                     @SerializedName("category_top_id")
                     val categoryTopId: Int,
                     @SerializedName("category_id")
                     val categoryId: Int,
                     @SerializedName("icon_url")
                     val iconUrl: String = "",
                     @SerializedName("home_url")
                     val homeUrl: String = "",
                     @SerializedName("about")
                     val about: String = "",
                     @SerializedName("contact")
                     val contact: String = "",
                     @SerializedName("order_num")
                     val orderNum: Int,
                     @SerializedName("recommend")
                     val recommend: Int,
                     @SerializedName("recommend_order_num")
                     val recommendOrderNum: Int,
                     @SerializedName("show_flag")
                     val showFlag: Int,
                     var follow: Int,
                     val locale: String = "",
                     @SerializedName("follow_time")
                     var insertTime: String = "",
                     @SerializedName("area1")
                     val country: String = "",
                     @SerializedName("area2")
                     val province: String = "",
                     @SerializedName("area3")
                     val city: String = "",
                     @SerializedName("category_recommend")
                     val categoryRecommend: Int,
                     @SerializedName("status")
                     val status: Int,
                     @SerializedName("sequence")
                     val sequence: Int,
                     @SerializedName("language")
                     val language: String,
                     @SerializedName("media_type")
                     val mediaType: Int
) {
    // Read by followValue; since it sits outside the constructor, copy() gives the new instance 0
    // and equals never looks at it.
    @SerializedName("follow_status")
    var followStatus: Int = 0

    // A mutable flag with no JSON name and no use in this file; like followStatus, it is outside
    // equals and copy.
    var hideLine: Boolean = false

    // Compares the server-provided fields only; local state such as follow, locale and insertTime is ignored
    fun isOriginContentChange(other: NewsMedia): Boolean {
        // Each check returns true at the first differing field, so the order of checks changes
        // only how soon it stops, not the result.
        if (mediaId != other.mediaId) {
            return true
        }
        if (mediaName != other.mediaName) {
            return true
        }
        if (categoryTopId != other.categoryTopId) {
            return true
        }
        if (categoryId != other.categoryId) {
            return true
        }
        if (iconUrl != other.iconUrl) {
            return true
        }
        if (homeUrl != other.homeUrl) {
            return true
        }
        if (about != other.about) {
            return true
        }
        if (contact != other.contact) {
            return true
        }
        if (orderNum != other.orderNum) {
            return true
        }
        if (recommend != other.recommend) {
            return true
        }
        if (recommendOrderNum != other.recommendOrderNum) {
            return true
        }
        if (showFlag != other.showFlag) {
            return true
        }
        if (country != other.country) {
            return true
        }
        if (province != other.province) {
            return true
        }
        if (city != other.city) {
            return true
        }
        if (status != other.status) {
            return true
        }
        if (sequence != other.sequence) {
            return true
        }
        if (categoryRecommend != other.categoryRecommend) {
            return true
        }
        if (language != other.language) {
            return true
        }
        // Reached only when every listed field matches; mediaType, followStatus and hideLine are
        // also not compared here.
        return false
    }

    // Replaces the generated data class output and leaves out categoryRecommend, status, sequence,
    // mediaType, followStatus and hideLine.
    override fun toString(): String {
        return "NewsMedia(mediaId=$mediaId, mediaName='$mediaName', categoryTopId=$categoryTopId, " +
                "categoryId=$categoryId, iconUrl='$iconUrl', homeUrl='$homeUrl', about='$about', " +
                "contact='$contact', orderNum=$orderNum, recommend=$recommend, " +
                "recommendOrderNum=$recommendOrderNum, showFlag=$showFlag, country='$country', " +
                "province='$province', city='$city', follow=$follow, locale='$locale', " +
                "insertTime='$insertTime', language='$language')"
    }

    // Looks only at mediaId and follow: two items with id 5 and follow 1 count as the same even if
    // their names differ, while follow 1 against follow 0 gives false.
    fun getContentSame(newsMedia: NewsMedia): Boolean {
        if (mediaId != newsMedia.mediaId) {
            return false
        }
        if (follow != newsMedia.follow) {
            return false
        }
        return true
    }

    // Maps followStatus to 0 or 1: a status of 1 gives 1, and 0, 2 or any other value gives 0.
    val followValue: Int
        get() {
            return when (followStatus) {
                1 -> {
                    1
                }
                else -> {
                    0
                }
            }
        }
}
