package dao

import android.database.Cursor
import androidx.room.RoomDatabase
import app.news.dao.FcmPushDao
import com.zaldatix.android.brivobex.model.FcmPush

/**
 * fcm_push keeps received pushes until they are shown; screen_status is the push type (lock,
 * unlock, always-on, ...) they wait for.
 */
class FcmPushDaoImpl(private val db: RoomDatabase) : FcmPushDao {
    override suspend fun insertFcmPush(push: FcmPush) {
        RoomCalls.exec(
            db,
            "INSERT OR REPLACE INTO `fcm_push` (`notice_type`,`jump_pape`,`news_id`,`title`,`content`,`img_url`,`comment_count`,`news_type`,`obj_type`,`push_group`,`push_id`,`push_conf`,`commentator_list`,`hot_comment`,`res_id`,`timestamp`,`day_time`,`news_list`,`is_short_video`,`media_id`,`from_user_id`,`news_event`,`recommend_type`,`state_name`,`city_name`,`iso`,`media_name`,`like_count`,`read_count`,`user_content`,`election_content`,`crime_map_report`,`data_id`,`approx_traffic`,`id`,`screen_status`,`show_expire`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)",
            push.noticeType, push.jumpPape, push.newsId, push.title, push.content, push.imgUrl, push.commentCount,
            push.newsType, push.objType, push.group, push.pushId, push.config, push.commentatorList, push.hotComment,
            push.resId, push.timestamp, push.dayTime, push.newsList, push.isShortVideo, push.mediaId, push.userId,
            push.newsEvent, push.recommendType, push.stateName, push.cityName, push.iso, push.mediaName, push.likeCount,
            push.readCount, push.userContentJson, push.electionContentJson, push.talmeRenReportJson, push.dataId,
            push.approxTraffic, push.id, push.screenStatus, push.showExpire
        )
    }

    override suspend fun queryByType(type: Int): List<FcmPush> =
        RoomCalls.query(db, "SELECT * FROM fcm_push WHERE screen_status = ? ORDER BY id", type, reader = ::readPush)

    override suspend fun queryByKey(type: String): List<FcmPush> =
        RoomCalls.query(db, "SELECT * FROM fcm_push WHERE notice_type = ? ORDER BY id", type, reader = ::readPush)

    override suspend fun deleteAll() {
        RoomCalls.exec(db, "DELETE FROM fcm_push")
    }

    override suspend fun deleteByKey(id: String) {
        RoomCalls.exec(db, "DELETE FROM fcm_push WHERE notice_type = ?", id)
    }

    override suspend fun deleteByType(id: String) {
        RoomCalls.exec(db, "DELETE FROM fcm_push WHERE push_id = ?", id)
    }

    /** Restarts the table's id sequence. */
    override suspend fun clearCache() {
        RoomCalls.exec(db, "DELETE FROM sqlite_sequence WHERE name = ?", "fcm_push")
    }

    private fun readPush(c: Cursor): FcmPush {
        fun s(column: String) = c.getString(c.getColumnIndexOrThrow(column)) ?: ""
        fun i(column: String) = c.getInt(c.getColumnIndexOrThrow(column))
        fun l(column: String) = c.getLong(c.getColumnIndexOrThrow(column))
        return FcmPush(
            s("notice_type"), s("jump_pape"), s("news_id"), s("title"), s("content"), s("img_url"),
            i("comment_count"), i("news_type"), s("obj_type"), s("push_group"), s("push_id"), s("push_conf"),
            s("commentator_list"), s("hot_comment"), s("res_id"), l("timestamp"), l("day_time"), s("news_list"),
            s("is_short_video"), i("media_id"), l("from_user_id"), s("news_event"), s("recommend_type"),
            s("state_name"), s("city_name"), s("iso"), s("media_name"), s("like_count"), s("read_count"),
            s("user_content"), s("election_content"), s("crime_map_report"), s("data_id"), s("approx_traffic")
        ).apply {
            id = l("id")
            screenStatus = i("screen_status")
            showExpire = i("show_expire")
        }
    }
}
