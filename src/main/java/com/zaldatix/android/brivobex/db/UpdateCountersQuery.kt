package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

/**
 * Five SET values in listed order; news_id is the sixth parameter, after collection_count.
 */
class UpdateCountersQuery(database: y_2) : e0_2(database) {
    override fun createQuery(): String = "UPDATE news SET like_count = ?, is_liked=?, share_count = ?, read_count = ?, collection_count = ? WHERE news_id = ?"
}
