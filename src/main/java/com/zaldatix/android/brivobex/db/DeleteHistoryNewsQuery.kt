/*
 * Holds a reusable Room statement that deletes every news row whose is_history equals 1.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class DeleteHistoryNewsQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM news where news.is_history= 1"
}
