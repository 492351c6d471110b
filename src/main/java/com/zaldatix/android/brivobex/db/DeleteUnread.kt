package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

class DeleteUnread(database: y_2) : e0_2(database) {
    /**
     * Read rows are kept; every unread row is removed.
     */
    override fun createQuery(): String = "DELETE FROM news WHERE is_read = 0"
}
