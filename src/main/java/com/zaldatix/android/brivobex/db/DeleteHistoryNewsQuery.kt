package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

/**
 * Takes no parameters and removes every row whose is_history equals one.
 */
class DeleteHistoryNewsQuery(database: y_2) : e0_2(database) {
    override fun createQuery(): String = "DELETE FROM news where news.is_history= 1"
}
