package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

/**
 * The single parameter is the news_id; every row with that news_id is marked read.
 */
class MarkNewsReadQuery(database: y_2) : e0_2(database) {
    override fun createQuery(): String = "UPDATE news SET is_read = 1 WHERE news_id = ?"
}
