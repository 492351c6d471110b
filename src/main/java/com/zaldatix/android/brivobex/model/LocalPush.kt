package com.zaldatix.android.brivobex.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import serialization.JsonName

/**
 * Column and JSON names share the same snake_case keys, so stored and serialized rows match.
 */
@Entity
class LocalPush(
    @field:JsonName("news_id")
    @ColumnInfo(name = "news_id")
    var newsId: Long,
    @field:JsonName("push_type")
    @ColumnInfo(name = "push_type")
    var pushType: Int = 0,
    @field:JsonName("push_shown")
    @ColumnInfo(name = "push_shown")
    var pushShown: Int = 0
) {
    /**
     * Id zero lets Room generate the key; since this is not a data class, equality is by
     * reference.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

}
