package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

class ShownUpdate(database: y_2) : e0_2(database) {
    /**
     * Parameters bind as shown flag, then news id.
     */
    override fun createQuery(): String = "UPDATE news SET is_shown = ? WHERE news_id = ?"
}
