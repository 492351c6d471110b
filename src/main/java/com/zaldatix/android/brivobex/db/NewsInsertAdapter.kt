package com.zaldatix.android.brivobex.db

import com.zaldatix.android.brivobex.model.News
import app.worker.k_2
import app.worker.y_2
import s4.f_2

/**
 * Binds one News row into the INSERT OR REPLACE statement; a row with a clashing unique or primary
 * key is replaced, not kept.
 */
class NewsInsertAdapter(database: y_2) : k_2(database) {
    override fun b(): String = "INSERT OR REPLACE INTO `news` (`news_id`,`title`,`org_img_url`,`img_url`,`content`,`link_url`,`author`,`type`,`news_type`,`like_count`,`publish_time`,`video_id`,`media_id`,`media_name`,`media_icon_url`,`followed`,`comment_count`,`is_read`,`is_shown`,`media_home_url`,`content_total_length`,`full_content`,`voice_id`,`push_shown`,`thumbnail_url`,`topic_id`,`duplicate_show`,`hot_word_flag`,`share_count`,`is_liked`,`read_count`,`create_time`,`update_time`,`tags`,`category_id`,`area_keywords`,`image_size`,`hot_comment`,`is_web_view`,`article_tags`,`cover_list`,`custom_info`,`hot_tags`,`category_tags`,`push_group`,`commentator_list`,`last_read_time`,`content_type`,`res_id`,`show_fragment`,`area_list`,`summary`,`obj_type`,`user_content`,`election_content`,`ai_rewrite_flag`,`news_source_title`,`day_time`,`description`,`similarity_flag`,`collection_count`,`need_reporting`,`push_type`,`event_id`,`recommend_type`,`state_name`,`city_name`,`iso`,`is_interest`,`is_history`,`batch_id`,`copyrighted`,`end_text`,`id`,`requestId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)"

