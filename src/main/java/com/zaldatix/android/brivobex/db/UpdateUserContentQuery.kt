package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

/**
 * Bind order is user_content, then is_liked, then the news_id.
 */
class UpdateUserContentQuery(database: y_2) : e0_2(database) {
    override fun createQuery(): String = "UPDATE news SET user_content = ?, is_liked=? WHERE news_id = ?"
}
