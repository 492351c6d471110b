package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

/**
 * Parameter one is the timestamp to store, parameter two the news_id.
 */
class UpdateLastReadTimeQuery(database: y_2) : e0_2(database) {
    override fun createQuery(): String = "UPDATE news SET last_read_time = ? WHERE news_id = ?"
}
