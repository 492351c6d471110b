package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

class InterestUpdate(database: y_2) : e0_2(database) {
    /**
     * Rows whose type equals the third parameter are left unchanged.
     */
    override fun createQuery(): String = "UPDATE news SET is_interest =? WHERE news_id = ? AND type != ?"
}
