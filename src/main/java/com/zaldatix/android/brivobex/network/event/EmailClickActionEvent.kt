/*
 * Builds one emailCliAction analytics record, wrapped in a JSON array. The constructor resolves
 * the raw link path string into a LinkPath once. getFromType maps that LinkPath to a FromType, and
 * getBody writes both, together with the raw string and the three ids. Empty from_type and
 * link_path values are left out of the body, while the other fields are always written.
 */
package com.zaldatix.android.brivobex.network.event

import android.content.Context
import analytics.HttpConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import analytics.BaseEvent
import java.util.Locale

class EmailClickActionEvent(

    private val action: Action,
    private val linkPathStr: String,
    private val email: String,
    private val emailId: String,
    private val newsId: String,

) : BaseEvent() {

    private val linkPath: LinkPath

    init {
        // Matching ignores case because both sides are lowercased with the default locale, so
        // "download" or "DOWNLOAD" resolves to DOWNLOAD, whose text is "DownLoad". Anything
        // unmatched, an empty string included, becomes UNKNOWN.
        val linkPathStr = linkPathStr.lowercase(Locale.getDefault())
        linkPath = when (linkPathStr) {
            LinkPath.MORE_NEWS.str.lowercase(Locale.getDefault()) -> LinkPath.MORE_NEWS
            LinkPath.DOWNLOAD.str.lowercase(Locale.getDefault()) -> LinkPath.DOWNLOAD
            LinkPath.OPEN_APP.str.lowercase(Locale.getDefault()) -> LinkPath.OPEN_APP
            LinkPath.WEB_OFFICIAL.str.lowercase(Locale.getDefault()) -> LinkPath.WEB_OFFICIAL
            LinkPath.SHARE.str.lowercase(Locale.getDefault()) -> LinkPath.SHARE

            else -> LinkPath.UNKNOWN
        }
    }

    enum class Action(val str: String) {
        OPEN_SCREEN_SHOW("OpenScreen_Show"),
        NEWS_DETAIL_SHOW("Sum_NewsDetail_Show"),
    }

    enum class LinkPath(val str: String) {
        MORE_NEWS("MoreNews"),
        DOWNLOAD("DownLoad"),
        OPEN_APP("Open_App"),
        SHARE("Share"),
        WEB_OFFICIAL("Web_Official"),
        UNKNOWN(""),
    }

    enum class FromType(val str: String) {
        EMAIL("Email"),
        WEB2APP("web2app"),
        SHARE("Share"),
        WEB_OFFICIAL("Web_Official"),
        UNKNOWN(""),
    }

    fun getFromType(): FromType {

        // For example, a link path of "Open_App" gives OPEN_APP and so WEB2APP, which is sent as
        // "web2app". UNKNOWN falls to the else branch, whose empty string makes getBody drop
        // from_type.
        return when (linkPath) {
            LinkPath.MORE_NEWS -> FromType.EMAIL
            LinkPath.DOWNLOAD -> FromType.EMAIL
            LinkPath.OPEN_APP -> FromType.WEB2APP

            LinkPath.SHARE-> FromType.SHARE
            LinkPath.WEB_OFFICIAL -> FromType.WEB_OFFICIAL

            else -> FromType.UNKNOWN
        }

    }

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        val `object` = JsonObject()
        `object`.addProperty("event", "emailCliAction")
        `object`.addProperty(
            "action",
            action.str
        )

        val fromType = getFromType().str
        if (fromType.isNotEmpty()) {
            `object`.addProperty(
                "from_type",
                fromType
            )
        }

        // The raw constructor string is sent here, not the lowercased copy used for matching, so
        // "download" stays "download" in link_path.
        if (linkPathStr.isNotEmpty()) {
            `object`.addProperty(
                "link_path",
                linkPathStr
            )
        }

        `object`.addProperty("email", email)
        `object`.addProperty("eid", emailId)
        `object`.addProperty("nid", newsId)

        `object`.addProperty(
            "timestamp",
            HttpConfig.getTimestamp()
        )
        array.add(`object`)
        return array
    }

}
