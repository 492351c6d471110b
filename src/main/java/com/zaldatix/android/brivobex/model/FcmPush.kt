/*
 * Holds the fields of a push message, each with a default so a partly filled payload still builds.
 * Several String fields carry JSON that is parsed only when a getter is called, and each of those
 * getters returns null when its field is empty or Gson throws. Count and type fields arrive as
 * strings and are turned into Int on demand. getNoticeId derives an Int notification id from the
 * stored id, the news id or the timestamp.
 */
package com.zaldatix.android.brivobex.model

import android.text.TextUtils

import androidx.annotation.Keep

import com.zaldatix.android.brivobex.network.rsp.CirmeReportPush
import com.zaldatix.android.brivobex.network.rsp.comment.Commentator

import json.GsonProvider

import com.google.gson.reflect.TypeToken

@Keep
class FcmPush(
    var noticeType: String = "",
    var jumpPape: String = "",
    var newsId: String = "",
    var title: String = "",
    var content: String = "",
    var imgUrl: String = "",
    var commentCount: Int = 0,
    var newsType: Int = 0,
    var objType: String = "",
    var group: String = "0",
    var pushId: String = "",
    var config: String = "",

    var commentatorList: String = "", //{Commentator}
    var hotComment: String = "",

    var resId: String = "0",
    var timestamp: Long = 0,
    var dayTime: Long = 0,

    var newsList: String = "",
    var isShortVideo: String = "",

    var mediaId: Int = 0,
    var userId: Long = 0,
    var newsEvent: String = "",
    var recommendType: String = "0",
    var stateName: String = "",
    var cityName: String = "",
    var iso: String = "",
    var mediaName: String = "",
    var likeCount: String = "0",
    var readCount: String = "0",
    var userContentJson: String = "",
    var electionContentJson: String = "",
    var talmeRenReportJson: String = "",
    var dataId: String = "",
    var approxTraffic: String = "",
) {
    var id: Long = 0
    var mNoticeId: Int = 0

    var screenStatus: Int = 0
    var showExpire: Int = 15
    /**
     * Defaults to 1, and isHeightLevelNotice treats only the value 2 as high.
     */
    var level: Int = 1

    /**
     * A nonzero mNoticeId is returned as is. Otherwise the timestamp is used, replaced by newsId
     * parsed as Long when isNews holds and newsId is not empty. For example, noticeType "3" with
     * newsId "12345" gives 12345, while a non-numeric newsId falls back to the timestamp.
     */
    fun getNoticeId(): Int {
        var noticeId = mNoticeId
        if (noticeId == 0) {
            var tmpId = timestamp
            if ((isNews() && newsId.isNotEmpty())) {
                try {
                    tmpId = newsId.toLong()
                } catch (e: Throwable) {
                    // keep the timestamp as the id
                }
            }
            // toInt keeps only the low 32 bits, so a Long above Int range yields a different,
            // possibly negative, id.
            noticeId = tmpId.toInt()
        }
        return noticeId
    }

    private fun isNews(): Boolean {
        return noticeType == "3" || noticeType == "9" || noticeType == "10" || noticeType == "12" || noticeType == "15" || noticeType == "16" || noticeType == "17"
    }

    /**
     * Parses commentatorList as a JSON array of Commentator.
     */
    fun getCommentorListFromJson(): List<Commentator>? {
        return try {
            if (TextUtils.isEmpty(commentatorList)) {
                null
            } else {
                GsonProvider.getGson().fromJson(commentatorList, object : TypeToken<List<Commentator>>() {}.type)
            }
        } catch (e: Throwable) {
            null
        }
    }

    fun isHeightLevelNotice(): Boolean {
        return level == 2
    }

    fun getLikeCountToInt(): Int {
        // Only an empty string maps to 0, and any other non-numeric text makes toInt throw
        // NumberFormatException.
        return if (likeCount.isNotEmpty()) likeCount.toInt() else 0
    }

    fun getObjTypeToInt(): Int {
        return if (objType.isNotEmpty()) objType.toInt() else 0
    }

    fun getReadCountToInt(): Int {
        return if (readCount.isNotEmpty()) readCount.toInt() else 0
    }

    fun getPushConfigFromJson(): PushConfig? {
        return try {
            if (TextUtils.isEmpty(config)) {
                null
            } else {
                GsonProvider.getGson().fromJson(config, object : TypeToken<PushConfig>() {}.type)
            }
        } catch (e: Throwable) {
            e.message
            null
        }
    }

    fun getNewsListFromJson(): List<PushNews>? {
        return try {
            if (TextUtils.isEmpty(newsList)) {
                null
            } else {
                // Expects newsList to hold a JSON array of PushNews objects.
                GsonProvider.getGson().fromJson(newsList, object : TypeToken<List<PushNews>>() {}.type)
            }
        } catch (e: Throwable) {
            e.toString()
            null
        }
    }

    fun getTalmeRenReportFromJson(): CirmeReportPush? {
        return try {
            if (TextUtils.isEmpty(talmeRenReportJson)) {
                null
            } else {
                GsonProvider.getGson().fromJson(talmeRenReportJson, object : TypeToken<CirmeReportPush>() {}.type)
            }
        } catch (e: Throwable) {
            e.toString()
            null
        }
    }
}
