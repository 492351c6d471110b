/*
 * Room rows in resident_push pairing a news id with a pushShown flag, read by Gson from news_id
 * and push_shown.
 */
package com.zaldatix.android.brivobex.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "resident_push")
class ResidentPush(
    @SerializedName("news_id")
    var newsId: Long,
    @SerializedName("push_shown")
    var pushShown: Int = 0
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L
}
