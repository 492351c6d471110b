package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

class FollowTypeUpdate(database: y_2) : e0_2(database) {
    /**
     * Forces type to 'follow'; parameters are news_type then news_id.
     */
    override fun createQuery(): String = "UPDATE news SET type = 'follow', news_type = ?  WHERE news_id = ?"
}
