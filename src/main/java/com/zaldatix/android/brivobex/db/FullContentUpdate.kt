package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

class FullContentUpdate(database: y_2) : e0_2(database) {
    /**
     * Parameters bind as content, then news id; other columns keep their values.
     */
    override fun createQuery(): String = "UPDATE news SET full_content =? WHERE news_id = ?"
}
