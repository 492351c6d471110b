/*
 * Room entity for a push record; each field uses the same name for its Gson key and its Room
 * column.
 */
package com.zaldatix.android.brivobex.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity
class LocalPush(
    @field:SerializedName("news_id")
    @ColumnInfo(name = "news_id")
    var newsId: Long,
    @field:SerializedName("push_type")
    @ColumnInfo(name = "push_type")
    var pushType: Int = 0,
    @field:SerializedName("push_shown")
    @ColumnInfo(name = "push_shown")
    var pushShown: Int = 0
) {
    /**
     * Left at 0 so that Room assigns the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

}
