/*
 * Room rows of news ids in relate_news; data-class equality ignores the generated id.
 */
package com.zaldatix.android.brivobex.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "relate_news")
data class RelateNews(
    val newsId: Long
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L
}
