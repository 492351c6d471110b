package com.zaldatix.android.brivobex.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TopicNews(
    val newsId: Long,
    val topicId: Long
) {
    /**
     * Room assigns id on insert while it is 0; newsId-topicId pairs may repeat.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