    /**
     * Indices are 1-based and follow the column list: index 1 is news_id, index 74 is id, index 75
     * is requestId. Each nullable text field binds NULL through j0 rather than an empty string.
     */
    override fun d(statement: f_2, item: Any) {
        // The cast throws ClassCastException if anything other than a News is passed.
        val entity = item as News
        statement.Z(1, entity.newsId)
        if (entity.title == null) {
            statement.j0(2)
        } else {
            statement.M(2, entity.title)
        }
        if (entity.orgImgUrl == null) {
            statement.j0(3)
        } else {
            statement.M(3, entity.orgImgUrl)
        }
        if (entity.imgUrl == null) {
            statement.j0(4)
        } else {
            statement.M(4, entity.imgUrl)
        }
        if (entity.content == null) {
            statement.j0(5)
        } else {
            statement.M(5, entity.content)
        }
        if (entity.linkUrl == null) {
            statement.j0(6)
        } else {
            statement.M(6, entity.linkUrl)
        }
        if (entity.author == null) {
            statement.j0(7)
        } else {
            statement.M(7, entity.author)
        }
        if (entity.type == null) {
            statement.j0(8)
        } else {
            statement.M(8, entity.type)
        }
        if (entity.newsType == null) {
            statement.j0(9)
        } else {
            statement.M(9, entity.newsType)
        }
        statement.Z(10, entity.likeCount)
        statement.Z(11, entity.publishTime)
        if (entity.videoId == null) {
            statement.j0(12)
        } else {
            statement.M(12, entity.videoId)
        }
        statement.Z(13, entity.mediaId)
        if (entity.mediaName == null) {
            statement.j0(14)
        } else {
            statement.M(14, entity.mediaName)
        }
        if (entity.mediaIconUrl == null) {
            statement.j0(15)
        } else {
            statement.M(15, entity.mediaIconUrl)
        }
        // Booleans and small ints are stored as integers through toLong(); a true flag becomes 1.
        statement.Z(16, entity.followed.toLong())
        statement.Z(17, entity.commentCount)
        statement.Z(18, entity.isRead.toLong())
        statement.Z(19, entity.isShown.toLong())
        if (entity.selneTixUrl == null) {
            statement.j0(20)
        } else {
            statement.M(20, entity.selneTixUrl)
        }
        statement.Z(21, entity.contentLength.toLong())
        if (entity.fullContent == null) {
            statement.j0(22)
        } else {
            statement.M(22, entity.fullContent)
        }
        if (entity.voiceId == null) {
            statement.j0(23)
        } else {
            statement.M(23, entity.voiceId)
        }
        statement.Z(24, entity.pushShown.toLong())
        if (entity.thumbnailUrl == null) {
            statement.j0(25)
        } else {
            statement.M(25, entity.thumbnailUrl)
        }
        if (entity.topicId == null) {
            statement.j0(26)
        } else {
            statement.M(26, entity.topicId)
        }
        statement.Z(27, entity.duplicateShow.toLong())
        statement.Z(28, entity.hotWordFlag.toLong())
        statement.Z(29, entity.shareCount)
        statement.Z(30, entity.isLiked.toLong())
        statement.Z(31, entity.readCount)
        statement.Z(32, entity.createTime)
        statement.Z(33, entity.updateTime)
        if (entity.tags == null) {
            statement.j0(34)
        } else {
            statement.M(34, entity.tags)
        }
        statement.Z(35, entity.categoryId)
        if (entity.areaKeywords == null) {
            statement.j0(36)
        } else {
            statement.M(36, entity.areaKeywords)
        }
        if (entity.imageSize == null) {
            statement.j0(37)
        } else {
            statement.M(37, entity.imageSize)
        }
        if (entity.hotCommentJson == null) {
            statement.j0(38)
        } else {
            statement.M(38, entity.hotCommentJson)
        }
        statement.Z(39, entity.isWebView.toLong())
        if (entity.articleTag == null) {
            statement.j0(40)
        } else {
            statement.M(40, entity.articleTag)
        }
        if (entity.coverListJson == null) {
            statement.j0(41)
        } else {
            statement.M(41, entity.coverListJson)
        }
        if (entity.customInfoJson == null) {
            statement.j0(42)
        } else {
            statement.M(42, entity.customInfoJson)
        }
        if (entity.hotTags == null) {
            statement.j0(43)
        } else {
            statement.M(43, entity.hotTags)
        }
        if (entity.categoryTags == null) {
            statement.j0(44)
        } else {
            statement.M(44, entity.categoryTags)
        }
        statement.Z(45, entity.pushGroup.toLong())
        if (entity.commentatorListJson == null) {
            statement.j0(46)
        } else {
            statement.M(46, entity.commentatorListJson)
        }
        statement.Z(47, entity.lastReadTime)
        statement.Z(48, entity.showContentType)
        statement.Z(49, entity.resId)
        statement.Z(50, entity.showFragment.toLong())
        if (entity.areaListJson == null) {
            statement.j0(51)
        } else {
            statement.M(51, entity.areaListJson)
        }
        if (entity.summary == null) {
            statement.j0(52)
        } else {
            statement.M(52, entity.summary)
        }
        statement.Z(53, entity.objType)
        if (entity.userContentJson == null) {
            statement.j0(54)
        } else {
            statement.M(54, entity.userContentJson)
        }
        if (entity.electionContentJson == null) {
            statement.j0(55)
        } else {
            statement.M(55, entity.electionContentJson)
        }
        statement.Z(56, entity.aiNewsFlag.toLong())
        if (entity.newsSourceTitle == null) {
            statement.j0(57)
        } else {
            statement.M(57, entity.newsSourceTitle)
        }
        statement.Z(58, entity.dayTime.toLong())
        if (entity.description == null) {
            statement.j0(59)
        } else {
            statement.M(59, entity.description)
        }
        statement.Z(60, entity.similarityFlag.toLong())
        statement.Z(61, entity.collectionCount)
        // needReporting is the one nullable numeric field, so NULL is stored distinctly from 0.
        if (entity.needReporting == null) {
            statement.j0(62)
        } else {
            statement.Z(62, entity.needReporting.toLong())
        }
        statement.Z(63, entity.pushType.toLong())
        if (entity.eventId == null) {
            statement.j0(64)
        } else {
            statement.M(64, entity.eventId)
        }
        if (entity.recommendType == null) {
            statement.j0(65)
        } else {
            statement.M(65, entity.recommendType)
        }
        if (entity.stateName == null) {
            statement.j0(66)
        } else {
            statement.M(66, entity.stateName)
        }
        if (entity.cityName == null) {
            statement.j0(67)
        } else {
            statement.M(67, entity.cityName)
        }
        if (entity.iso == null) {
            statement.j0(68)
        } else {
            statement.M(68, entity.iso)
        }
        statement.Z(69, entity.isInterest.toLong())
        if (entity.isHistory == null) {
            statement.j0(70)
        } else {
            statement.M(70, entity.isHistory)
        }
        if (entity.batchId == null) {
            statement.j0(71)
        } else {
            statement.M(71, entity.batchId)
        }
        statement.Z(72, entity.copyrighted.toLong())
        if (entity.endText == null) {
            statement.j0(73)
        } else {
            statement.M(73, entity.endText)
        }
        // A value of 0 here reaches the table as NULL because of the nullif wrapper in the SQL.
        statement.Z(74, entity.id)
        if (entity.requestId == null) {
            statement.j0(75)
        } else {
            statement.M(75, entity.requestId)
        }
    }
}
