/*
 * Room rows in reading_reports, one news id each, read by Gson from news_id.
 */
package com.zaldatix.android.brivobex.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "reading_reports")
class ReadingReports(
    @SerializedName("news_id")
    var newsId: Long
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L
}
