package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

/**
 * Parameter one is the new like count, parameter two the news_id.
 */
class UpdateLikeCountQuery(database: y_2) : e0_2(database) {
    override fun createQuery(): String = "UPDATE news SET like_count = ? WHERE news_id = ?"
}
