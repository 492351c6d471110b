package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName
import com.zaldatix.android.brivobex.R
import election.PoliticalParty

/**
 * The content of an election discussion post (objType Discuss). supportPart is the party code
 * the poster supports ("RP", "DP", "NP" or empty).
 */
data class ElectionPostContent(
    @SerializedName("news_id")
    var newsId: Long = 0,
    @SerializedName("user_id")
    val userId: Long = 0,
    @SerializedName("content")
    var content: String = "",
    @SerializedName("author")
    var author: String = "",
    @SerializedName("head_url")
    val headUrl: String = "",
    @SerializedName("city_id")
    val cityId: String = "",
    @SerializedName("area")
    val area: String? = null,
    @SerializedName("area3")
    val area3: String = "",
    @SerializedName(value = "publish_time", alternate = ["create_time"])
    val publishTime: Long = 0,
    @SerializedName("like_count")
    var likeCount: Int = 0,
    @SerializedName("share_count")
    var shareCount: Int = 0,
    @SerializedName("comment_count")
    var commentCount: Int = 0,
    @SerializedName("status")
    val status: Int = 1,
    @SerializedName("support_part")
    val supportPart: String = ""
) {
    /** The area shown under the post; empty when there is none. */
    val displayArea: String get() = area ?: ""

    val supportEnum: PoliticalParty
        get() = PoliticalParty.values().firstOrNull { it != PoliticalParty.NULL && it.abbreviation == supportPart }
                ?: PoliticalParty.NULL

    /** Name of the supported party, or null when the poster names none. */
    val support: Int?
        get() = when (supportEnum) {
            PoliticalParty.REPUBLIC -> R.string.App_Republic
            PoliticalParty.DEMOCRAT -> R.string.App_Democracy
            PoliticalParty.THIRD_PARTY -> R.string.App_Neutral
            PoliticalParty.NULL -> null
        }

    val supportColor: Int
        get() = when (supportEnum) {
            PoliticalParty.REPUBLIC -> R.color.election_republic
            PoliticalParty.DEMOCRAT -> R.color.election_democrat
            else -> R.color.election_neutral
        }

    val supportTextColor: Int
        get() = R.color.election_party_text

    /** Status 1 is a normal post; any other status cannot be shared. */
    fun electionPostCanShare(): Boolean = status == 1

    fun contentChange(other: ElectionPostContent?): Boolean = this != other

    /** Set by the server on discussions the editors chose; the feed marks them with the choice badge. */
    @SerializedName("is_edit_choice")
    var isEditChoice: Boolean = false

    /** The publish time as relative text ("5 min ago"), as News.getPublish shows it. */
    fun getPublish(context: android.content.Context): String =
        app.util.TimeFormatter.formatRelativeTime(context, publishTime)
}
