/*
 * Builds and binds Room's UPDATE OR REPLACE statement, which writes every listed column of a News
 * entity back to the news table and matches the row by its id column. Room compiles the query from
 * createQuery and then calls bind once for each entity handed to the adapter, so the SQL text and
 * the bind indexes depend on each other purely by position. Under OR REPLACE, if the new values
 * break a UNIQUE or PRIMARY KEY constraint, SQLite deletes the conflicting existing row instead of
 * failing the update.
 */
package com.zaldatix.android.brivobex.db

import com.zaldatix.android.brivobex.model.News
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * UPDATE OR REPLACE Adapter for News entity.
 */
class NewsUpdateAdapter(
    database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<News>(database) {
    /**
     * Placeholder order must match the bind indexes in bind exactly: 75 SET columns, then the WHERE
     * key as index 76.
     */
    override fun createQuery(): String =
        "UPDATE OR REPLACE `news` " +
            "SET `news_id` = ?,`title` = ?,`org_img_url` = ?,`img_url` = ?,`content` = ?,`link_url` = ?," +
            "`author` = ?,`type` = ?,`news_type` = ?,`like_count` = ?,`publish_time` = ?,`video_id` = ?," +
            "`media_id` = ?,`media_name` = ?,`media_icon_url` = ?,`followed` = ?,`comment_count` = ?," +
            "`is_read` = ?,`is_shown` = ?,`media_home_url` = ?,`content_total_length` = ?,`full_content` = ?," +
            "`voice_id` = ?,`push_shown` = ?,`thumbnail_url` = ?,`topic_id` = ?,`duplicate_show` = ?," +
            "`hot_word_flag` = ?,`share_count` = ?,`is_liked` = ?,`read_count` = ?,`create_time` = ?," +
            "`update_time` = ?,`tags` = ?,`category_id` = ?,`area_keywords` = ?,`image_size` = ?," +
            "`hot_comment` = ?,`is_web_view` = ?,`article_tags` = ?,`cover_list` = ?,`custom_info` = ?," +
            "`hot_tags` = ?,`category_tags` = ?,`push_group` = ?,`commentator_list` = ?,`last_read_time` = ?," +
            "`content_type` = ?,`res_id` = ?,`show_fragment` = ?,`area_list` = ?,`summary` = ?," +
            "`obj_type` = ?,`user_content` = ?,`election_content` = ?,`ai_rewrite_flag` = ?," +
            "`news_source_title` = ?,`day_time` = ?,`description` = ?,`similarity_flag` = ?," +
            "`collection_count` = ?,`need_reporting` = ?,`push_type` = ?,`event_id` = ?," +
            "`recommend_type` = ?,`state_name` = ?,`city_name` = ?,`iso` = ?,`is_interest` = ?," +
            "`is_history` = ?,`batch_id` = ?,`copyrighted` = ?,`end_text` = ?,`id` = ?," +
            "`requestId` = ? WHERE `id` = ?"

    /**
     * Every call rebinds all 76 positions, so no value left over from the previous entity reaches
     * the next one. A new column needs a SET placeholder and a bind call at the same position, and
     * every later index, including the final key, has to shift by one.
     */
    override fun bind(
        statement: SupportSQLiteStatement,
        entity: News,
    ) {
        // Non-null fields are bound directly; nullable ones bind SQL NULL so that an
        // absent value clears the column.
        statement.bindLong(1, entity.newsId)
        if (entity.title == null) statement.bindNull(2) else statement.bindString(2, entity.title)
        if (entity.orgImgUrl == null) statement.bindNull(3) else statement.bindString(3, entity.orgImgUrl)
        if (entity.imgUrl == null) statement.bindNull(4) else statement.bindString(4, entity.imgUrl)
        if (entity.content == null) statement.bindNull(5) else statement.bindString(5, entity.content)
        if (entity.linkUrl == null) statement.bindNull(6) else statement.bindString(6, entity.linkUrl)
        if (entity.author == null) statement.bindNull(7) else statement.bindString(7, entity.author)
        // The delete statements for offline, pop_recommend and other-type rows select rows by the
        // type column written here.
        if (entity.type == null) statement.bindNull(8) else statement.bindString(8, entity.type)
        if (entity.newsType == null) statement.bindNull(9) else statement.bindString(9, entity.newsType)
        // Numeric fields that are not already Long go through toLong(), because integers reach the
        // statement only through bindLong.
        statement.bindLong(10, (entity.likeCount).toLong())
        statement.bindLong(11, entity.publishTime)
        if (entity.videoId == null) statement.bindNull(12) else statement.bindString(12, entity.videoId)
        statement.bindLong(13, (entity.mediaId).toLong())
        if (entity.mediaName == null) statement.bindNull(14) else statement.bindString(14, entity.mediaName)
        if (entity.mediaIconUrl == null) statement.bindNull(15) else statement.bindString(15, entity.mediaIconUrl)
        statement.bindLong(16, (entity.followed).toLong())
        statement.bindLong(17, (entity.commentCount).toLong())
        // A full-row write replaces whatever MarkNewsReadQuery or the counter update statements
        // stored earlier with the values this entity carries.
        statement.bindLong(18, (entity.isRead).toLong())
        statement.bindLong(19, (entity.isShown).toLong())
        // The column written here is media_home_url, while the property is named selneTixUrl. Only
        // the position in the SET list links the two.
        if (entity.selneTixUrl == null) statement.bindNull(20) else statement.bindString(20, entity.selneTixUrl)
        // contentLength is stored in content_total_length.
        statement.bindLong(21, (entity.contentLength).toLong())
        if (entity.fullContent == null) statement.bindNull(22) else statement.bindString(22, entity.fullContent!!)
        if (entity.voiceId == null) statement.bindNull(23) else statement.bindString(23, entity.voiceId)
        statement.bindLong(24, (entity.pushShown).toLong())
        if (entity.thumbnailUrl == null) statement.bindNull(25) else statement.bindString(25, entity.thumbnailUrl)
        if (entity.topicId == null) statement.bindNull(26) else statement.bindString(26, entity.topicId)
        statement.bindLong(27, (entity.duplicateShow).toLong())
        statement.bindLong(28, (entity.hotWordFlag).toLong())
        statement.bindLong(29, (entity.shareCount).toLong())
        statement.bindLong(30, (entity.isLiked).toLong())
        statement.bindLong(31, (entity.readCount).toLong())
        statement.bindLong(32, entity.createTime)
        statement.bindLong(33, entity.updateTime)
        if (entity.tags == null) statement.bindNull(34) else statement.bindString(34, entity.tags)
        statement.bindLong(35, (entity.categoryId).toLong())
        if (entity.areaKeywords == null) statement.bindNull(36) else statement.bindString(36, entity.areaKeywords)
        if (entity.imageSize == null) statement.bindNull(37) else statement.bindString(37, entity.imageSize)
        // Properties ending in Json, such as hotCommentJson, coverListJson and customInfoJson, are
        // stored as plain text in columns without that suffix: hot_comment, cover_list and
        // custom_info.
        if (entity.hotCommentJson == null) statement.bindNull(38) else statement.bindString(38, entity.hotCommentJson)
        statement.bindLong(39, (entity.isWebView).toLong())
        if (entity.articleTag == null) statement.bindNull(40) else statement.bindString(40, entity.articleTag)
        if (entity.coverListJson == null) statement.bindNull(41) else statement.bindString(41, entity.coverListJson)
        if (entity.customInfoJson == null) statement.bindNull(42) else statement.bindString(42, entity.customInfoJson)
        if (entity.hotTags == null) statement.bindNull(43) else statement.bindString(43, entity.hotTags)
        if (entity.categoryTags == null) statement.bindNull(44) else statement.bindString(44, entity.categoryTags)
        statement.bindLong(45, (entity.pushGroup).toLong())
        if (entity.commentatorListJson == null) statement.bindNull(46) else statement.bindString(46, entity.commentatorListJson)
        statement.bindLong(47, entity.lastReadTime)
        // showContentType is stored in the content_type column.
        statement.bindLong(48, (entity.showContentType).toLong())
        statement.bindLong(49, (entity.resId).toLong())
        statement.bindLong(50, (entity.showFragment).toLong())
        if (entity.areaListJson == null) statement.bindNull(51) else statement.bindString(51, entity.areaListJson)
        if (entity.summary == null) statement.bindNull(52) else statement.bindString(52, entity.summary)
        statement.bindLong(53, (entity.objType).toLong())
        if (entity.userContentJson == null) statement.bindNull(54) else statement.bindString(54, entity.userContentJson)
        if (entity.electionContentJson == null) statement.bindNull(55) else statement.bindString(55, entity.electionContentJson)
        // aiNewsFlag is stored in the ai_rewrite_flag column.
        statement.bindLong(56, (entity.aiNewsFlag).toLong())
        if (entity.newsSourceTitle == null) statement.bindNull(57) else statement.bindString(57, entity.newsSourceTitle)
        statement.bindLong(58, entity.dayTime)
        if (entity.description == null) statement.bindNull(59) else statement.bindString(59, entity.description)
        statement.bindLong(60, (entity.similarityFlag).toLong())
        statement.bindLong(61, (entity.collectionCount).toLong())
        // needReporting is a nullable number, so it binds either SQL NULL or its value converted
        // to a long.
        if (entity.needReporting == null) statement.bindNull(62) else statement.bindLong(62, entity.needReporting!!.toLong())
        statement.bindLong(63, (entity.pushType).toLong())
        if (entity.eventId == null) statement.bindNull(64) else statement.bindString(64, entity.eventId)
        if (entity.recommendType == null) statement.bindNull(65) else statement.bindString(65, entity.recommendType)
        if (entity.stateName == null) statement.bindNull(66) else statement.bindString(66, entity.stateName)
        if (entity.cityName == null) statement.bindNull(67) else statement.bindString(67, entity.cityName)
        if (entity.iso == null) statement.bindNull(68) else statement.bindString(68, entity.iso)
        statement.bindLong(69, (entity.isInterest).toLong())
        // is_history is bound here as a string, while DeleteHistoryNewsQuery deletes rows where
        // is_history = 1.
        if (entity.isHistory == null) statement.bindNull(70) else statement.bindString(70, entity.isHistory)
        if (entity.batchId == null) statement.bindNull(71) else statement.bindString(71, entity.batchId)
        statement.bindLong(72, (entity.copyrighted).toLong())
        if (entity.endText == null) statement.bindNull(73) else statement.bindString(73, entity.endText)
        // id is written back into its own column at index 74 and bound again as the WHERE key at
        // index 76. Because both come from the same value, the update never moves the row to a
        // different id.
        statement.bindLong(74, entity.id.toLong())
        if (entity.requestId == null) statement.bindNull(75) else statement.bindString(75, entity.requestId)
        // This WHERE key selects the row whose id equals entity.id. If no row has that id, the
        // statement changes nothing and inserts nothing.
        statement.bindLong(76, entity.id.toLong())
    }
}
