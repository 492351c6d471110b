/*
 * Room row in the push_data table for one pushed news item; the last five constructor values have
 * no defaults, so every caller must supply them.
 */
package com.zaldatix.android.brivobex.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "push_data")
class PushNewsRecord(
    val newsId: Long = 0L,
    var title: String = "",
    var content: String = "",
    var imgUrl: String = "",
    var commentCount: Int = 0,
    @ColumnInfo(name = "newsType") var newsType: String = "",
    @ColumnInfo(name = "type") var type: String = "",
    val pushShowTime: Long = 0L,
    val badgeShown: Int = 0,
    val objType: Int = 0,
    var mediaName: String,
    var likeCount: String,
    var readCount: String,
    var userContentJson: String,
    var electionContentJson: String
) {
    /**
     * Left at 0, Room assigns a fresh id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L
}
